/*
 * Shows a swipeable list of Documento rows for documents on route, with a state label colored from
 * hashEstados and a clock icon for rows missing a start or end hour. Each row's map, view, arrival
 * and WhatsApp buttons report to EnRutaListener. mObjects is what is displayed, and search
 * rebuilds it from mObjectsOriginal, so the full set must be placed there first. Left and right
 * swipes set and clear Documento.isPinned, and each bind converts that flag into a slide position.
 */
package com.privovia.distrack.view.fragment.main.en_ruta.adapter

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemConstants
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDoNothing
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection
import com.privovia.distrack.R
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.data.entity.Estado
import com.privovia.distrack.databinding.RowEnRutaBinding
import com.privovia.distrack.util.Constants
import java.text.SimpleDateFormat
import java.util.Locale

class EnRutaAdapter(val mCallback: EnRutaListener, val hashEstados: HashMap<String,Estado>):
    RecyclerView.Adapter<EnRutaViewHolder>(), SwipeableItemAdapter<EnRutaViewHolder>{
    var mObjects = arrayListOf<Documento>()
    var mObjectsOriginal = arrayListOf<Documento>()
    private var mDateFormatter = SimpleDateFormat("dd/MM/yyyy hh:mm:ss", Locale.getDefault())
    init {
        // getItemId returns Documento.id, so ids in mObjects must be unique.
        setHasStableIds(true)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EnRutaViewHolder.create(parent){ inflater, container, attachToParent ->
        RowEnRutaBinding.inflate(inflater, container, attachToParent)
    }
    override fun onBindViewHolder(holder: EnRutaViewHolder, position: Int){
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
        // state color, or the default blue when the state or its color is missing
        val color = hashEstados[item.estado]?.color?.let {
            // A color string that Color.parseColor cannot parse makes it throw
            // IllegalArgumentException during binding.
            Color.parseColor(it)
        } ?: Color.parseColor("#075BA6")
        binding.tvEstado.setTextColor(color)
        // This runs on every bind so a recycled holder takes its new item's slide, not the
        // previous one's.
        if (item.isPinned) {
            holder.setSwipeItemHorizontalSlideAmount(SwipeableItemConstants.OUTSIDE_OF_THE_WINDOW_LEFT)
        } else {
            holder.setSwipeItemHorizontalSlideAmount(0.0f)
        }
        //listener
        binding.llMapa.setOnClickListener {
            // The coordinates are used only when both are non-zero. For example, latitud -12.05
            // with longitud 0.0 falls back to the address overload.
            if(item.latitud != 0.0 && item.longitud != 0.0){
                mCallback.onMapClicked(item.latitud, item.longitud)
            }else{
                mCallback.onMapClicked(item.direccion)
            }
        }
        binding.llVer.setOnClickListener {
            mCallback.onVerClicked(item.id)
        }
        binding.llLlegue.setOnClickListener {
            mCallback.onLlegueClicked(item.id)
        }
        binding.llWhatsapp.setOnClickListener {
            // Taps are ignored when the row has no contact phone.
            if(item.contactoTelefono.isNotEmpty()){
                mCallback.onWhatsappClicked(item.contactoTelefono)
            }
        }
        // The grey clock is shown when either horaInicio or horaFin is 0; otherwise no icon.
        if(item.horaInicio == 0 || item.horaFin ==0){
            binding.ivEstado.setImageResource(R.drawable.img_reloj_gris)
        }else{
            // Clearing the image is needed because a recycled holder may still show the clock from
            // an earlier item.
            binding.ivEstado.setImageDrawable(null)
        }

    }
    override fun getItemCount() = mObjects.size
    override fun getItemId(position: Int) = mObjects[position].id
    override fun onGetSwipeReactionType(holder: EnRutaViewHolder, position: Int, x: Int, y: Int): Int {
        return SwipeableItemConstants.REACTION_CAN_SWIPE_BOTH_H
    }
    override fun onSetSwipeBackground(holder: EnRutaViewHolder, position: Int, type: Int) {

    }
    /**
     * A left swipe keeps the container off-screen, which matches the pinned slide set during
     * binding. Every other result lets the row slide back.
     */
    override fun onSwipeItem(holder: EnRutaViewHolder, position: Int, result: Int): SwipeResultAction {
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
    override fun onSwipeItemStarted(holder: EnRutaViewHolder, position: Int) {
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
