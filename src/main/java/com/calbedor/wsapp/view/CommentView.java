/*
 * A bottom bar for one news item, inflated from layout_comment, with four controls: write a
 * comment, toggle a Collect record, open the comment list and share. setNews supplies the News
 * that the handlers read, and starts two background queries: one looks up the current user's
 * Collect for the item's docId and sets the icon, the other counts Comment records for
 * comment_count. collectObjectId is the shared state: empty means not collected, otherwise it
 * holds the backend object id of the Collect record, and both queryCollet and collect write it.
 * Writing goes through showCommentEditBox, a bottom-anchored dialog, then comment, which saves the
 * Comment and re-runs queryCount.
 */
package com.calbedor.wsapp.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.activity.LoginActivity;
import com.calbedor.wsapp.activity.MyActivity;
import com.calbedor.wsapp.entity.Collect;
import com.calbedor.wsapp.entity.Comment;
import com.calbedor.wsapp.entity.News;
import com.calbedor.wsapp.entity.User;
import com.calbedor.wsapp.utils.ShareUtil;

import java.util.Arrays;

public class CommentView extends FrameLayout {

    /**
     * Context from the constructor, used to inflate layouts and start activities.
     */
    private Context mContext;
    private TextView btn_comment;
    private TextView comment_count;
    private ImageView ic_collect;
    private ImageView ic_share;
    private ImageView ic_comment;
    /**
     * Reassigned each time showCommentEditBox builds a dialog, so comment and hideInput always act
     * on the field of the latest dialog.
     */
    private EditText edit_comment;
    private News news;
    /**
     * Empty while the item is not collected; otherwise the object id used to delete the Collect
     * record on the next tap.
     */
    private String collectObjectId = "";

    public CommentView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Passes defStyleAttr 0 to the three-argument constructor, so views built from XML also run
     * initView once.
     */
    public CommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each call re-queries; both results arrive later on callbacks and overwrite the icon and the
     * count text.
     */
    public void setNews(News news) {
        this.news = news;
        queryCollet();
        queryCount();
    }

