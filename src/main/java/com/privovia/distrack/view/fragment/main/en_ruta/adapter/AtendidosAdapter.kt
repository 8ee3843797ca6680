/*
 * Shows a swipeable list of Documento rows, each with client, code, address, district, item count
 * and a short state label, plus a reset button that passes the document id to AtendidosListener.
 * mObjects is what is displayed and mObjectsOriginal is the full set that search filters from, so
 * mObjectsOriginal must be filled before searching. A left swipe pins a row and a right swipe
 * unpins it. The flag is stored on the Documento, and onBindViewHolder turns it back into a slide
 * position.
 */
package com.privovia.distrack.view.fragment.main.en_ruta.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDoNothing
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.databinding.RowAtendidosBinding
import com.privovia.distrack.util.Constants
import java.text.SimpleDateFormat
import java.util.Locale

class AtendidosAdapter(val mCallback: AtendidosListener):
    RecyclerView.Adapter<AtendidosViewHolder>(), SwipeableItemAdapter<AtendidosViewHolder>{
    var mObjects = arrayListOf<Documento>()
    var mObjectsOriginal = arrayListOf<Documento>()
    private var mDateFormatter = SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.getDefault())
    init {
        // getItemId returns Documento.id, so ids in mObjects must be unique.
        setHasStableIds(true)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AtendidosViewHolder.create(parent){ inflater, container, attachToParent ->
        RowAtendidosBinding.inflate(inflater, container, attachToParent)
    }
    override fun onBindViewHolder(holder: AtendidosViewHolder, position: Int){
        val binding = holder.binding
        val item = mObjects[position]
        // Takes the abbreviation of the first Constants.Estados entry whose codigo equals
        // item.estado, and stays empty when none matches.
        var estado = ""
        for((_, value) in Constants.Estados.values().withIndex()){
            if(value.codigo == item.estado){
                estado = value.abreviatura
                break
            }
        }
        binding.tvNombre.text = item.cliente
        binding.tvCodigo.text = item.codigo
        binding.tvDireccion.text = item.direccion
        binding.tvDistrito.text = item.distrito
        binding.tvItems.text = "${item.productos.size} items"
        binding.tvEstado.text = estado
        // This runs on every bind so a recycled holder takes its new item's slide, not the
        // previous one's.
        if (item.isPinned) {
            holder.setSwipeItemHorizontalSlideAmount(SwipeableItemConstants.OUTSIDE_OF_THE_WINDOW_LEFT)
        } else {
            holder.setSwipeItemHorizontalSlideAmount(0.0f)
        }
        binding.llResetear.setOnClickListener {
            mCallback.onResetearClicked(item.id)
        }

    }
    override fun getItemCount() = mObjects.size
    override fun getItemId(position: Int) = mObjects[position].id
    override fun onGetSwipeReactionType(holder: AtendidosViewHolder, position: Int, x: Int, y: Int): Int {
        return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H
    }
    override fun onSetSwipeBackground(holder: AtendidosViewHolder, position: Int, type: Int) {

    }
    /**
     * A left swipe keeps the container off-screen, which matches the pinned slide set during
     * binding. Every other result lets the row slide back.
     */
    override fun onSwipeItem(holder: AtendidosViewHolder, position: Int, result: Int): SwipeResultAction {
        return when (result) {
            // swipe left -> pin
            SwipeableItemConstants.RESULT_SWIPED_LEFT -> {
                mObjects[position].isPinned=true
                object : SwipeResultActionMoveToSwipedDirection() {}
            }
            // swipe right -> unpin
            SwipeableItemConstants.RESULT_SWIPED_RIGHT -> {
                mObjects[position].isPinned=false
                SwipeResultActionDoNothing()
            }
            SwipeableItemConstants.RESULT_CANCELED -> SwipeResultActionDoNothing()
            else -> SwipeResultActionDoNothing()
        }
    }
    override fun onSwipeItemStarted(holder: AtendidosViewHolder, position: Int) {
        // Rebinds every row when a swipe starts, so each slide is restored from its isPinned flag.
        notifyDataSetChanged()

    }
    /**
     * Keeps, in original order, each document whose code, address or client contains criteria,
     * ignoring case. Each document is added once even if several fields match, and an empty
     * criteria keeps every document.
     */
    fun search(criteria:String){
        mObjects.clear()
        for(data in mObjectsOriginal){
            if(data.codigo.contains(criteria, ignoreCase = true)){
                mObjects.add(data)
            }else if(data.direccion.contains(criteria, ignoreCase = true)){
                mObjects.add(data)
            }else if(data.cliente.contains(criteria, ignoreCase = true)){
                mObjects.add(data)
            }
        }
        notifyDataSetChanged()
    }
}
