package app.widget.sections

/**
 * A header row of a SectionedAdapter with the child rows shown under it.
 */
interface Section<out C> {
    fun getChildItems(): List<C>
}