    /**
     * The layout is attached straight to this FrameLayout, and all four controls share one
     * listener that tells them apart by reference.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_comment, this);
        btn_comment = findViewById(R.id.btn_comment);
        comment_count = findViewById(R.id.comment_count);
        ic_collect = findViewById(R.id.ic_collect);
        ic_share = findViewById(R.id.ic_share);
        ic_comment = findViewById(R.id.ic_comment);

        btn_comment.setOnClickListener(onClickListener);
        ic_collect.setOnClickListener(onClickListener);
        ic_share.setOnClickListener(onClickListener);
        ic_comment.setOnClickListener(onClickListener);
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btn_comment) {
                // With no logged-in user, every path of this button opens LoginActivity instead of
                // the dialog.
                if (AVUser.getCurrentUser() != null) {
                    //Check为1的消息后台不能评论
                    if (news.getCheck() == 1) {
                        ToastUtil.getInstance().showToast("暂时不能评论");
                    } else {
                        showCommentEditBox();
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            } else if (v == ic_collect) {
                collect(v);
            } else if (v == ic_comment) {
                if (news != null) {
                    Intent intent = new Intent(mContext, MyActivity.class);
                    // MyActivity gets type 5 and the docId, turned into a String by concatenation
                    // with an empty string.
                    intent.putExtra("type", 5);
                    intent.putExtra("docId",""+news.getDocId());
                    mContext.startActivity(intent);
                }
            } else if (v == ic_share) {
                if (news != null) {
                    // The first image, when the list has one, becomes the share picture; with no
                    // images an empty URL is passed.
                    String picUrl = "";
                    if (news.getImages() != null && !news.getImages().isEmpty()) {
                        picUrl = (String) news.getImages().get(0);
                    } else {
                        picUrl = "";
                    }
                    ShareUtil.showShare(mContext, "", news.getTitle(), "", picUrl, news.getUrl());
                }
            }
        }
    };

    /**
     * Scales X and Y together from startValue to endValue over 500 ms, starting after startDelay
     * and slowing toward the end.
     */
    private void scale(View view, long startDelay, float startValue, float endValue) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", startValue, endValue);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", startValue, endValue);

        animatorSet.setDuration(500);
        animatorSet.setStartDelay(startDelay);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(anim1).with(anim2);
        animatorSet.start();
    }

    /**
     * Toggles the collected state, or opens LoginActivity when no user is logged in. Removing
     * updates the icon and clears collectObjectId at once without waiting for the delete; adding
     * changes the icon only after the save succeeds.
     */
    private void collect(final View view) {
        if (AVUser.getCurrentUser() != null) {
            if (!TextUtils.isEmpty(collectObjectId)) {
                //取消收藏
                try {
                    // The second animation starts at 500 ms, when the first ends, so together they
                    // give a one-second pulse from 1 up to 1.5 and back to 1.
                    scale(view, 0, 1, 1.5f);
                    scale(view, 500, 1.5f, 1f);

                    // The record is built from its id alone, without fetching it, just so it can
                    // be deleted.
                    Collect collect = AVObject.createWithoutData(Collect.class,collectObjectId);
                    collect.deleteInBackground();
                    ic_collect.setImageResource(R.mipmap.ic_collect);
                    // Clearing the id makes the next tap create a new Collect record.
                    collectObjectId = "";
                } catch (AVException e) {
                    e.printStackTrace();
                }
            } else {
                scale(view, 0, 1, 1.5f);
                scale(view, 500, 1.5f, 1f);

                //收藏
                final Collect collect = new Collect();
                collect.setDocId(""+news.getDocId());
                collect.setDocValue(news);
                collect.setUser(AVUser.getCurrentUser(User.class));
                collect.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e == null) {
                            collectObjectId = collect.getObjectId();
                            ic_collect.setImageResource(R.mipmap.ic_collected);
                        } else if (e.getCode() == 206) {
                            AVUser.logOut();
                            ToastUtil.getInstance().showToast("请重新登陆");
                        }
                    }
                });
            }
        } else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    /**
     * Combines two Collect queries with AND, matching both the current user and this docId, and
     * takes the first hit. A hit stores its object id and shows the collected icon; no hit or an
     * error shows the uncollected icon.
     */
    private void queryCollet() {
        AVQuery<AVObject> avQuery1 = new AVQuery<>("Collect");
        avQuery1.whereEqualTo("user", AVUser.getCurrentUser());

        AVQuery<AVObject> avQuery2 = new AVQuery<>("Collect");
        avQuery2.whereEqualTo("docId", ""+news.getDocId());

        AVQuery<AVObject> query = AVQuery.and(Arrays.asList(avQuery2,avQuery1));
        query.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e == null && avObject != null) {
                    collectObjectId = avObject.getObjectId();
                    ic_collect.setImageResource(R.mipmap.ic_collected);
                } else {
                    ic_collect.setImageResource(R.mipmap.ic_collect);
                }
            }
        });
    }

    /**
     * Counts Comment records with this docId. A count of 3 shows "3"; a count of 0 or an error
     * shows empty text rather than "0".
     */
    private void queryCount() {
        AVQuery<AVObject> query = new AVQuery<>("Comment");
        query.whereEqualTo("docId", ""+news.getDocId());
        query.countInBackground(new CountCallback() {
            @Override
            public void done(int i, AVException e) {
                if (e == null && i > 0) {
                    comment_count.setText("" + i);
                } else {
                    comment_count.setText("");
                }
            }
        });
    }

    /**
     * Builds a new Dialog on every call, full width, wrapped height and pinned to the bottom of
     * the window. Close dismisses it and hides the keyboard; commit calls comment, which dismisses
     * the dialog only after a successful save.
     */
    private void showCommentEditBox() {
        final Dialog dialog = new Dialog(mContext, R.style.dialog_comment);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment, null);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The width and height edits on lp take effect only once they are set back on the window.
        dialogWindow.setAttributes(lp);

        TextView btn_close = view.findViewById(R.id.btn_close);
        TextView btn_commit = view.findViewById(R.id.btn_commit);
        edit_comment = view.findViewById(R.id.edit_comment);

        btn_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                hideInput();
            }
        });
        btn_commit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                comment(dialog);
            }
        });
        dialog.show();
    }

    /**
     * Saves the trimmed text as a Comment that carries the docId, the News, its check value and
     * the current user. On success it dismisses the dialog, shows one of two toasts depending on
     * whether check is 0, and refreshes the count; on failure the dialog stays open.
     */
    private void comment(final Dialog dialog) {
        String content = edit_comment.getText().toString().trim();
        final Comment comment = new Comment();
        comment.setDocId(""+news.getDocId());
        comment.setDocValue(news);
        comment.setCheck(news.getCheck());
        comment.setUser(AVUser.getCurrentUser(User.class));
        comment.setContent(content);
        comment.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    dialog.dismiss();
                    ToastUtil.getInstance().showToast(news.getCheck() == 0 ? "评论成功" : "正在审核,请稍后查看");
                    queryCount();
                } else if (e.getCode() == 206) {
                    AVUser.logOut();
                    ToastUtil.getInstance().showToast("请重新登陆");
                } else {
                    ToastUtil.getInstance().showToast(e.getMessage());
                }
            }
        });
    }

    //隐藏输入法
    private void hideInput() {
        InputMethodManager inputManager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the latest edit_comment, so it targets the keyboard of the
        // dialog that was last built.
        inputManager.hideSoftInputFromWindow(edit_comment.getWindowToken(), 0);
    }
}
