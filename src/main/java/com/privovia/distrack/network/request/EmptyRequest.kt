/*
 * Defines a class with no properties, parameters or members.
 */
package com.privovia.distrack.network.request

class EmptyRequest ()
