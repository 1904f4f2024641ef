/*
 * A section of individual event rows under a header; getChildItems returns lbChildes directly,
 * exposing the same list instance.
 */
package app.team.data.model.event

data class IndvEventsParent(
    val lbChildes: List<IndvEventsChild>,
    val headerTitle: String,
    val headerBundle: HashMap<String, Int>
) : app.widget.sections.Section<IndvEventsChild> {
    override fun getChildItems(): List<IndvEventsChild> = this.lbChildes
}
