/*
 * Fills a full-page card for one news item: title, summary, an optional cover, a content-type tag,
 * like, comment and share actions, and an author strip for self-media items. bindData picks the
 * cover height and the scroll-up hint layout from entity.style.model and from line counts
 * estimated by getTitleLine. Clicks go to the base class's like and follow, to CommentDialog,
 * ShareHelper and ActivityUtils. The likeResult and followResult overrides copy new state into the
 * stored entity and redraw the matching views.
 */
package com.drabetro.client.ui.card.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.ArticleItemCardBinding;
import com.drabetro.client.event.FlyCardCoverViewEvent;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.ui.comment.CommentDialog;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.BaseCardViewsItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticleItemCardView extends BaseCardViewsItemView<NewsItemEntity> {
    private ArticleItemCardBinding binding;
    /**
     * Holds the item from the latest bindData. likeResult, followResult and showCommentDialog read
     * and change this field, while the lambdas in bindData use the parameter they captured.
     */
    private NewsItemEntity entity;

    public ArticleItemCardView(Context context) {
        this(context, null);
    }

    public ArticleItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        // Inflates without a parent, then adds the root as this view's child below a fixed top
        // padding.
        binding = ArticleItemCardBinding.inflate(LayoutInflater.from(context));
        setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_125), 0, 0);
        this.addView(binding.getRoot());
    }

    @Override
    public void bindData(NewsItemEntity entity, List<NewsItemEntity> newsItemEntityList, FragmentManager fragmentManager, boolean hideScroll) {
        this.entity = entity;
        binding.title.setText(entity.title != null ? entity.title : "");
        binding.title.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
        binding.content.setText(entity.summary != null ? entity.summary : "");
        // A cover appears only when the style has at least one data entry, and only the first
        // entry's thumb is loaded.
        if (entity.style != null && entity.style.data != null && entity.style.data.size() > 0) {
            String url = entity.style.data.get(0).thumb;
            Glide.with(getContext()).load(url)
                    .placeholder(R.mipmap.icon_default_16_9)
                    .error(R.mipmap.icon_default_not_found_16_9)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(binding.cover);
            binding.rlCover.setVisibility(View.VISIBLE);
            // Models "1" and "3" use a 4:3 cover. Example: if the width dimension resolves to 400
            // px, the cover is 300 px tall.
            if (entity.style.model != null && (entity.style.model.equals("1") || entity.style.model.equals("3"))) {
                binding.cover.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.qb_px_335) * 3 / 4));
                // If either the title or the summary measures under three lines, the scroll hint
                // stays visible with the larger bottom margin. If both reach three lines, the hint
                // is hidden, extra line spacing is added and the margin shrinks.
                if (getTitleLine(binding.title) < 3 || getTitleLine(binding.content) < 3) {
                    binding.tvScrollUp.setVisibility(VISIBLE);
                    ((FrameLayout.LayoutParams) binding.llScrollUp.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_83);
                } else {
                    // setLineSpacing adds this many extra pixels per line with a multiplier of 1.
                    binding.title.setLineSpacing(9, 1);
                    binding.content.setLineSpacing(10, 1);
                    binding.tvScrollUp.setVisibility(GONE);
                    ((FrameLayout.LayoutParams) binding.llScrollUp.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_52);
                }
            } else if (entity.style.model != null && entity.style.model.equals("1+")) {
                // Model "1+" uses a 16:9 cover; a 400 px width gives 225 px.
                binding.cover.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.qb_px_335) * 9 / 16));
                binding.tvScrollUp.setVisibility(VISIBLE);
                ((FrameLayout.LayoutParams) binding.llScrollUp.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_83);
            } else {
                binding.tvScrollUp.setVisibility(VISIBLE);
                ((FrameLayout.LayoutParams) binding.llScrollUp.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_83);
            }
        } else {
            // With no cover, the hint is shown and the same extra line spacing is applied as for
            // long text.
            binding.rlCover.setVisibility(GONE);
            binding.tvScrollUp.setVisibility(VISIBLE);
            ((FrameLayout.LayoutParams) binding.llScrollUp.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.qb_px_83);
            binding.title.setLineSpacing(9, 1);
            binding.content.setLineSpacing(10, 1);
        }

        // h5 and link items share a tag, and NewsItemStyle.isLinkTypeNormal picks between two
        // icons. sp_topic and course items also dim the like and comment icons to 0.2 alpha. Any
        // other type hides the tag.
        if ("h5".equals(entity.contentType) || "link".equals(entity.contentType)) {
            binding.ivCardType.setImageResource(NewsItemStyle.isLinkTypeNormal(entity)
                    ? R.mipmap.fly_icon_link
                    : R.mipmap.fly_icon_link_yundian);
            binding.tvCardType.setText(NewsItemStyle.setLinkTagText(getContext(), entity));
            binding.rlCardType.setVisibility(VISIBLE);
            ViewUtils.setBackground(getContext(), binding.rlCardType, 0, R.color.black_50, R.color.black_50, getResources().getDimensionPixelSize(R.dimen.qb_px_20));
        } else if ("sp_topic".equals(entity.contentType)) {
            binding.ivCardType.setImageResource(R.mipmap.fly_icon_topic);
            binding.tvCardType.setText(getContext().getString(R.string.special_9466));
            binding.rlCardType.setVisibility(VISIBLE);
            ViewUtils.setBackground(getContext(), binding.rlCardType, 0, R.color.black_50, R.color.black_50, getResources().getDimensionPixelSize(R.dimen.qb_px_20));
            binding.flyCardLike.setAlpha(0.2f);
            binding.flyCardComment.setAlpha(0.2f);
        } else if ("mini_program".equals(entity.contentType)) {
            binding.ivCardType.setImageResource(R.mipmap.fly_icon_mini_program);
            binding.tvCardType.setText(getContext().getString(R.string.mini_program));
            binding.rlCardType.setVisibility(VISIBLE);
            ViewUtils.setBackground(getContext(), binding.rlCardType, 0, R.color.black_50, R.color.black_50, getResources().getDimensionPixelSize(R.dimen.qb_px_20));
        } else if ("course".equals(entity.contentType)) {
            binding.ivCardType.setImageResource(R.mipmap.fly_icon_course);
            binding.tvCardType.setText(getContext().getString(R.string.course));
            binding.rlCardType.setVisibility(VISIBLE);
            ViewUtils.setBackground(getContext(), binding.rlCardType, 0, R.color.black_50, R.color.black_50, getResources().getDimensionPixelSize(R.dimen.qb_px_20));
            binding.flyCardLike.setAlpha(0.2f);
            binding.flyCardComment.setAlpha(0.2f);
        } else {
            binding.rlCardType.setVisibility(GONE);
        }

        // Course and topic items get no like or comment listeners and no counts from this method.
        if (!"course".equals(entity.contentType) && !"sp_topic".equals(entity.contentType)) {
            if (true == entity.isLiked) {
                binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_liked));
            } else {
                binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_like));
            }
            binding.flyCardLike.setOnClickListener((v) -> like(entity));

            // A zero or negative count clears the count label's text.
            if (entity.likeCount > 0) {
                binding.flyCardLikeCount.setText(String.valueOf(entity.likeCount));
                // The count turns to the theme color while the item is liked.
                binding.flyCardLikeCount.setTextColor(ContextCompat.getColor(getContext(), entity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));
            } else {
                binding.flyCardLikeCount.setText("");
            }

            // enableComment is read at click time. When it is off, a toast appears instead of the
            // dialog.
            binding.flyCardComment.setOnClickListener((v) -> {
                if (!entity.enableComment) {
                    CustomToastUtils.showCenterScreen(getContext(), R.string.comment_close);
                    return;
                }
                showCommentDialog(fragmentManager);
            });

            // The comment count shows only when comments are enabled and the count is positive;
            // otherwise the label is blank.
            if (entity.enableComment && entity.commentCount > 0) {
                binding.flyCardCommentCount.setText(String.valueOf(entity.commentCount));
            } else {
                binding.flyCardCommentCount.setText("");
            }

        }

        //分享
        binding.flyCardShare.setOnClickListener((v) -> {
            if (entity == null) return;
            // Course items share with only the report button, third-party sharing turned off, the
            // id and the type. Other items also carry the share link, track id, mp flag, title and
            // thumbnail.
            ShareParams shareParams = "course".equals(entity.contentType) ? new ShareParams.Builder()
                    .hasReportBtn(true)
                    .noThirdShare(true)
                    .contentType(entity.contentType)
                    .id(entity.postId)
                    .build() : new ShareParams.Builder()
                    .shareUrl(entity.shareLink)
                    .hasReportBtn(true)
                    .id(entity.postId)
                    .trackId(entity.trackId)
                    .isMp(entity.mp)
                    .contentType(entity.contentType)
                    .title(entity.title)
                    .thumb(entity.shareImageUrl)
                    .build();
            ShareHelper.getInstance(getContext()).showShareDialog(getContext(), shareParams);
        });
        // Color.parseColor throws IllegalArgumentException if the theme color string cannot be
        // parsed.
        binding.flyGoInfoTx.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));

        binding.cardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the feed's article and audio items in their original order, including
                // this item if it qualifies. They are attached to the entity as voiceList before
                // the detail screen opens.
                List<NewsItemEntity> voiceList = new ArrayList<>();
                for (int i = 0; i < newsItemEntityList.size(); i++) {
                    if ("article".equals(newsItemEntityList.get(i).contentType)
                            || "audio".equals(newsItemEntityList.get(i).contentType)) {
                        voiceList.add(newsItemEntityList.get(i));
                    }
                }
                entity.voiceList = voiceList;
                ActivityUtils.startDetailActivity(getContext(), new Intent(), entity);
            }
        });
        // hideScroll hides the whole scroll-up area, whatever the branches above set on
        // tvScrollUp.
        binding.llScrollUp.setVisibility(hideScroll == true ? GONE : VISIBLE);
        //自媒体：显示头像和名称
        if (true == entity.mp) {
            binding.llUser.setVisibility(VISIBLE);
            Glide.with(getContext()).load(entity.mpAvatar)
                    .placeholder(R.mipmap.default_user_icon)
                    .error(R.mipmap.default_user_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(binding.ivUserAvatar);
            binding.ivUserAvatar.setOnClickListener(v -> {
                ActivityUtils.startBlogHomePageActivity(getContext(), new Intent(), entity.mpUserId);
            });
            binding.tvUserName.setText(entity.mpName != null ? entity.mpName : "");
            binding.tvUserName.setOnClickListener(v -> {
                ActivityUtils.startBlogHomePageActivity(getContext(), new Intent(), entity.mpUserId);
            });
            binding.tvUserInfo.setText(entity.mpIntroduce != null ? entity.mpIntroduce : "");
            binding.tvUserInfo.setOnClickListener(v -> {
                ActivityUtils.startBlogHomePageActivity(getContext(), new Intent(), entity.mpUserId);
            });
            //关注
            if (entity.isFollow) {
                binding.tvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.quaternaryText));
                ViewUtils.setBackground(getContext(), binding.tvFollow, 1, R.color.quaternaryText, R.color.white, 30);
                binding.tvFollow.setText(R.string.followed);
            } else {
                binding.tvFollow.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
                ViewUtils.setBackground(getContext(), binding.tvFollow, 1, AppData.getThemeColor(getContext()), "#ffffff", 30);
                binding.tvFollow.setText(R.string.attention);
            }

            //判断是不是本人
            if (AccountUtils.isYourSelf(getContext(), entity.mpUserId)) {
                binding.tvFollow.setVisibility(GONE);
            } else {
                binding.tvFollow.setVisibility(VISIBLE);
            }

            binding.tvFollow.setOnClickListener(v -> {
                follow(entity);
            });
        } else {
            binding.llUser.setVisibility(GONE);
        }
    }

    /**
     * 点赞结果
     */
    @Override
    protected void likeResult(NewsItemEntity entity) {
        // Only isLiked is taken from the result; the count is adjusted locally by one. Example:
        // unliking at a count of 1 leaves 0, and the label is cleared. The Matomo event is sent
        // only for a like.
        super.likeResult(entity);
        this.entity.isLiked = entity.isLiked;
        if (this.entity.isLiked) {
            //Matomo上传点赞事件
            MatomoUtils.getInstance().MatomoTJ(getContext(), MatomoUtils.MATOMO_LIKE, AccountUtils.getUserId(getContext()), entity.postId);

            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_liked));
            this.entity.likeCount++;
            binding.flyCardLikeCount.setText(String.valueOf(this.entity.likeCount));
        } else {
            binding.flyCardLike.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.fly_card_like));
            this.entity.likeCount -= 1;
            binding.flyCardLikeCount.setText(this.entity.likeCount > 0 ? String.valueOf(this.entity.likeCount) : "");
        }
        binding.flyCardLikeCount.setTextColor(ContextCompat.getColor(getContext(), this.entity.isLiked ? R.color.themeColor : R.color.fly_item_tx3));

    }

    private void showCommentDialog(FragmentManager fragmentManager) {
        if (entity == null) return;
        // The dialog is shown with the post id as its fragment tag. Afterwards a
        // FlyCardCoverViewEvent with value 1 is posted to EventBus subscribers.
        CommentDialog dialog = new CommentDialog(entity.postId, entity.trackId, entity.enableComment, entity.mp);
        dialog.show(fragmentManager, entity.postId);
        FlyCardCoverViewEvent flyCardCoverViewEvent = new FlyCardCoverViewEvent(1);
        EventBus.getDefault().post(flyCardCoverViewEvent);
    }

    /**
     * 计算文本显示的行数
     */
    private int getTitleLine(TextView textView) {
        // Measures the text already set on the view, so it must run after setText. The width is a
        // fixed dimension rather than the view's measured width, which lets the count be taken
        // before layout.
        TextPaint paint = textView.getPaint();
        String str = textView.getText().toString();
        int textViewWidth = getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_295);
        // 用于计算文本行数
        StaticLayout staticLayout;
        staticLayout = StaticLayout.Builder.obtain(str, 0, str.length(), paint, textViewWidth).build();
        return staticLayout.getLineCount();
    }

    /**
     * 关注结果
     */
    @Override
    protected void followResult(NewsItemEntity entity) {
        // Copies only isFollow from the result and restyles the button exactly as bindData does.
        super.followResult(entity);
        this.entity.isFollow = entity.isFollow;
        //关注
        if (this.entity.isFollow) {
            binding.tvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.quaternaryText));
            ViewUtils.setBackground(getContext(), binding.tvFollow, 1, R.color.quaternaryText, R.color.white, 30);
            binding.tvFollow.setText(R.string.followed);
        } else {
            binding.tvFollow.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
            ViewUtils.setBackground(getContext(), binding.tvFollow, 1, AppData.getThemeColor(getContext()), "#ffffff", 30);
            binding.tvFollow.setText(R.string.attention);
        }
    }
}
