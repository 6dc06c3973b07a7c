// Stand-in for MPAndroidChart (com.github.mikephil.charting.animation): the easing curves a chart animation can follow.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        Linear, EaseInSine, EaseInOutQuad;

        public float getInterpolation(float t) {
            switch (this) {
                case EaseInSine:
                    return 1f - (float) Math.cos(t * Math.PI / 2);
                case EaseInOutQuad:
                    return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
                default:
                    return t;
            }
        }
    }
}
