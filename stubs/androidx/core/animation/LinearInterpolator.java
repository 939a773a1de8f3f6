/*
 * Stand-in for androidx.core:core-animation (androidx.core.animation.LinearInterpolator), which no
 * registry serves: changes at a constant rate.
 */
package androidx.core.animation;

public class LinearInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
