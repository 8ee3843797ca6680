package com.privovia.distrack.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * Ruta del archivo que corresponde a una Uri elegida en la galería: la de una Uri "file", o la columna DATA
 * del proveedor para una Uri "content". Vacía cuando no se puede saber.
 */
object RealFilePath {

    fun getPath(context: Context, uri: Uri?): String {
        if (uri == null) return ""
        if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path ?: ""
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (index >= 0 && cursor.moveToFirst()) return cursor.getString(index) ?: ""
        }
        return ""
    }
}
