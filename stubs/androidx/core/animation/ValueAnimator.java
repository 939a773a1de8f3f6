/*
 * Stand-in for androidx.core:core-animation (androidx.core.animation.ValueAnimator), which no registry
 * serves: runs android.animation.ValueAnimator.
 */
package androidx.core.animation;

public class ValueAnimator extends Animator {

    /**
     * RESTART, REVERSE and setRepeatMode are absent here, so a repeat always restarts from the
     * first value, the platform's default.
     */
    public static final int INFINITE = android.animation.ValueAnimator.INFINITE;

    ValueAnimator(android.animation.ValueAnimator platform) {
        super(platform);
    }

    public static ValueAnimator ofInt(int... values) {
        return new ValueAnimator(android.animation.ValueAnimator.ofInt(values));
    }

    private android.animation.ValueAnimator valueAnimator() {
        return (android.animation.ValueAnimator) platform;
    }

    public void setRepeatCount(int count) {
        valueAnimator().setRepeatCount(count);
    }

    public Object getAnimatedValue() {
        return valueAnimator().getAnimatedValue();
    }

    public void addUpdateListener(final AnimatorUpdateListener listener) {
        valueAnimator().addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                listener.onAnimationUpdate(ValueAnimator.this);
            }
        });
    }
}
