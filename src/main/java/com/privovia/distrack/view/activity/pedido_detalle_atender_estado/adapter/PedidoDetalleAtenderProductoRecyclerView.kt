/*
 * Lists the order's products inside the expanded partial-delivery card, each row tinted with the
 * card's colour. A row shows the product, its remaining quantity and whether it carries a reason;
 * tapping its details button passes the state code, the product and the state card's position to
 * mCallback.
 */
package com.privovia.distrack.view.activity.pedido_detalle_atender_estado.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.privovia.distrack.data.entity.DocumentoDetalleParcial
import com.privovia.distrack.databinding.RowEstadoAtenderProductoBinding

/**
 * posicion is the position of the state card that built this adapter, not of a product row.
 */
class PedidoDetalleAtenderProductoRecyclerView(
    val context: Context,
    val color: Int,
    val codigoEstado: String,
    var posicion: Int,
    val mCallback: PedidoDetalleAtenderProductoInterface
) : RecyclerView.Adapter<PedidoDetalleAtenderProductoRecyclerView.ProductoViewHolder>() {
    interface PedidoDetalleAtenderProductoInterface {
        fun onProductoSelected(codigoEstado: String, producto: DocumentoDetalleParcial, posicion: Int)
    }

    /**
     * The state adapter assigns its own product list here, so both adapters share one list object.
     */
    var mObjects : ArrayList<DocumentoDetalleParcial> = arrayListOf()

    class ProductoViewHolder(val binding:ViewBinding):RecyclerView.ViewHolder(binding.root){
        companion object {
            fun create(parent: ViewGroup, block: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding): ProductoViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                return ProductoViewHolder(block(inflater, parent, false))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductoViewHolder {
        return ProductoViewHolder.create(parent, RowEstadoAtenderProductoBinding::inflate)
    }

    override fun onBindViewHolder(holder: ProductoViewHolder, position: Int) {
        var binding = (holder.binding as RowEstadoAtenderProductoBinding)
        val data = this.mObjects[holder.adapterPosition]

        binding.tvDescripcion.text = data.producto
        // Remaining units: for example, 10 ordered with 3 rejected shows 7.
        binding.tvCantidad.text = (data.cantidadInicial - data.cantidadRechazada).toString()
        // Checked for any reason id other than 0, including -1.
        binding.cbCompletado.isChecked = data.idMotivo != 0L

        val shapeToAdd = GradientDrawable()
        shapeToAdd.setColor(this.color)
        binding.llContainer.background = shapeToAdd

        binding.btnDetalles.setOnClickListener {
            // data is the product bound at this moment, so after a rebind the listener refers to
            // that row's new product.
            this.mCallback.onProductoSelected(this.codigoEstado, data, this.posicion)
        }
    }

    override fun getItemCount(): Int {
        return this.mObjects.size
    }
    
    
}
