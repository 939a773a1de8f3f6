/*
 * Binds one NewsItemEntity into a video card: thumbnail, title, summary, like and comment counts,
 * and an author strip for mp posts. bindData stores the entity in a field and wires every click
 * listener. The like and follow buttons call the base-class like and follow methods. likeResult
 * and followResult then change that stored entity in place and redraw the icon, count and follow
 * label without a full rebind. The comment button opens a CommentDialog and posts a
 * FlyCardCoverViewEvent. The share button builds ShareParams for the share dialog.
 */
package com.drabetro.client.ui.card.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.VideoItemCardBinding;
import com.drabetro.client.event.FlyCardCoverViewEvent;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.BaseCardViewsItemView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频
 */
public class VideoItemCardView extends BaseCardViewsItemView<NewsItemEntity> {
    /**
     * Created in initView, so it must exist before bindData or either result callback touches a
     * child view.
     */
    private VideoItemCardBinding binding;
    /**
     * The item last given to bindData; likeResult, followResult and showCommentDialog read and
     * change this object rather than the entity the base class passes in.
     */
    private NewsItemEntity entity;

    public VideoItemCardView(Context context) {
        this(context, null);
    }

    public VideoItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        // The layout is inflated without a parent, so its root is attached by hand with addView,
        // below a top padding taken from a dimension resource.
        binding = VideoItemCardBinding.inflate(LayoutInflater.from(context));
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_125), 0, 0);
        addView(binding.getRoot());
    }

    @Override
    public void bindData(NewsItemEntity entity, List<NewsItemEntity> data, FragmentManager fragmentManager, boolean isAllScreen) {
        // Stored before anything else so that later result callbacks update the same object the
        // listeners below capture.
        this.entity = entity;
        // The thumbnail comes only from the first style entry; with no style data the image view
        // is cleared.
        if (null != entity.style && null != entity.style.data && entity.style.data.size() > 0) {
            Glide.with(getContext())
                    .load(entity.style.data.get(0).thumb)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(binding.ivThumb);
        } else {
            Glide.with(getContext()).clear(binding.ivThumb);
        }
        binding.title.setText(entity.title);
        binding.content.setText(null != entity.summary ? entity.summary : "");
        // A zero or negative count clears the count text rather than writing "0", so the
        // text shows only when there are likes.
        if (entity.likeCount > 0) {
            binding.flyCardLikeCount.setText(String.valueOf(entity.likeCount));
            // The colour is set only in this branch; with zero likes the text is empty, so the old
            // colour does not show.
            binding.flyCardLikeCount.setTextColor(ContextCompat.getColor(getContext(), entity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
        } else {
            binding.flyCardLikeCount.setText("");
        }
        // The comment count is shown only when comments are enabled and the count is positive;
        // otherwise the text is cleared.
        if (entity.enableComment && entity.commentCount > 0) {
            binding.flyCardCommentCount.setText(String.valueOf(entity.commentCount));
        } else {
            binding.flyCardCommentCount.setText("");
        }
        // The heart icon follows isLiked alone, even when the count text is empty.
        if (true == entity.isLiked) {
            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_liked));
        } else {
            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_like));
        }
        // The outcome of like arrives later in likeResult, which flips the icon and adjusts the
        // count.
        binding.flyCardLike.setOnClickListener(v -> like(entity));
        binding.flyCardComment.setOnClickListener(v -> {
            // With comments disabled, a centred toast is shown instead of the dialog.
            if (!entity.enableComment) {
                CustomToastUtils.showCenterScreen(getContext(), R.string.comment_close);
                return;
            }
            showCommentDialog(fragmentManager);
        });
        binding.flyCardShare.setOnClickListener(v -> {
            if (null == entity) {
                return;
            }
            // The share dialog always carries a report button, and postId is used as the share id.
            ShareParams params = new ShareParams.Builder()
                    .shareUrl(entity.shareLink)
                    .hasReportBtn(true)
                    .id(entity.postId)
                    .trackId(entity.trackId)
                    .isMp(entity.mp)
                    .contentType(entity.contentType)
                    .title(entity.title)
                    .thumb(entity.shareImageUrl)
                    .build();
            ShareHelper.getInstance(getContext()).showShareDialog(getContext(), params);
        });
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // theme colour must be in a form such as "#RRGGBB".
        binding.flyGoInfoTx.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
        binding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startDetailActivity(getContext(), new Intent(), entity);
            }
        });
        // The scroll-up hint is hidden in full-screen mode.
        binding.llScrollUp.setVisibility(isAllScreen ? View.GONE : View.VISIBLE);
        if (true == entity.mp) {
            binding.llUser.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(entity.mpAvatar)
                    .placeholder(R.mipmap.default_user_icon)
                    .error(R.mipmap.default_user_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(binding.ivUserAvatar);
            // The avatar, name and introduction all open the author's blog home page for mpUserId.
            binding.ivUserAvatar.setOnClickListener(v -> ActivityUtils.startBlogHomePageActivity(getContext(), new Intent(), entity.mpUserId));
            binding.tvUserName.setText(null != entity.mpName ? entity.mpName : "");
            binding.tvUserName.setOnClickListener(v -> ActivityUtils.startBlogHomePageActivity(getContext(), new Intent(), entity.mpUserId));
            binding.tvUserInfo.setText(null != entity.mpIntroduce ? entity.mpIntroduce : "");
            binding.tvUserInfo.setOnClickListener(v -> ActivityUtils.startBlogHomePageActivity(getContext(), new Intent(), entity.mpUserId));
            ViewUtils.setBackground(getContext(), binding.tvFollow, 1, AppData.getThemeColor(getContext()), "#ffffff", 30);
            if (entity.isFollow) {
                binding.tvFollow.setText(R.string.followed);
            } else {
                binding.tvFollow.setText(R.string.attention);
            }
            // Users cannot follow themselves, so the button is hidden when mpUserId is the
            // signed-in account.
            if (AccountUtils.isYourSelf(getContext(), entity.mpUserId)) {
                binding.tvFollow.setVisibility(View.GONE);
            } else {
                binding.tvFollow.setVisibility(View.VISIBLE);
            }
            binding.tvFollow.setOnClickListener(v -> follow(entity));
        } else {
            binding.llUser.setVisibility(View.GONE);
        }
    }

    @Override
    protected void likeResult(NewsItemEntity entity) {
        super.likeResult(entity);
        // The local count moves by one instead of being reloaded; for example 5 becomes 6 on like,
        // and 1 becomes 0 on unlike, which clears the text.
        this.entity.isLiked = entity.isLiked;
        if (this.entity.isLiked) {
            // A like is tracked with the current user id and the post id; an unlike is not
            // tracked.
            MatomoUtils.getInstance().MatomoTJ(getContext(), MatomoUtils.MATOMO_LIKE, AccountUtils.getUserId(getContext()), entity.postId);
            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_liked));
            this.entity.likeCount++;
            binding.flyCardLikeCount.setText(String.valueOf(this.entity.likeCount));
        } else {
            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_like));
            this.entity.likeCount--;
            // The ternary mixes an int and a String, so String.valueOf receives an Object and
            // yields the number or an empty string.
            binding.flyCardLikeCount.setText(String.valueOf(this.entity.likeCount > 0 ? this.entity.likeCount : ""));
        }
        binding.flyCardLikeCount.setTextColor(ContextCompat.getColor(getContext(), this.entity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
    }

    private void showCommentDialog(FragmentManager fragmentManager) {
        // bindData has not yet run when entity is null, so there is nothing to comment on.
        if (null == entity) {
            return;
        }
        CommentDialog commentDialog = new CommentDialog(this.entity.postId, this.entity.trackId, this.entity.enableComment, this.entity.mp);
        // The post id doubles as the fragment tag, and the cover event is posted once the dialog
        // is shown.
        commentDialog.show(fragmentManager, this.entity.postId);
        EventBus.getDefault().post(new FlyCardCoverViewEvent(1));
    }

    @Override
    protected void followResult(NewsItemEntity entity) {
        super.followResult(entity);
        // Only the label changes here; the button's visibility from bindData stays as it was.
        this.entity.isFollow = entity.isFollow;
        if (this.entity.isFollow) {
            binding.tvFollow.setText(R.string.followed);
        } else {
            binding.tvFollow.setText(R.string.attention);
        }
    }
}
