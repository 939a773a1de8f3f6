/*
 * Stand-in for androidx.core:core-animation (androidx.core.animation.AnimatorSet), which no registry
 * serves: runs android.animation.AnimatorSet over the wrapped animators.
 */
package androidx.core.animation;

public final class AnimatorSet extends Animator {

    /**
     * Only with exists; the library's builder also has before and after.
     */
    public final class Builder {
        private final android.animation.AnimatorSet.Builder platformBuilder;

        private Builder(android.animation.AnimatorSet.Builder platformBuilder) {
            this.platformBuilder = platformBuilder;
        }

        /** Runs anim at the same time as the animator given to play. */
        public Builder with(Animator anim) {
            platformBuilder.with(anim.platform);
            return this;
        }
    }

    public AnimatorSet() {
        super(new android.animation.AnimatorSet());
    }

    public Builder play(Animator anim) {
        return new Builder(((android.animation.AnimatorSet) platform).play(anim.platform));
    }
}
