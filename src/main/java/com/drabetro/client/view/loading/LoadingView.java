/*
 * A full-size state layer that sits over page content and switches among three looks: a centred
 * spinner, fully hidden, or a block with a picture, a hint and sometimes a retry label. Each state
 * method sets the visibility of the layer, the spinner and the block together, so any state can
 * follow any other. The state block is the one touch target, and a tap on it passes the last type
 * given to setLoadViewStyle to the registered listener. setLoadViewStyle must therefore run before
 * taps report anything. setLlOccupyTop and setHintColorWhite only change how the block looks.
 */
package com.drabetro.client.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;

/**
 * The state layer over a page: a spinner while it loads (setLoadingLayout), nothing once loaded
 * (setLoadSuccessLayout), or a picture and a hint for an empty, deleted, comment-less or offline
 * page (setLoadViewStyle); a tap on that state calls the load click listener with its type.
 */
public class LoadingView extends FrameLayout {

    /**
     * The looks setLoadViewStyle can show. NO_CONTENT and NO_CONTENT_BTN share the same picture
     * and hint and differ only in whether the retry label shows.
     */
    public enum Type {
        NO_CONTENT, NO_CONTENT_BTN, NO_NETWORK, CONTENT_DELETE, COMMENT
    }

    private final ProgressBar progressBar;
    private final LinearLayout llState;
    private final ImageView ivState;
    private final TextView tvHint;
    private final TextView tvButton;
    /**
     * The last type shown. It stays null until setLoadViewStyle runs, and that keeps taps from
     * reaching the listener before then.
     */
    private Type type;
    private OnLoadClickListener listener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.sixLevelsBackground));
        progressBar = new ProgressBar(context);
        // The spinner and the state block are both centred in the same FrameLayout, and the state
        // methods keep only one of them visible.
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        llState = new LinearLayout(context);
        llState.setOrientation(LinearLayout.VERTICAL);
        llState.setGravity(Gravity.CENTER_HORIZONTAL);
        ivState = new ImageView(context);
        int size = getResources().getDimensionPixelSize(R.dimen.qb_px_130);
        llState.addView(ivState, new LinearLayout.LayoutParams(size, size));
        tvHint = new TextView(context);
        tvHint.setTextColor(ContextCompat.getColor(context, R.color.tertiaryText));
        tvHint.setGravity(Gravity.CENTER);
        llState.addView(tvHint, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvButton = new TextView(context);
        // tvButton has no click handler of its own, so the enclosing state block takes its taps.
        tvButton.setText(R.string.loading_retry);
        tvButton.setTextColor(ContextCompat.getColor(context, R.color.primaryText));
        int pad = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        tvButton.setPadding(pad * 2, pad, pad * 2, pad);
        llState.addView(tvButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(llState, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Taps anywhere in the block report the current type, so one listener serves every type
        // and has to branch on it.
        llState.setOnClickListener(v -> {
            if (listener != null && type != null) {
                listener.onLoadClick(type);
            }
        });
        // the spinner state, shown or not as the layout says
        llState.setVisibility(GONE);
    }

    /**
     * Shows the layer with only the spinner. The visibilities are set explicitly, so calling this
     * after a state or after success brings the spinner back.
     */
    public void setLoadingLayout() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        llState.setVisibility(GONE);
    }

    /**
     * Hides the whole layer but leaves the children's visibility as it was; the next state method
     * resets it.
     */
    public void setLoadSuccessLayout() {
        setVisibility(GONE);
    }

    public void setLoadViewStyle(Type type) {
        this.type = type;
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        llState.setVisibility(VISIBLE);
        // For example, NO_NETWORK shows the retry label and COMMENT hides it.
        tvButton.setVisibility(type == Type.NO_NETWORK || type == Type.NO_CONTENT_BTN ? VISIBLE : GONE);
        switch (type) {
            case NO_NETWORK:
                ivState.setImageResource(R.mipmap.icon_no_network);
                tvHint.setText(R.string.loading_no_network);
                break;
            case CONTENT_DELETE:
                ivState.setImageResource(R.mipmap.icon_no_content);
                tvHint.setText(R.string.loading_content_delete);
                break;
            case COMMENT:
                ivState.setImageResource(R.mipmap.icon_no_comment);
                tvHint.setText(R.string.loading_no_comment);
                break;
            // NO_CONTENT and NO_CONTENT_BTN both land here.
            default:
                ivState.setImageResource(R.mipmap.icon_no_content);
                tvHint.setText(R.string.loading_no_content);
                break;
        }
    }

    public void setLoadClickListener(OnLoadClickListener listener) {
        this.listener = listener;
    }

    /**
     * Space in px above the state picture (for pages whose header covers the top).
     */
    public void setLlOccupyTop(int top) {
        // The cast holds because the constructor added llState with FrameLayout.LayoutParams.
        // Switching gravity from CENTER to top lets topMargin count from the top edge; for
        // example, a top of 200 puts the picture 200 px below the layer's top.
        LayoutParams params = (LayoutParams) llState.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.topMargin = top;
        llState.setLayoutParams(params);
    }

    /**
     * For dark pages.
     */
    public void setHintColorWhite() {
        // Only the hint changes colour; the retry label keeps primaryText.
        tvHint.setTextColor(ContextCompat.getColor(getContext(), R.color.white_60));
    }

    public interface OnLoadClickListener {
        void onLoadClick(Type type);
    }
}
