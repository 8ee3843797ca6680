/*
 * Shows delivery states as tappable cards; each card expands so the user can pick one reason or,
 * for the partial-delivery state, review the order's products in a nested list. A tap only updates
 * the shared fields codigoEstado and mIdMotivo and builds that card's content.
 * notifyDataSetChanged then rebinds every row, and onBindViewHolder collapses each card whose code
 * differs from the selection and expands the matching one, rebuilding its content first if it was
 * collapsed. Each nested PedidoDetalleAtenderProductoRecyclerView gets the same product list and
 * product callback, so product taps report straight to mCallback.
 */
package com.privovia.distrack.view.activity.pedido_detalle_atender_estado.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.radiobutton.MaterialRadioButton
import com.privovia.distrack.R
import com.privovia.distrack.data.entity.DocumentoDetalleParcial
import com.privovia.distrack.data.entity.Estado
import com.privovia.distrack.databinding.RowEstadoAtenderBinding
import com.privovia.distrack.util.Constants

/**
 * The callback is never called in this class; it is only passed on to each nested product adapter.
 */
class PedidoDetalleAtenderEstadoRecyclerView(
    val context: Context,
    val mCallback: PedidoDetalleAtenderProductoRecyclerView.PedidoDetalleAtenderProductoInterface
) : RecyclerView.Adapter<PedidoDetalleAtenderEstadoRecyclerView.EstadoViewHolder>() {
    interface PedidoDetalleAtenderEstadoInterface {
        fun onEstadoSelected(estado: Estado)
    }

    /**
     * States to show, one card each; no setter notifies the adapter, so whoever fills this list
     * must call notifyDataSetChanged.
     */
    var mObjects : ArrayList<Estado> = arrayListOf()
    /**
     * Products for partial delivery; the same list object is given to every nested adapter, so
     * changing it here and rebinding updates their rows.
     */
    var mProductos : ArrayList<DocumentoDetalleParcial> = arrayListOf()

    /**
     * Code of the selected state, or empty when none; at most one card is expanded, the one whose
     * code equals this.
     */
    var codigoEstado: String = ""
    /**
     * Chosen reason: -1 means none chosen yet, 0 is set for partial delivery, any other value is
     * the idMotivo of the checked radio button.
     */
    var mIdMotivo: Long? = -1L
    
    class EstadoViewHolder(val binding:ViewBinding):RecyclerView.ViewHolder(binding.root){
        companion object {
            fun create(parent: ViewGroup, block: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding): EstadoViewHolder{
                val inflater = LayoutInflater.from(parent.context)
                return EstadoViewHolder(block(inflater,parent,false))
            }
        }
    }    
    
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): EstadoViewHolder {
        return EstadoViewHolder.create(parent, RowEstadoAtenderBinding::inflate)
    }

    override fun onBindViewHolder(holder: EstadoViewHolder, position: Int) {
        var binding = (holder.binding as RowEstadoAtenderBinding)
        val data = this.mObjects[holder.adapterPosition]

        binding.tvTitulo.text = data.nombre
        // Color.parseColor throws on a string it cannot parse, so data.color must be a colour
        // string such as "#FF0000"; only fondo falls back to white when empty.
        binding.tvTitulo.setTextColor(ColorStateList.valueOf(Color.parseColor(data.color)))

        val shapeToAdd = GradientDrawable()

        if (data.fondo.isNotEmpty())
            shapeToAdd.setColor(Color.parseColor(data.fondo))
        else
            shapeToAdd.setColor(Color.WHITE)

        shapeToAdd.setStroke(2, ContextCompat.getColor(context, R.color.black))
        shapeToAdd.cornerRadius = 20f

        binding.rlContainer.background = shapeToAdd

        // Tapping a state toggles its selection and resets the chosen reason
        binding.rlContainer.setOnClickListener({
            binding.rgMotivos.removeAllViews()

            // Toggle example: with A selected, tapping A clears the selection and tapping B
            // selects B; either way any earlier reason is dropped.
            if (this.codigoEstado == data.codigoEstado) {
                this.codigoEstado = ""
                this.mIdMotivo = -1
            } else {
                this.codigoEstado = data.codigoEstado
                this.mIdMotivo = -1
            }

            // Partial delivery lists the products instead of the reasons
            if (data.codigoEstado == Constants.Estados.EntregaParcial.codigo) {
                // Partial delivery has no radio buttons, so 0 is stored to set it apart from the
                // -1 "nothing chosen" value.
                this.mIdMotivo = 0L
                binding.rgMotivos.setVisibility(View.GONE)
                binding.rvRecycler.setVisibility(View.VISIBLE)

                // An empty fondo gives 0, a fully transparent tint for the product rows.
                val fondo = if (data.fondo.isNotEmpty())
                    Color.parseColor(data.fondo)
                else
                    0

                val productoAdapter = PedidoDetalleAtenderProductoRecyclerView(
                    context = context,
                    color = fondo,
                    codigoEstado = this.codigoEstado,
                    posicion = holder.adapterPosition,
                    mCallback = this.mCallback
                )

                productoAdapter.mObjects = this.mProductos

                binding.rvRecycler.layoutManager = LinearLayoutManager(context)
                binding.rvRecycler.adapter = productoAdapter
            }
            else {
                binding.rgMotivos.setVisibility(View.VISIBLE)
                binding.rvRecycler.setVisibility(View.GONE)

                for (motivo in data.motivos) {
                    var rbMotivo = LayoutInflater.from(this.context)
                        .inflate(R.layout.layout_radio_button_volvemos, binding.rgMotivos, false) as MaterialRadioButton

                    val shapeToAdd = GradientDrawable()

                    if (data.fondo.isNotEmpty())
                        shapeToAdd.setColor(Color.parseColor(data.fondo))
                    else
                        shapeToAdd.setColor(Color.WHITE)

                    rbMotivo.background = shapeToAdd
                    rbMotivo.text = motivo.mensaje

                    // Only a check stores the reason; unchecking just restores the normal
                    // typeface, and the RadioGroup unchecks the previous button when another is
                    // picked.
                    rbMotivo.setOnCheckedChangeListener { view, isChecked ->
                        if (isChecked) {
                            this.mIdMotivo = motivo.idMotivo
                        }

                        view.typeface = if (isChecked)
                            Typeface.DEFAULT_BOLD
                        else
                            Typeface.DEFAULT
                    }

                    binding.rgMotivos.addView(rbMotivo)
                    // Pre-checks the button matching the stored reason; right after a tap
                    // mIdMotivo is -1, so normally none starts checked.
                    rbMotivo.isChecked = motivo.idMotivo == this.mIdMotivo
                }
            }

            // Rebinds every card, so the card that was open collapses and this one expands through
            // the branch below.
            notifyDataSetChanged()
        })


        if (data.codigoEstado != this.codigoEstado) {
            binding.expandableLayout.collapse()
        } else {
            // Content is rebuilt only while the card is collapsed, so rebinding an open card keeps
            // the user's checked radio button instead of recreating the buttons.
            if (!binding.expandableLayout.isExpanded) {
                binding.rgMotivos.removeAllViews()

                if (data.codigoEstado != Constants.Estados.EntregaParcial.codigo) {
                    binding.rgMotivos.setVisibility(View.VISIBLE)
                    binding.rvRecycler.setVisibility(View.GONE)

                    for (motivo in data.motivos) {
                        var rbMotivo = LayoutInflater.from(this.context).inflate(R.layout.layout_radio_button_volvemos, binding.rgMotivos, false) as MaterialRadioButton

                        val shapeToAdd = GradientDrawable()

                        if (data.fondo.isNotEmpty())
                            shapeToAdd.setColor(Color.parseColor(data.fondo))
                        else
                            shapeToAdd.setColor(Color.WHITE)

                        rbMotivo.background = shapeToAdd
                        rbMotivo.text = motivo.mensaje

                        rbMotivo.setOnCheckedChangeListener { view, isChecked ->
                            if (isChecked) {
                                this.mIdMotivo = motivo.idMotivo
                            }

                            view.typeface = if (isChecked)
                                Typeface.DEFAULT_BOLD
                            else
                                Typeface.DEFAULT
                        }

                        binding.rgMotivos.addView(rbMotivo)
                        rbMotivo.isChecked = motivo.idMotivo == this.mIdMotivo
                    }
                }
                else {
                    binding.rgMotivos.setVisibility(View.GONE)
                    binding.rvRecycler.setVisibility(View.VISIBLE)

                    val adapter = PedidoDetalleAtenderProductoRecyclerView(
                        context = context,
                        color = if (data.fondo.isNotEmpty()) Color.parseColor(data.fondo) else 0,
                        codigoEstado = this.codigoEstado,
                        posicion = holder.adapterPosition,
                        mCallback = this.mCallback
                    )

                    adapter.mObjects = this.mProductos

                    binding.rvRecycler.layoutManager = LinearLayoutManager(context)
                    binding.rvRecycler.adapter = adapter
                }

                binding.expandableLayout.expand()
            }


            if (data.codigoEstado == Constants.Estados.EntregaParcial.codigo) {
                // An open partial-delivery card keeps its nested adapter, so that adapter is
                // refreshed here to show changes made to mProductos.
                binding.rvRecycler.adapter?.notifyDataSetChanged()
            }
        }
    }


    override fun getItemCount(): Int {
        return this.mObjects.size
    }
    
    
    
}
