// Stand-in for HandyGridView (not served here): only the members this app calls.
package com.huxq17.handygridview.scrollrunner;

/** Told when a dragged grid item passes over another position; fixed positions never move. */
public interface OnItemMovedListener {
    /** Move the item at from to position to in the data (the adapter then shows the new order). */
    void onItemMoved(int from, int to);

    boolean isFixed(int position);
}
