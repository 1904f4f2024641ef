/*
 * Gson TypeToken subclass that carries the full LogMetaData type.
 */
package app.logs.data.local

import com.google.gson.reflect.TypeToken
import app.logs.model.LogMetaData

class LogMetaDataToken : TypeToken<LogMetaData>()
