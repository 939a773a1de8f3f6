/*
 * Stand-in for androidx.core:core-animation (androidx.core.animation.Interpolator), which no registry
 * serves: maps the elapsed fraction of an animation to the fraction of its change.
 */
package androidx.core.animation;

public interface Interpolator {

    float getInterpolation(float input);
}
