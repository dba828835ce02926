// Stand-in for android-pickers by addappcn (not served here): only the members this app calls.
package cn.addapp.pickers.listeners;

/** Called with the index and item confirmed in a picker. */
public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
