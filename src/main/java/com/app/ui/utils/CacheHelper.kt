package com.app.ui.utils

import android.content.Context
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Key-value cache kept in SharedPreferences, one preferences file per table; values are stored
 * serialized, so a list reads back as the same list type.
 */
class CacheHelper(private val context: Context) {
    private var table = ""

    fun initTable(name: String, version: Int) {
        // Each name and version pair gets its own file, e.g. ("news", 2) gives "news_2". Data
        // under another version is not read.
        table = "${name}_$version"
    }

    private val prefs get() = context.getSharedPreferences(table, Context.MODE_PRIVATE)

    fun getCache(key: String): Any? = prefs.getString(key, null)?.let {
        // Returns null for a missing key, and the caller casts the result to the saved type. If a
        // class changed since it was saved, readObject can throw.
        ObjectInputStream(ByteArrayInputStream(Base64.decode(it, Base64.NO_WRAP))).readObject()
    }

    fun saveCache(key: String, value: Serializable) {
        // use closes the object stream, which flushes it before the bytes are read.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(value) } }
        // NO_WRAP on both sides keeps the stored string on one line.
        prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply()
    }

    fun clearCache(key: String) {
        prefs.edit().remove(key).apply()
    }
}
