/*
 * Immutable record of an expiry time with a title and subtitle; the constructor's expires argument
 * is stored as expireTime without conversion.
 */
package app.events;

public class TimedEntryHolder {
    public final long expireTime;
    public final String title;
    public final String subtitle;

    public TimedEntryHolder(long expires, String title, String subtitle) {
        this.expireTime = expires;
        this.title = title;
        this.subtitle = subtitle;
    }
}
