/*
 * Stand-in for androidx.core:core-animation (androidx.core.animation.AnimatorListenerAdapter), which no
 * registry serves: an AnimatorListener whose methods do nothing until overridden.
 */
package androidx.core.animation;

/**
 * The library's adapter also has empty onAnimationCancel and onAnimationRepeat.
 */
public abstract class AnimatorListenerAdapter implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
