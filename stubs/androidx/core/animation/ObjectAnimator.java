/*
 * Stand-in for androidx.core:core-animation (androidx.core.animation.ObjectAnimator), which no registry
 * serves: runs android.animation.ObjectAnimator on a property of the target.
 */
package androidx.core.animation;

public class ObjectAnimator extends ValueAnimator {

    private ObjectAnimator(android.animation.ObjectAnimator platform) {
        super(platform);
    }

    /**
     * The only factory here; the library also offers ofInt and others.
     */
    public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
    }
}
