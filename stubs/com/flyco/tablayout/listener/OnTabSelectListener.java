// Stand-in for FlycoTabLayout's OnTabSelectListener (the fork with CustomTabProvider; not served here): only the members this app calls.
package com.flyco.tablayout.listener;

/** Told when the user taps a tab: a new one (select) or the current one again (reselect). */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
