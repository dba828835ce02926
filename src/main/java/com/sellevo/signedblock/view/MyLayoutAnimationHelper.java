/*
 * Builds a LayoutAnimationController for list rows and hooks it onto a RecyclerView, so that the
 * next layout fades each row in while it slides down into place, staggered row by row.
 */
package com.sellevo.signedblock.view;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout animations for lists: rows fade in while sliding down from above, one after another.
 */
public class MyLayoutAnimationHelper {

    public static LayoutAnimationController makeLayoutAnimationController() {
        // The true argument makes both child animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        // Y goes from -1 to 0 times the row's own height, so each row starts one row height above
        // its final place.
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f));
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        // Each row starts 0.1 of the 300 ms duration, 30 ms, after the previous one; ORDER_NORMAL
        // staggers in child index order.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.1f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    /**
     * Runs the top-in animation on the next layout of the list.
     */
    public static void applyTopAnimation(RecyclerView recyclerView) {
        recyclerView.setLayoutAnimation(makeLayoutAnimationController());
        // Arms the controller so that it plays on the next layout pass of the list.
        recyclerView.scheduleLayoutAnimation();
    }
}
