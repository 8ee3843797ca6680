/*
 * Lets the user pick documents from those the view model returns for a given document id, then
 * hands the checked ids to the host activity. The id comes in through the arguments. The view
 * model's query fills the adapter through LiveData. The apply button reads each row's checked flag
 * to build the result.
 */
package com.privovia.distrack.view.dialog_fragment.entrega_multiple_documentos.aplicar

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.privovia.distrack.databinding.DialogFragmentEntregaMultipleDocumentosAplicarBinding
import com.privovia.distrack.view.dialog_fragment.BaseDialogFragment
import com.privovia.distrack.view.dialog_fragment.entrega_multiple_documentos.aplicar.adapter.EntregaMultipleDocumentosAplicarAdapter

import org.koin.androidx.viewmodel.ext.android.viewModel

class EntregaMultipleDocumentosAplicarDialogFragment()
    : BaseDialogFragment() {
    // The id travels in the arguments and the host activity takes the ids, so the system can
    // re-create the dialog.
    constructor(mIdDocumento: Long) : this() { arguments = bundleOf("idDocumento" to mIdDocumento) }
    val mIdDocumento get() = requireArguments().getLong("idDocumento")
    /**
     * The cast runs on each access, so the hosting activity must implement
     * EntregaMultipleDocumentosAplicarInterface.
     */
    val mCallback get() = requireActivity() as EntregaMultipleDocumentosAplicarInterface
    private lateinit var mBinding: DialogFragmentEntregaMultipleDocumentosAplicarBinding

    private val viewModel by viewModel<EntregaMultipleDocumentosAplicarViewModel>()

    private val mAdapter = EntregaMultipleDocumentosAplicarAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogFragmentEntregaMultipleDocumentosAplicarBinding.inflate(inflater,container,false)

        // This runs before the fragment's view becomes the dialog's content, which requestFeature
        // needs in order to drop the title bar.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.WHITE))

        isCancelable = true
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.rvRecycler.layoutManager = LinearLayoutManager(context)
        mBinding.rvRecycler.adapter = mAdapter

        mBinding.btnAplicar
            .setOnClickListener {
                // The dialog is dismissed before the callback runs, so the activity receives the
                // ids while the dialog is already closing.
                dismissAllowingStateLoss()

                // Ids are collected in adapter order, and if nothing is checked the activity still
                // receives an empty list.
                val idDocumentos: MutableList<Long> = mutableListOf()

                mAdapter.mObjects
                    .forEach { documento ->
                        if (documento.isChecked) {
                            idDocumentos.add(documento.id)
                        }
                    }

                mCallback.onAplicarClicked(idDocumentos)
            }

        viewModel.getDataDocumentos().observe(viewLifecycleOwner) {
            // Each emission replaces the adapter's whole list and redraws every row.
            mAdapter.mObjects.clear()
            mAdapter.mObjects.addAll(it)
            mAdapter.notifyDataSetChanged()
        }

        //Consulta los documentos en ruta
        viewModel.getDocumentosEnRuta(mIdDocumento)
    }

    interface EntregaMultipleDocumentosAplicarInterface {
        fun onAplicarClicked(idDocumentos: List<Long>)
    }
}
