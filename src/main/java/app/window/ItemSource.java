/*
 * Supplies the list of items that an ItemWindow can draw from.
 */
package app.window;

import java.util.List;

public interface ItemSource<C> {
    List<C> getItems();
}
