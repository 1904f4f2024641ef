package com.welneria.app.gsv2.utilities

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Makes Gson read a value it can't parse as null instead of failing the whole document, e.g. a
 * field whose JSON type doesn't match the model.
 */
class NullOnFailureTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(reader: JsonReader): T? {
                // The value is read as a tree first, so a failure leaves the reader past it.
                val tree = gson.getAdapter(com.google.gson.JsonElement::class.java).read(reader)
                return try {
                    delegate.fromJsonTree(tree)
                } catch (e: JsonParseException) {
                    null
                } catch (e: IllegalStateException) {
                    null
                } catch (e: NumberFormatException) {
                    null
                }
            }
        }
    }
}
