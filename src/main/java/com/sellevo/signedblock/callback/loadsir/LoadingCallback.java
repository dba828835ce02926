/*
 * A LoadSir loading state inflated from layout_loading. Once the view exists it puts a SpinKit
 * sprite into the spinner and tints it with the theme color, and it swallows reload taps.
 */
package com.sellevo.signedblock.callback.loadsir;

import android.content.Context;
import android.view.View;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.SpriteFactory;
import com.github.ybq.android.spinkit.Style;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.kingja.loadsir.callback.Callback;
import com.sellevo.signedblock.R;

public class LoadingCallback extends Callback {
    /**
     * Assigned only in onViewCreate, so it stays null until LoadSir creates the view.
     */
    SpinKitView spinKitView;
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returning true consumes taps, so touching the loading view never starts a reload.
        return true;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        spinKitView = (SpinKitView) view.findViewById(R.id.spin_kit);
        // The style is chosen by its position in Style's declaration order, so reordering or
        // shrinking that enum changes or breaks this lookup.
        Sprite cubeFoldingSpinner = SpriteFactory.create(Style.values()[9]);
        spinKitView.setIndeterminateDrawable(cubeFoldingSpinner);
        spinKitView.setColor(context.getResources().getColor(R.color.theme_color));
    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }
}
