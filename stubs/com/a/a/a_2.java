/*
 * Stand-in for an obfuscated view animation library that no registry serves: it hands on to the
 * framework's ObjectAnimator, fading the view's alpha.
 */
package com.a.a;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class a_2 {
    private final View view;
    private float alpha;
    private boolean endless;
    private int delay;

    private a_2(View view) {
        this.view = view;
    }

    /** An animation of the given view. */
    public static a_2 a(View view) {
        return new a_2(view);
    }

    /** The alpha that the view fades to. */
    public a_2 a(float alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Whether it goes back and forth endlessly. */
    public a_2 a(boolean endless) {
        this.endless = endless;
        return this;
    }

    /** The delay in milliseconds before it starts. */
    public a_2 a(int delay) {
        this.delay = delay;
        return this;
    }

    /** Starts the animation. */
    public void a() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), alpha);
        if (endless) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        animator.setStartDelay(delay);
        animator.start();
    }
}
