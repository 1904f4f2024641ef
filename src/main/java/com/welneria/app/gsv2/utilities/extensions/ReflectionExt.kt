package com.welneria.app.gsv2.utilities.extensions

import java.lang.reflect.Field

/**
 * Reads a field that the class or one of its superclasses hides, e.g. a library view's inner
 * state; null when there is no such field.
 */
fun Any.getPrivateField(name: String): Any? = findField(javaClass, name)?.get(this)

/** Same as getPrivateField, looking from the superclass up. */
fun Any.getParentPrivateField(name: String): Any? =
    javaClass.superclass?.let { findField(it, name) }?.get(this)

private fun findField(start: Class<*>, name: String): Field? {
    var type: Class<*>? = start
    while (type != null) {
        try {
            return type.getDeclaredField(name).apply { isAccessible = true }
        } catch (e: NoSuchFieldException) {
            type = type.superclass
        }
    }
    return null
}
