/*
 * Callbacks EnRutaAdapter invokes for row buttons; the map has two overloads, used depending on
 * whether coordinates are usable.
 */
package com.privovia.distrack.view.fragment.main.en_ruta.adapter

interface EnRutaListener {
    fun onMapClicked(latitude:Double,longitude:Double)
    fun onMapClicked(address:String)
    fun onVerClicked(idDocumento:Long)
    fun onLlegueClicked(idDocumento:Long)
    fun onWhatsappClicked(telefono:String)
}
