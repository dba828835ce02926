/*
 * Runs one 200 ms animation that fades a view to a target alpha while sliding each related view's
 * translationX to a target value, each starting from its current value. While it runs, every
 * involved view holds the AnimatorSet under the R.id.animator tag. The tags are cleared when the
 * set ends, and a view faded to zero is then hidden with GONE.
 */
package com.sellevo.signedblock.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.sellevo.signedblock.R;

public class AnimatorUtils {

    /**
     * startTranslationXAndAlpha.
     *
     * @param alpha
     * @param view
     * @param tranX
     * @param relate
     */
    public static void startTranslationXAndAlpha(final float alpha, final View view, final float tranX, final View... relate) {
        // With no related views nothing runs, not even the fade.
        if (relate == null || relate.length == 0) {
            return;
        }

        AnimatorSet set = new AnimatorSet();
        set.setDuration(200);
        // The fade starts from the view's current alpha, so a call made mid-animation continues
        // from where it is. Fading in does not change visibility, so a GONE view stays hidden.
        AnimatorSet.Builder builder = set.play(ObjectAnimator.ofFloat(view, "alpha",
                view.getAlpha(), alpha));
        for (int i = 0; i < relate.length; i++) {
            builder.with(ObjectAnimator.ofFloat(relate[i], "translationX",
                    relate[i].getTranslationX(), tranX));
        }
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Android calls this after onAnimationCancel as well, so the tags are cleared either
            // way.
            @Override
            public void onAnimationEnd(Animator animation) {
                for (int i = 0; i < relate.length; i++) {
                    relate[i].setTag(R.id.animator, null);
                }
                view.setTag(R.id.animator, null);
                // Only an exact final alpha of 0 hides the view; a fade to 0.1 leaves it visible.
                if (view.getAlpha() == 0f) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        for (int i = 0; i < relate.length; i++) {
            relate[i].setTag(R.id.animator, set);
        }
        view.setTag(R.id.animator, set);
        set.start();
    }
}
