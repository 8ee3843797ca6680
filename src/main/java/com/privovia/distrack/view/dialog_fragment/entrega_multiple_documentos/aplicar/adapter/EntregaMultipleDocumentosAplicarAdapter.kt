/*
 * Shows one checkbox row per Documento, labelled "codigo - cliente", and writes each checkbox
 * change back into that item's isChecked. The list therefore holds the selection itself. Each view
 * holder is built by a factory that takes a binding inflate function, and onBindViewHolder casts
 * the stored binding back to the row binding type.
 */
package com.privovia.distrack.view.dialog_fragment.entrega_multiple_documentos.aplicar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.privovia.distrack.data.entity.Documento
import com.privovia.distrack.databinding.RowEntregaMultipleDocumentosAplicarBinding

class EntregaMultipleDocumentosAplicarAdapter : RecyclerView.Adapter<EntregaMultipleDocumentosAplicarAdapter.EntregaMultipleDocumentosAplicarViewHolder>() {
    /**
     * The caller shares this list: checkbox toggles change these same Documento objects, so the
     * caller reads the selection straight from it afterwards.
     */
    var mObjects: ArrayList<Documento> = ArrayList()

    override fun getItemCount(): Int {
        return mObjects.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntregaMultipleDocumentosAplicarViewHolder {
        return EntregaMultipleDocumentosAplicarViewHolder.create(parent, RowEntregaMultipleDocumentosAplicarBinding::inflate)
    }

    override fun onBindViewHolder(holder: EntregaMultipleDocumentosAplicarViewHolder, position: Int) {
        (holder.binding as RowEntregaMultipleDocumentosAplicarBinding).apply {
            // Holders are recycled, so the old listener must be cleared first; otherwise setting
            // isChecked below would fire it and overwrite the previous row's Documento.
            cbDocumento.setOnCheckedChangeListener(null)
            val data = mObjects[position]
            cbDocumento.text = "${data.codigo} - ${data.cliente}"
            cbDocumento.isChecked = data.isChecked
            // The lambda captures this position's item, so a toggle updates only the Documento
            // currently bound.
            cbDocumento.setOnCheckedChangeListener { _, isChecked ->
                data.isChecked = isChecked
            }
        }
    }

    class EntregaMultipleDocumentosAplicarViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(
                parent: ViewGroup,
                block: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding
            ): EntregaMultipleDocumentosAplicarViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // Passing false leaves attaching the row to RecyclerView.
                val binding = block(inflater, parent, false)
                return EntregaMultipleDocumentosAplicarViewHolder(binding)
            }
        }
    }
}
