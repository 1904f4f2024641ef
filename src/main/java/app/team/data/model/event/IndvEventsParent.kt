package app.team.data.model.event

data class IndvEventsParent(
    val lbChildes: List<IndvEventsChild>,
    val headerTitle: String,
    val headerBundle: HashMap<String, Int>
) : f.l.a.a<IndvEventsChild> {
    /**
     * Returns the same list instance held in lbChildes, not a copy.
     */
    override fun a(): List<IndvEventsChild> = this.lbChildes
}
