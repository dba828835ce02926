/*
 * RecyclerView row holder whose entire item view is the image, kept in a public field so adapters
 * can set the picture directly.
 */
package com.sellevo.signedblock.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageHolder(@NonNull View itemView) {
        super(itemView);
        // The item view itself must be an ImageView; any other view type makes this cast throw
        // ClassCastException.
        imageView = (ImageView) itemView;
    }
}
