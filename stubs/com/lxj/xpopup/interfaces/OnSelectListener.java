// Stand-in for XPopup (not served here): only the members this app calls.
package com.lxj.xpopup.interfaces;

/** Called with the index and text of the chosen row of a list popup. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
