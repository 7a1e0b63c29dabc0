package com.daasuu.ei;

import android.view.animation.Interpolator;

/**
 * Stand-in for the EasingInterpolator library (not served). Ease holds only QUART_OUT, so this is
 * that curve.
 */
public class EasingInterpolator implements Interpolator {

    /**
     * The ease argument is ignored.
     */
    public EasingInterpolator(Ease ease) {
    }

    @Override
    public float getInterpolation(float input) {
        float rest = 1 - input;
        return 1 - rest * rest * rest * rest;
    }
}
