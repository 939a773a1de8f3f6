/*
 * Shows a bubble-shaped popup with three actions for one comment: copy its text, reply to it, or
 * report it. The constructor wraps an inflated layout in a BubbleRelativeLayout and wires the
 * click handlers. Callers set canComment and isInDialog through the chainable setters before
 * calling show. show points the bubble leg toward the anchor view, measures the content and places
 * the window beside the anchor; calling it while the popup is already showing dismisses it
 * instead.
 */
package com.drabetro.client.ui.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.drabetro.client.R;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.manager.OneClickLoginHelper;
import com.drabetro.client.ui.mine.report.EditReportInfoActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.view.bubble.BubbleRelativeLayout;
import com.drabetro.client.view.bubble.BubbleRelativeLayout.BubbleLegOrientation;

/**
 * 评论列表的弹出气泡界面
 */
public class ReplyPopupWindow extends PopupWindow {
    private Context context;
    private BubbleRelativeLayout bubbleView;
    private View view;
    /**
     * Defaults to false, so a reply tap only shows the comment-closed toast unless
     * setCanComment(true) was called first.
     */
    private boolean canComment;
    /**
     * Only changes the vertical offset used for Gravity.LEFT placement.
     */
    private boolean isInDialog;
    private CommentEntity commentEntity;

    public ReplyPopupWindow(Context context, CommentEntity commentEntity) {
        this.context = context;
        this.commentEntity = commentEntity;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置为true,点击弹出的View外面的地方会被关闭弹窗，设置false需要使用dismiss弹窗
        setFocusable(true);
        //设置弹窗外是否可触摸，false不可触摸,true可触摸,弹窗可以稳定显示,不会消失
        setOutsideTouchable(false);
        //用于设置弹窗是否允许超过屏幕之外
        setClippingEnabled(false);
        //设置透明背景
        setBackgroundDrawable(new ColorDrawable(0));
        bubbleView = new BubbleRelativeLayout(context);
        bubbleView.setBackgroundColor(0x00000000);
        view = LayoutInflater.from(context).inflate(R.layout.popup_comment_more_view, null);
        bubbleView.addView(view);
        setContentView(bubbleView);
        initView();
    }

    /**
     * Returns this so both setters can be chained before show.
     */
    public ReplyPopupWindow setCanComment(boolean canComment) {
        this.canComment = canComment;
        return this;
    }

    public ReplyPopupWindow setIsInDialog(boolean isInDialog) {
        this.isInDialog = isInDialog;
        return this;
    }

    /**
     * Places the popup above the anchor, with the leg offset by half the popup's measured width.
     */
    public void show(View view) {
        show(view, Gravity.TOP, getMeasuredWidth() / 2);
    }

    public void show(View view, int gravity) {
        show(view, gravity, getMeasuredWidth() / 2);
    }


