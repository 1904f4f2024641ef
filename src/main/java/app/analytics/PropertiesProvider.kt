package app.analytics

/**
 * Events implementing this are logged with these properties; all others are logged with null.
 */
interface PropertiesProvider {
    fun getProperties(): f.e.c4.d.a
}
