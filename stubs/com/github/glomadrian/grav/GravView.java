/*
 * Reads no XML attributes, unlike the Grav library, whose generators are set through them. It
 * always draws twelve dots of one colour that bob vertically, with one cycle every 8 s.
 */
package com.github.glomadrian.grav;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Grav animated background view, which is not served by any registry: start()
 * sets a few dots drifting in circles. Only the members this app uses.
 */
public class GravView extends View {
    private static final int DOTS = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public GravView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(60, 233, 30, 99));
    }

    public void start() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(8000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 40f;
        for (int i = 0; i < DOTS; i++) {
            float x = getWidth() * (i + 0.5f) / DOTS;
            float y = getHeight() * (0.5f + 0.4f * (float) Math.sin(phase + i));
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
