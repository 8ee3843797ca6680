/*
 * A plain Exception that carries only a message and adds no fields.
 */
package com.privovia.distrack.util

class NotSuccessException(message : String) : Exception(message)
