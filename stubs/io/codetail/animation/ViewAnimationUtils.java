package io.codetail.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Stand-in for the CircularReveal back-port, which is not served: the platform has had circular
 * reveals since API 21, so this hands on to android.view.ViewAnimationUtils.
 */
public class ViewAnimationUtils {
    /**
     * Unlike the back-port, this cannot run below API 21.
     */
    public static Animator createCircularReveal(View view, int centerX, int centerY,
                                                float startRadius, float endRadius) {
        return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY,
                startRadius, endRadius);
    }
}
