// Stand-in for SpinKit (not served here): only the members this app calls.
package com.github.ybq.android.spinkit;

/** Spinner styles; the app picks one by its index (9 = FADING_CIRCLE). */
public enum Style {
    /**
     * SpinKit defines further styles.
     */
    ROTATING_PLANE, DOUBLE_BOUNCE, WAVE, WANDERING_CUBES, PULSE, CHASING_DOTS, THREE_BOUNCE, CIRCLE, CUBE_GRID, FADING_CIRCLE
}
