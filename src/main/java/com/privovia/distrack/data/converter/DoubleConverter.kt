/*
 * Room type converter that stores a Double as its JSON text through Gson and reads it back. A null
 * column value yields a null Double.
 */
package com.privovia.distrack.data.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class DoubleConverter {
    @TypeConverter
    fun fromString(value: String?): Double? {
        val doubleType: Type = object : TypeToken<Double>() {}.type
        return Gson().fromJson(value, doubleType)
    }

    @TypeConverter
    fun fromDouble(value: Double): String {
        val gson = Gson()
        return gson.toJson(value)
    }
}
