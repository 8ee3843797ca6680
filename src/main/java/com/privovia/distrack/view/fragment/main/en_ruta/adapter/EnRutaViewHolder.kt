/*
 * Holds one RowEnRutaBinding for EnRutaAdapter and tells the swipe library which child view
 * slides.
 */
package com.privovia.distrack.view.fragment.main.en_ruta.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder
import com.privovia.distrack.databinding.RowEnRutaBinding

class EnRutaViewHolder(
    val binding: RowEnRutaBinding
): AbstractSwipeableItemViewHolder(binding.root){
    /**
     * The swipe library moves only this container while the root view stays in place.
     */
    override fun getSwipeableContainerView(): View {
        return binding.container
    }
    companion object{
        fun create(parent: ViewGroup, block: (inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> RowEnRutaBinding): EnRutaViewHolder {
            // Inflating with attachToParent false lets the parent supply layout params while
            // leaving the attaching to RecyclerView.
            val binding = block(LayoutInflater.from(parent.context), parent, false)
            return EnRutaViewHolder(binding)
        }
    }
}
