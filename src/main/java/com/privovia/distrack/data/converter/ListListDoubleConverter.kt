/*
 * Room type converter for nested Double lists. Gson writes them as a JSON array of arrays, for
 * example [[1.5,2.0]], and reads them back through a TypeToken that keeps both generic levels.
 */
package com.privovia.distrack.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ListListDoubleConverter {
    @TypeConverter
    fun fromString(value: String?): List<List<Double>>? {
        val listType: Type = object : TypeToken<List<List<Double>>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fromArrayList(list: List<List<Double>>?): String {
        val gson = Gson()
        return gson.toJson(list)
    }
}
