/*
 * Stand-in for BlurView (eightbitlab.com.blurview.BlurView), which no registry serves. The app only
 * extends it (view/RoundedBlurView) and never hands it a view to blur, so it is the FrameLayout it
 * is built on: it draws its background and children.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
