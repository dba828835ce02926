package com.sellevo.signedblock.listener;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener whose callbacks all default to nothing; override only what is needed.
 */
public abstract class SimpleAnimatorListener extends AnimatorListenerAdapter {
}
