/*
 * Binds short-video feed entries to full-screen item views: cover, author avatar and follow
 * button, like, collect and comment counts, a scrollable description, and an AI-declaration
 * banner. While binding, it queues the entry's video URL with the shared PreloadManager and stores
 * the item's position on the holder. When the holder leaves the window, that stored position is
 * used to cancel the same preload task. The side panels are shown or hidden from the embedded
 * player's playing state, and the description's touch handling stops the parent from taking
 * gestures while the text can scroll.
 */
package com.drabetro.client.ui.shotvideo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.tiktok.cache.PreloadManager;
import com.drabetro.client.tiktok.component.TikTokView;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.Helper.UnfoldTextViewHelper;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.detail.DetailSVideoRelateJournalistsView;
import com.drabetro.common.Common;
import com.drabetro.common.StringUtils;

import java.util.List;

public class TikTokShortVideoAdapter extends BaseQuickAdapter<BlogWorksEntity, TikTokShortVideoAdapter.TikTokHolder> {
    private Context context;

    public TikTokShortVideoAdapter(Context context, int layoutResId, List<BlogWorksEntity> data) {
        super(layoutResId, data);
        this.context = context;

        // Registers these views with BaseQuickAdapter so their clicks reach the adapter's
        // child-click listener rather than being handled here.
        addChildClickViewIds(R.id.ivUserAvatar, R.id.tvFollow, R.id.llLike, R.id.llShare, R.id.llCollect, R.id.llComment, R.id.tvSendComment, R.id.tvBlogUser, R.id.tvRetract, R.id.llRight, R.id.llBottom);//设置点击
    }

    @Override
    public void onViewDetachedFromWindow(TikTokHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The size check keeps a position recorded before the list shrank from indexing past the
        // end of the data.
        if (getData().size() > holder.position) {
            PreloadManager.getInstance(getContext()).removePreloadTask(getData().get(holder.position).videoUrl);
        }
    }

    @Override
    protected void convert(TikTokHolder holder, BlogWorksEntity blogBean) {

        // Preloading only happens for entries with a payload and a non-empty URL; a payload entry
        // with an empty or null URL has it normalised to an empty string instead.
        if (blogBean.payLoad != null) {
            if (!TextUtils.isEmpty(blogBean.videoUrl)) {
                PreloadManager.getInstance(context).addPreloadTask(blogBean.videoUrl, getItemPosition(blogBean));
            } else {
                blogBean.videoUrl = "";
            }
        }

        // Saved on the holder so onViewDetachedFromWindow can find the same entry's URL when the
        // view scrolls away.
        holder.position = getItemPosition(blogBean);


        Glide.with(getContext()).load(blogBean.videoThumb).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.mipmap.icon_default_not_found_9_15).error(R.mipmap.icon_default_not_found_9_15).into(holder.thumb);