    /**
     * Works as a toggle: if the popup is hidden it is shown, otherwise it is dismissed. The leg
     * side is the opposite of the gravity, for example TOP gives a BOTTOM leg pointing down at the
     * anchor. Any other gravity keeps the LEFT leg, but the second switch then shows nothing.
     */
    public void show(View view, int gravity, float offset) {
        BubbleLegOrientation orientation = BubbleLegOrientation.LEFT;
        if (!isShowing()) {
            switch (gravity) {
                case Gravity.LEFT:
                    orientation = BubbleLegOrientation.RIGHT;
                    break;
                case Gravity.TOP:
                    orientation = BubbleLegOrientation.BOTTOM;
                    break;
                case Gravity.BOTTOM:
                    orientation = BubbleLegOrientation.TOP;
                    break;
                case Gravity.RIGHT:
                    orientation = BubbleLegOrientation.LEFT;
                    break;
                default:
                    break;
            }
            bubbleView.setBubbleParams(orientation, offset);
            int[] location = new int[2];
            // The anchor's top-left corner in screen pixels; NO_GRAVITY makes the coordinates
            // below absolute screen positions.
            view.getLocationOnScreen(location);
            switch (gravity) {
                case Gravity.LEFT:
                    // The x value puts the popup's right edge at the anchor's left edge. For
                    // example, with the anchor at (500, 1200), height 60 and popup width 300, x is
                    // 200 and y is 1200 - 30 - the dimension, which is larger inside a dialog.
                    if (isInDialog) {
                        showAtLocation(view, Gravity.NO_GRAVITY, location[0] - getMeasuredWidth(), location[1] - view.getHeight() / 2 - context.getResources().getDimensionPixelSize(R.dimen.qb_px_236));
                    } else {
                        showAtLocation(view, Gravity.NO_GRAVITY, location[0] - getMeasuredWidth(), location[1] - view.getHeight() / 2 - context.getResources().getDimensionPixelSize(R.dimen.qb_px_8));
                    }
                    break;
                case Gravity.TOP:
                    // The popup's bottom edge lines up with the anchor's top edge, because y is
                    // the anchor top minus the freshly measured content height.
                    showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - getMeasureHeight());
                    break;
                case Gravity.BOTTOM:
                    // Places the popup under the anchor's bottom-left corner instead of using
                    // computed coordinates.
                    showAsDropDown(view);
                    break;
                case Gravity.RIGHT:
                    showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth(), location[1] - view.getHeight() / 2);
                    break;
                default:
                    break;
            }
        } else {
            dismiss();
        }

    }

    /**
     * Measures with an UNSPECIFIED spec so the content reports its natural size; it is measured
     * again on every call.
     */
    public int getMeasureHeight() {
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return getContentView().getMeasuredHeight();
    }

    public int getMeasuredWidth() {
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return getContentView().getMeasuredWidth();
    }

    private void initView() {
        // Copying does nothing for a null comment or empty content, but the popup still closes.
        view.findViewById(R.id.tvCopy).setOnClickListener(view -> {
            copy();
            dismiss();
        });

        view.findViewById(R.id.tvReComment).setOnClickListener(view -> {
            //判断是否开启评论
            if (!canComment) {
                CustomToastUtils.showCenterScreen(context, R.string.comment_close);
                // Returning here leaves the popup open.
                return;
            }
            //跳转回复评论页面
            startCommentReplyActivity();
            dismiss();
        });

        view.findViewById(R.id.tvReport).setOnClickListener(view -> {
            report();
            dismiss();
        });
    }

    /**
     * Passes reportType 2 and the comment's gid as reportId to the report screen.
     */
    private void report() {
        context.startActivity(new Intent(context, EditReportInfoActivity.class)
                .putExtra("reportType", 2)
                .putExtra("reportId", commentEntity.gid));
    }

    private void startCommentReplyActivity() {
        // When the user is not logged in, this starts the login flow and opens no reply screen;
        // the click handler still dismisses the popup.
        if (!AccountUtils.isLogin(context)) {
            OneClickLoginHelper.login(context);
            return;
        }
        Intent intent = new Intent(context, ReplyCommentActivity.class);
        // Changes the shared CommentEntity in place: type 0 becomes 1 and any other value becomes
        // 2. A second reply from the same entity therefore goes 1 to 2. contentId is also
        // overwritten with mediaId.
        if (commentEntity.commentType == 0) {
            commentEntity.commentType = 1;
        } else {
            commentEntity.commentType = 2;
        }
        commentEntity.contentId = commentEntity.mediaId;
        intent.putExtra("CommentEntity", commentEntity);
        //启动回复评论页面
        AnimationUtil.setActivityAnimation(context, intent, 7);
    }

    private void copy() {
        if (commentEntity == null || TextUtils.isEmpty(commentEntity.content)) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the comment gid as the clip label and the comment content as the text.
        cmb.setPrimaryClip(ClipData.newPlainText(commentEntity.gid, commentEntity.content));
        CustomToastUtils.show(context, R.string.copied_hint);
    }
}
