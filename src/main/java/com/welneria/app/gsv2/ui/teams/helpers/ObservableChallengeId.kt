package com.welneria.app.gsv2.ui.teams.helpers

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableHide
import io.reactivex.subjects.PublishSubject
import java.util.Objects

/**
 *  simple object to save last joined challengeId, the ids of all joined challenges,
 *  and to emit each new id
 */
object ObservableChallengeId {

    private val subject = PublishSubject.create<Long>()
    private val joinedChallengesSet:HashSet<Long> = HashSet()
    /**
     * This returns the live backing set, so callers can change it.
     */
    val joinedChallengesIdsSet:HashSet<Long>
        get() = joinedChallengesSet

    // read-only view of the subject
    val observable: Observable<Long>
        get() {
            Objects.requireNonNull(subject)
            return ObservableHide(subject)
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
