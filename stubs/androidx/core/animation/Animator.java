/*
 * Stand-in for androidx.core:core-animation (androidx.core.animation.Animator), which no registry
 * serves. Each animator of this package runs the platform's android.animation animator it wraps;
 * listeners are told with the wrapping animator.
 */
package androidx.core.animation;

public abstract class Animator {

    /**
     * The library's listener also has onAnimationCancel and onAnimationRepeat; this stub declares
     * neither, so repeats go unreported, and a cancel shows only as onAnimationEnd, which the
     * platform still sends.
     */
    public interface AnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);
    }

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(Animator animation);
    }

    final android.animation.Animator platform;

    Animator(android.animation.Animator platform) {
        this.platform = platform;
    }

    public void start() {
        platform.start();
    }

    public void cancel() {
        platform.cancel();
    }

    public void pause() {
        platform.pause();
    }

    public boolean isRunning() {
        return platform.isRunning();
    }

    public boolean isStarted() {
        return platform.isStarted();
    }

    public boolean isPaused() {
        return platform.isPaused();
    }

    public Animator setDuration(long duration) {
        platform.setDuration(duration);
        return this;
    }

    public void setInterpolator(final Interpolator interpolator) {
        platform.setInterpolator(interpolator == null ? null : new android.animation.TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return interpolator.getInterpolation(input);
            }
        });
    }

    public void addListener(final AnimatorListener listener) {
        platform.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                listener.onAnimationStart(Animator.this);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                listener.onAnimationEnd(Animator.this);
            }
        });
    }
}
