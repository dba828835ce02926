/*
 * Binds a signature RecyclerView and uploads a signature given its path string.
 */
package com.sellevo.signedblock.callback;

import androidx.recyclerview.widget.RecyclerView;

public interface PersonalSignCallback {
    void setList(RecyclerView rvSignList);

    void uploadSign(String personalSignaturePath);
}
