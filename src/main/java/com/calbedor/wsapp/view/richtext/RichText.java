/*
 * Shows HTML with clickable links and asynchronously loaded images. Each img gets an empty
 * LevelListDrawable placeholder at once. When Glide delivers the bitmap, it becomes level 1 of
 * that drawable, sized to the view's content width. The text is then set again so the layout picks
 * up the new size.
 */
package com.calbedor.wsapp.view.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 显示 HTML 内容的 TextView：图片异步加载后按控件宽度缩放显示，链接可点击
 */
public class RichText extends TextView {

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String html) {
        // LinkMovementMethod makes link spans respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        // Null html shows empty text.
        setText(html == null ? "" : Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                final LevelListDrawable drawable = new LevelListDrawable();
                Glide.with(getContext()).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // When the view has not been laid out yet, the bitmap's own width is used
                        // instead.
                        int width = getWidth() - getPaddingLeft() - getPaddingRight();
                        if (width <= 0) {
                            width = bitmap.getWidth();
                        }
                        drawable.addLevel(1, 1, new BitmapDrawable(getResources(), bitmap));
                        // The height keeps the aspect ratio. For example, a 400x300 image in a
                        // 1000-pixel content width becomes 1000x750.
                        drawable.setBounds(0, 0, width, bitmap.getHeight() * width / bitmap.getWidth());
                        drawable.setLevel(1);
                        // Setting the same text again makes the TextView measure with the new
                        // drawable bounds.
                        setText(getText());
                    }
                });
                return drawable;
            }
        }, null));
    }
}
