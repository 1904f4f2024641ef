package app.ui.fullimage

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

/**
 * Maps an id string to a bucket number and makes random hex ids from a UUID plus the current time.
 */
internal object IdGenerator {

  // Joins the character codes and buckets the number formed by their last nine digits (all of them when fewer).
  @JvmOverloads fun bucketOf(
    id: String,
    noOfBuckets: Int,
    noOfUsers: Int? = null
  ): Int {
    val sb = StringBuilder()
    for (c in id.toCharArray()) {
      sb.append(c.toInt())
    }
    // Keeping at most nine digits keeps the number below the Int limit. For example, "ab" gives 97
    // and 98, which join to 9798; with 10 buckets that is bucket 8.
    val s = sb.toString().substring(maxOf(0, sb.toString().length - 9))
    // Character codes are never negative, so with a positive bucket count the result lies in 0
    // until noOfBuckets.
    return Integer.valueOf(s) % noOfBuckets
  }

  fun randomHash(): String {
    try {
      val md = MessageDigest.getInstance("MD5")
      val id = "" + UUID.randomUUID() + System.currentTimeMillis()
      md.update(id.toByteArray())
      val bytes = md.digest()
      val sb = StringBuffer()
      var i = 0
      val len = bytes.size
      while (i < len) {
        // The mask turns a signed byte into 0–255, and the padding keeps two hex digits per byte,
        // so the 16 digest bytes give 32 characters.
        var s = Integer.toHexString(bytes[i].toInt() and 0xFF)
        while (s.length < 2) {
          s = "0" + s
        }

        sb.append(s)
        i++
      }
      return sb.toString()
    } catch (e: NoSuchAlgorithmException) {
      e.printStackTrace()
    }
    return ""
  }
}
