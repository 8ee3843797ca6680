/*
 * Binds a list of Archivo items to grid rows. An item whose rutaArchivo is empty is drawn as the
 * add-photo slot, and any other item loads its file with Glide and shows a delete icon. Rows are
 * inflated through GaleriaViewHolder.create with RowGaleriaBinding::inflate, and onBindViewHolder
 * casts the holder's binding back to that type. Taps go to the GaleriaListener. The adapter reads
 * mObjects directly, so whoever changes that list must notify the adapter.
 */
package com.privovia.distrack.view.activity.galeria.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.privovia.distrack.R
import com.privovia.distrack.data.entity.Archivo
import com.privovia.distrack.databinding.RowGaleriaBinding
import java.io.File

/**
 * Adaptador para mostrar imágenes en el RecyclerView.
 */

class GaleriaAdapter(
    val mObjects: ArrayList<Archivo>,
    val mCallback: GaleriaListener
) : RecyclerView.Adapter<GaleriaAdapter.GaleriaViewHolder>() {

    override fun getItemCount(): Int {
        return mObjects.count()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): GaleriaViewHolder {
        return GaleriaViewHolder.create(parent, RowGaleriaBinding::inflate)
    }

    override fun onBindViewHolder(holder: GaleriaViewHolder, position: Int) {
        // This cast holds only because onCreateViewHolder always inflates RowGaleriaBinding. Any
        // other binding type would throw ClassCastException here.
        val binding = holder.binding as RowGaleriaBinding
        val data: Archivo = mObjects[position]

        // An empty path marks the add-photo slot. It shows the camera placeholder and hides the
        // delete icon; a photo load still pending on a recycled holder is cancelled first.
        if (data.rutaArchivo.isEmpty()) {
            Glide.with(binding.ivImagen).clear(binding.ivImagen)
            binding.ivImagen.setImageResource(R.drawable.img_camara_placeholder)
            binding.ivEliminar.visibility = View.GONE
        } else {

            Glide.with(binding.ivImagen)
                .load(File(data.rutaArchivo))
                .into(binding.ivImagen)

            binding.ivEliminar.visibility = View.VISIBLE
        }


        // Every row calls onAgregarClicked when its image is tapped, not only the placeholder
        // slot.
        binding.ivImagen.setOnClickListener { mCallback.onAgregarClicked() }
        // The lambda captures the Archivo bound at this moment, and a later rebind replaces it
        // with the new row's item.
        binding.ivEliminar.setOnClickListener { mCallback.onEliminarClicked(data) }
    }

    /**
     * View Holder
     */
    class GaleriaViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            inline fun create(
                parent: ViewGroup,
                block: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding
            ): GaleriaViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // The third argument is false because RecyclerView attaches the row to the parent
                // itself.
                val binding: ViewBinding = block.invoke(inflater, parent, false)
                return GaleriaViewHolder(binding)
            }
        }
    }

    interface GaleriaListener {
        fun onAgregarClicked()
        fun onEliminarClicked(archivo: Archivo)
    }

}
