/*
 * Holds a position together with either a source of items or a single item with a known size;
 * usesSource records which constructor built it.
 */
package app.window;

public class ItemWindow<S extends ItemSource<C>, C> {
    public C item;
    public int position;
    public S source;
    public int size;
    public boolean usesSource;

    public ItemWindow(S source, int position) {
        this.usesSource = true;
        this.source = source;
        this.position = position;
        // A size of -1 means no size is known when the window is backed by a source.
        this.size = -1;
    }

    public ItemWindow(C item, int position, int size) {
        this.item = item;
        this.position = position;
        this.usesSource = false;
        this.size = size;
    }
}
