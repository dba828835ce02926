/*
 * Supplies a page count and a View for each position, much as an adapter does.
 */
package com.sellevo.signedblock.callback;

import android.view.View;

public interface PdfDataCallback {
    int getPageCount();

    View getPageView(int position);
}
