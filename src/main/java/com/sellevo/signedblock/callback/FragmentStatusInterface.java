/*
 * Two no-argument hooks, show and hide, neither returning a value.
 */
package com.sellevo.signedblock.callback;

public interface FragmentStatusInterface {
    void show();
    void hide();
}
