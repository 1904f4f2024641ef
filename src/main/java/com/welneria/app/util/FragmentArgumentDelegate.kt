package com.welneria.app.util

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Keeps a fragment's property in its arguments, under the property's name, so the value set
 * before the fragment is shown survives its re-creation. A property that was never set reads as
 * null. Values are strings, numbers, booleans, Parcelables, lists of Parcelables or Serializables.
 */
class FragmentArgumentDelegate<T> : ReadWriteProperty<Fragment, T> {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return thisRef.arguments?.get(property.name) as T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        val key = property.name
        when (value) {
            null -> args.remove(key)
            is String -> args.putString(key, value)
            is Int -> args.putInt(key, value)
            is Long -> args.putLong(key, value)
            is Boolean -> args.putBoolean(key, value)
            is Float -> args.putFloat(key, value)
            is Double -> args.putDouble(key, value)
            is Parcelable -> args.putParcelable(key, value)
            is List<*> -> if (value.all { it is Parcelable }) {
                args.putParcelableArrayList(key, ArrayList(value.map { it as Parcelable }))
            } else {
                args.putSerializable(key, ArrayList(value))
            }
            is Serializable -> args.putSerializable(key, value)
            else -> throw IllegalStateException("Type of property ${property.name} can't be kept in arguments")
        }
    }
}
