/*
 * Orders items by their ChallengeMedia itemOrder; both arguments must be ChallengeMedia, otherwise
 * the cast throws.
 */
package app.challenges.details

import com.welneria.domain.features.challenges.models.ChallengeMedia

class ItemOrderComparator<T> : Comparator<Any> {
    override fun compare(objectA: Any, objectB: Any): Int {
        return compareValues((objectA as ChallengeMedia).itemOrder, (objectB as ChallengeMedia).itemOrder)
    }
}
