package com.welneria.app.gsv2.ui.teams.helpers

import i.a.j_2
import i.a.v.e.d.d_2
import i.a.z.b_2

import java.util.Objects

/**
 *  simple object to save last joined challengeId, the ids of all joined challenges,
 *  and to emit each new id
 */
object ObservableChallengeId {

    private val subject = b_2<Long>()
    private val joinedChallengesSet:HashSet<Long> = HashSet()
    /**
     * This returns the live backing set, so callers can change it.
     */
    val joinedChallengesIdsSet:HashSet<Long>
        get() = joinedChallengesSet

    // read-only view of the subject
    val observable: j_2<Long>
        get() {
            Objects.requireNonNull(subject)
            return d_2(subject)
        }

    /**
     * Duplicate ids are stored once but emitted each time. The initial 0 is neither recorded nor
     * emitted.
     */
    var value: Long = 0
        set(value) {
            field = value
            joinedChallengesSet.add(value)
            subject.onNext(value)
        }
}
