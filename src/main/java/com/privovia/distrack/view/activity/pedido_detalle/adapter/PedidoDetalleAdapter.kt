/*
 * Shows a list of Producto rows in a RecyclerView, each with its quantity and name.
 * onCreateViewHolder inflates RowPedidoDetalleBinding through the holder's create factory.
 * onBindViewHolder casts the stored binding back to that type to fill in the row.
 */
package com.privovia.distrack.view.activity.pedido_detalle.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.privovia.distrack.data.entity.Producto
import com.privovia.distrack.databinding.RowPedidoDetalleBinding

class PedidoDetalleAdapter(
    val mObjects: ArrayList<Producto>
) : RecyclerView.Adapter<PedidoDetalleAdapter.PedidoDetalleViewHolder>() {

    class PedidoDetalleViewHolder(
        val binding: ViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Passes false for attach, so RecyclerView adds the row view to the parent itself.
             */
            fun create(
                parent: ViewGroup,
                block: (LayoutInflater, parent: ViewGroup, attach: Boolean) -> ViewBinding
            ): PedidoDetalleViewHolder {
                return PedidoDetalleViewHolder(
                    block(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }
    }



    /**
     * The position is used as the item id, so an id follows its slot in the list rather than a
     * particular product.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return mObjects.size
    }

    override fun onBindViewHolder(holder: PedidoDetalleViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds holders with a
        // RowPedidoDetalleBinding.
        with(holder.binding as RowPedidoDetalleBinding) {
            tvCantidad.text = mObjects[position].cantidad.toString()
            tvProducto.text = mObjects[position].nombre
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PedidoDetalleViewHolder {
        return PedidoDetalleViewHolder.create(
            parent,
            RowPedidoDetalleBinding::inflate
        )
    }
}
