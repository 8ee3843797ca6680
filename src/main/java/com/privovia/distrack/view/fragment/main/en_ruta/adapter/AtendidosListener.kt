/*
 * Callback that AtendidosAdapter invokes with the document id when a row's reset button is tapped.
 */
package com.privovia.distrack.view.fragment.main.en_ruta.adapter

interface AtendidosListener {
    fun onResetearClicked(idDocumento:Long)
}