        //显示博主头像
        if (StringUtils.isEmpty(blogBean.sourceAvatar)) {
            Glide.with(context).load(blogBean.avatar).placeholder(R.mipmap.default_user_icon).error(R.mipmap.default_user_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.ivUserAvatar);
        } else {
            Glide.with(context).load(blogBean.sourceAvatar).placeholder(R.mipmap.default_user_icon).error(R.mipmap.default_user_icon).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.ivUserAvatar);
        }


        checkStatus(holder, blogBean);

        TextView tvFollow = holder.getView(R.id.tvFollow);
        ViewUtils.setBackground(getContext(), tvFollow, 0, AppData.getThemeColor(getContext()), AppData.getThemeColor(getContext()), 30);


        if (blogBean.isFollowed) {
            tvFollow.setText(R.string.followed);
        } else {
            tvFollow.setText(R.string.attention);
        }

        // The follow button is hidden for the signed-in user's own posts; INVISIBLE keeps its
        // space in the layout.
        if (AccountUtils.isYourSelf(getContext(), blogBean.userId)) {
            holder.setVisible(R.id.tvFollow, false);
            tvFollow.setVisibility(View.INVISIBLE);
        } else {
            tvFollow.setVisibility(View.VISIBLE);
        }

        LinearLayout rlUser = holder.getView(R.id.rlUser);
        ViewUtils.setBackground(getContext(), rlUser, 0, R.color.black_50, R.color.black_50, 30);
        // The user row is shown only when the mp flag is true.
        holder.setGone(R.id.rlUser, !blogBean.mp);
        if (blogBean.isLiked) {
            holder.setImageResource(R.id.ivLike, R.mipmap.iv_like_red);
        } else {
            holder.setImageResource(R.id.ivLike, R.mipmap.iv_like_white_solid);
        }

        // A zero or negative count shows the plain label instead of a number, and the same rule is
        // used for collects.
        if (blogBean.likeCount > 0) {
            holder.setText(R.id.tvLike, Common.friendlyPv(blogBean.likeCount));
        } else {
            holder.setText(R.id.tvLike, R.string.like);
        }

        if (blogBean.isCollect) {
            holder.setImageResource(R.id.ivCollect, R.mipmap.iv_collect_yellow);
        } else {
            holder.setImageResource(R.id.ivCollect, R.mipmap.iv_collect_white_solid);
        }

        if (blogBean.collectCount > 0) {
            holder.setText(R.id.tvCollect, Common.friendlyPv(blogBean.collectCount));
        } else {
            holder.setText(R.id.tvCollect, R.string.collect);
        }

        // The count appears only when comments are enabled and above zero; otherwise the label is
        // shown.
        if (blogBean.enableComment && blogBean.commentCount > 0) {
            holder.setText(R.id.tvComment, Common.friendlyPv(blogBean.commentCount));
        } else {
            holder.setText(R.id.tvComment, R.string.comment);
        }


        if (blogBean.enableComment) {
            holder.setText(R.id.tvSendComment, R.string.send_comment_atlas);
        } else {
            holder.setText(R.id.tvSendComment, R.string.comment_close);
        }



        holder.setText(R.id.tvUserName, blogBean.author);
        holder.setText(R.id.tvUserInfo, blogBean.sourceDesc);
        holder.tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        // While the text can scroll, the parent is told not to intercept touches so a vertical
        // drag scrolls the description instead of the page, and it is released again on ACTION_UP.
        holder.tvDesc.setOnTouchListener((t, event) -> {
            // 支持滚动
            if (canVerticalScroll(holder.tvDesc)) {
                t.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    t.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // Returning false leaves the event to the TextView, so the ScrollingMovementMethod
            // still does the scrolling.
            return false;
        });

        holder.setText(R.id.tvDate, blogBean.publishAtStr);

        String brief = blogBean.brief;

        // The first approver is added on a new line after the brief, so brief "A" with approver
        // "B" gives "A\nB", and an empty brief gives just "B".
        if (!TextUtils.isEmpty(blogBean.firstApprover)) {
            if (!TextUtils.isEmpty(brief)) {
                brief += "\n" + blogBean.firstApprover;
            } else {
                brief = blogBean.firstApprover;
            }
        }

        // The helper's boolean result decides whether the collapse toggle is shown or removed from
        // the layout.
        if (UnfoldTextViewHelper.getInstance(context).getRetractContent(holder.tvDesc, blogBean.title, brief)) {
            holder.setVisible(R.id.tvRetract, true);
        } else {
            holder.setGone(R.id.tvRetract, true);
        }
        // The bottom and right panels are shown only while the player reports playing, and are set
        // to GONE otherwise.
        holder.mTikTokView.setPlayerStateChanged(isPlaying -> {
            if (isPlaying) {
                holder.setVisible(R.id.llBottom, true);
                holder.setVisible(R.id.llRight, true);
            } else {
                holder.setGone(R.id.llBottom, true);
                holder.setGone(R.id.llRight, true);
            }
        });

        // The AI-warning banner appears only when selfDeclaration equals 1; any other value hides
        // it.
        holder.llAiWarning.setVisibility(blogBean.selfDeclaration == 1 ? View.VISIBLE : View.GONE);

    }

    private void checkStatus(TikTokHolder holder, BlogWorksEntity blogBean) {
    }


    /**
     * textView 是否可以上下滚动
     *
     * @param textView
     * @return true-支持
     */
    private boolean canVerticalScroll(TextView textView) {
        //滚动的距离
        int scrollY = textView.getScrollY();
        //textView内容高度
        int scrollRange = textView.getLayout().getHeight();
        //textView 高度 = 内容高度 - paddingTop - paddingBottom
        int scrollExtent = textView.getHeight() - textView.getCompoundPaddingTop() - textView.getCompoundPaddingBottom();
        //内容上下可滚动的距离
        int scrollDifference = scrollRange - scrollExtent;

        // A zero difference means the text fits its box exactly, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // With layout height 600, view height 400 and paddings 20 and 20, the difference is 600 -
        // 360 = 240, so scrollY 0 gives true because 0 < 239; when the text is shorter than the
        // box the difference is negative, so an unscrolled view gives false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Looks up the item's child views once at creation, so convert can reach them through fields.
     */
    public class TikTokHolder extends BaseViewHolder {
        /**
         * Written by convert and read by onViewDetachedFromWindow to find which entry's preload to
         * cancel.
         */
        public int position;
        public ImageView ivUserAvatar, ivLike, ivCollect, thumb;
        public TextView tvDesc, tvUserName, tvUserInfo, tvComment, tvCollect, tvSendComment;
        public TikTokView mTikTokView;
        public FrameLayout video_container;
        public DetailSVideoRelateJournalistsView detailRelateJournalistsView;

        public LinearLayout llAiWarning;

        public TikTokHolder(View itemView) {
            super(itemView);
            // Tags the item view with its holder so code holding only the view can get the holder
            // back.
            itemView.setTag(this);
            video_container = itemView.findViewById(R.id.video_container);
            ivUserAvatar = itemView.findViewById(R.id.ivUserAvatar);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            thumb = itemView.findViewById(R.id.iv_thumb);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            ivLike = itemView.findViewById(R.id.ivLike);
            ivCollect = itemView.findViewById(R.id.ivCollect);
            tvCollect = itemView.findViewById(R.id.tvCollect);
            tvComment = itemView.findViewById(R.id.tvComment);
            tvSendComment = itemView.findViewById(R.id.tvSendComment);
            llAiWarning = itemView.findViewById(R.id.llAiWarning);
            detailRelateJournalistsView = itemView.findViewById(R.id.detailRelateJournalistsView);
        }

    }
}
