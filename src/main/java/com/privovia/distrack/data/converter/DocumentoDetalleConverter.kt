/*
 * Lets Room store a list of Producto in one text column. Gson serialises the list to JSON and
 * parses it back through a TypeToken that keeps the generic element type.
 */
package com.privovia.distrack.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privovia.distrack.data.entity.Producto
import java.lang.reflect.Type

class DocumentoDetalleConverter {
    @TypeConverter
    fun fromString(string: String?): ArrayList<Producto>? {
        val listType: Type = object : TypeToken<ArrayList<Producto>>() {}.type
        return Gson().fromJson(string, listType)
    }

    @TypeConverter
    fun fromArrayList(data: ArrayList<Producto>?): String? {
        return Gson().toJsonTree(data).toString()
    }

}
