/*
 * Holds the Estados enum, whose entries each pair a six-character codigo with a shorter
 * abreviatura.
 */
package com.privovia.distrack.util

object Constants {

enum class Estados(val codigo: String, val abreviatura: String) {
    Programado("PROGRA", "P"),
    EnRuta("ENRUTA", "Er"),
    Llegada("LLEGAD", "Ll"),
    Inicio("INICIO", "I"),
    Retorno("RETORN", "Ret"),
    NoEntregado("NOENTR", "Ne"),
    Entregado("ENTTOT", "E"),
    EntregaParcial("ENTPAR", "Ep"),
    Rechazado("RECHAZ", "R"),
    Reseteo("RESETE", "Reset")
}

}
