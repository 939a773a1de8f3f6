/*
 * Binds one card in a news-style list for a report item and handles the card's actions. The
 * adapter calls convert for each bound row; it reads the NewsItemEntity plus the menuId given at
 * construction, which switches features: the owner's edit/delete menu appears only under
 * "report_work_list", the topic prefix is dropped under "view_sum" and "created_at", and the
 * category tap does nothing under "classify". Liking posts a star request and flips entity.isLiked
 * on success, then broadcasts a LikeEvent. Editing fetches the full report detail and maps it into
 * a ReportReleaseEntity for ReportReleaseActivity, while deleting posts a BlogWorksEntity flagged
 * as deleted on the EventBus.
 */
package com.drabetro.client.ui.news.item.report;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.BlogWorksEntity;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.ReportDetailEntity;
import com.drabetro.client.data.model.ReportReleaseEntity;
import com.drabetro.client.event.LikeEvent;
import com.drabetro.client.matomo.MatomoUtils;
import com.drabetro.client.matomo.StatisticalUtils;
import com.drabetro.client.ui.dialog.CommonDialog;
import com.drabetro.client.ui.dialog.ThreeOptionsDialog;
import com.drabetro.client.ui.news.NewsItemStyle;
import com.drabetro.client.ui.report.ReportRequest;
import com.drabetro.client.ui.report.homepage.ReporterHomePageActivity;
import com.drabetro.client.ui.report.release.ReportReleaseActivity;
import com.drabetro.client.ui.report.topic.ReportTopicHomeActivity;
import com.drabetro.client.ui.share.ShareParams;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.ShareHelper;
import com.drabetro.client.utils.TaskTipHelper;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.StringUtils;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Item provider registered for NewsItemStyle.REPORT_CONTENT_TYPE that inflates
 * report_content_provider; one instance serves every row of that type in the adapter.
 */
public class ReportContentProvider extends BaseItemProvider<NewsItemEntity> {

    /**
     * Key of the list this provider is shown in, compared with fixed strings during every bind and
     * inside the category tap; it must not be null because equals is called on it directly.
     */
    private String menuId;

    public ReportContentProvider(String menuId) {
        this.menuId = menuId;
    }

    @Override
    public int getItemViewType() {
        return NewsItemStyle.REPORT_CONTENT_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.report_content_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemEntity item) {
        ViewUtils.setNewsItemCardStyleBackground(getContext(), helper.getView(R.id.llVertical));
        helper.setText(R.id.tvTitle, item.title);

        TextView tvDate = helper.getView(R.id.tvDate);
        NewsItemStyle.setDate(tvDate, item, getContext());

        ImageView iconLocation = helper.getView(R.id.iconLocation);
        TextView tvLocation = helper.getView(R.id.tvLocation);
        // An empty or missing location clears the text and hides the pin icon rather than leaving
        // a stale location from a reused row.
        if (!StringUtils.isEmpty(item.geoLocation)) {
            tvLocation.setText(item.geoLocation);
            iconLocation.setVisibility(View.VISIBLE);
        } else {
            tvLocation.setText("");
            iconLocation.setVisibility(View.GONE);
        }
        TextView tvStatus = helper.getView(R.id.tvStatus);
        // Only traceState 1 shows the status label, tinted with the current theme color; any other
        // value hides it.
        if (1 == item.traceState) {
            tvStatus.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        ImageView ivReportMore = helper.getView(R.id.ivReportMore);
        LinearLayout rlMore = helper.getView(R.id.rlMore);
        // The more menu is offered only in the "report_work_list" list and only for the signed-in
        // owner. Within that, review 0 hides the icon and rlMore; otherwise rlMore shows only for
        // review 1. In the dialog, option one (edit) is hidden when review is 1, and option two is
        // always hidden. Example: review 2 shows the icon, hides rlMore, and offers edit plus
        // option three; review 1 shows rlMore and offers only option three.
        if (menuId.equals("report_work_list")) {
            if (AccountUtils.isYourSelfReporter(getContext(), item.uuid)) {
                if (0 == item.review) {
                    ivReportMore.setVisibility(View.GONE);
                    rlMore.setVisibility(View.GONE);
                } else {
                    rlMore.setVisibility(1 == item.review ? View.VISIBLE : View.GONE);
                    ivReportMore.setVisibility(View.VISIBLE);
                    ivReportMore.setOnClickListener(view -> new ThreeOptionsDialog(getContext()).setOneText(getContext().getString(R.string.edit)).setOneGone(1 == item.review || 0 == item.review).setTwoGone(true).setOptionClick(position -> {
                        if (1 == position) {
                            modifyReport(item);
                        } else if (3 == position) {
                            CommonDialog dialog = new CommonDialog(getContext());
                            // Confirming sends the delete request; its callback posts a
                            // BlogWorksEntity carrying the postId with delete set, so EventBus
                            // subscribers can drop the item, and then closes the dialog.
                            dialog.setTitle(getContext().getResources().getString(R.string.delete_confirm)).setCommonDialogClickListener(() -> ReportRequest.getInstance(getContext()).delete(item.postId, ret -> {
                                BlogWorksEntity blogWorksEntity = new BlogWorksEntity();
                                blogWorksEntity.delete = true;
                                blogWorksEntity.postId = item.postId;
                                EventBus.getDefault().post(blogWorksEntity);
                                dialog.dismiss();
                            }));
                            dialog.show();
                        }
                    }).show());
                }
            } else {
                ivReportMore.setVisibility(View.GONE);
            }
        } else {
            ivReportMore.setVisibility(View.GONE);
        }

        TextView tvContent = helper.getView(R.id.tvContent);
        TextView tvContentSpan = helper.getView(R.id.tvContentSpan);
        tvContentSpan.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
        // With a first topic present, tvContent gets "#topic  brief" and tvContentSpan gets only
        // "#topic  " in the theme color. Example: topic "Traffic" and brief "Road closed" give
        // "#Traffic  Road closed" and "#Traffic  ". Only topics.get(0) is shown, and a tap on
        // tvContentSpan opens that topic's home page.
        if (menuId.equals("view_sum") || menuId.equals("created_at") || item.topics == null || item.topics.size() == 0) {
            tvContent.setText(item.brief);
            tvContentSpan.setText("");
        } else {
            tvContent.setText("#" + item.topics.get(0) + "  " + item.brief);
            tvContentSpan.setText("#" + item.topics.get(0) + "  ");
            tvContentSpan.setOnClickListener(v -> {
                Intent intent = new Intent(context, ReportTopicHomeActivity.class);
                intent.putExtra("topicName", item.topics.get(0));
                AnimationUtil.setActivityAnimation(context, intent, 0);
            });
        }

        // Highlighting runs after the content text is set, since it works on the text already in
        // tvContent.
        if (item.highlight != null) {
            ViewUtils.setTitleHighLight(tvContent, item.highlight.title, item.isRed);
        }

        TextView tvComment = helper.getView(R.id.tvComment);
        ViewUtils.setBackground(getContext(), tvComment, 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, 6);
        setCommentText(tvComment, item);

        RelativeLayout rlApplied = helper.getView(R.id.rlApplied);
        ViewUtils.setBackground(getContext(), rlApplied, 0, R.color.color_1AFEAD0D, R.color.color_1AFEAD0D, 20);
        TextView tvApplied = helper.getView(R.id.tvApplied);
        // Shown only when the item is adopted and has a non-empty bonus. Example: bonus "50" gives
        // the applied string followed by "·50".
        if (true == item.adopted && !StringUtils.isEmpty(item.adoptBonus)) {
            tvApplied.setText(getContext().getString(R.string.applied) + "·" + item.adoptBonus);
            rlApplied.setVisibility(View.VISIBLE);
        } else {
            tvApplied.setText("");
            rlApplied.setVisibility(View.GONE);
        }

        TextView tvType = helper.getView(R.id.tvType);
        tvType.setText(item.classifyName);
        ViewUtils.setBackground(getContext(), helper.getView(R.id.rlType), 0, R.color.sixLevelsBackground, R.color.sixLevelsBackground, 20);
        // Opens the shared list screen (page 7) filtered to this item's category via a "classify"
        // MenuEntity carrying classifyId; in the "classify" list the tap does nothing.
        tvType.setOnClickListener(v -> {
            if (!menuId.equals("classify")) {
                Intent intent = new Intent();
                intent.putExtra("title", item.classifyName);
                intent.putExtra("postId", "classify");
                MenuEntity menuEntity = new MenuEntity("classify", item.classifyName);
                menuEntity.cid = item.classifyId;
                intent.putExtra("menuEntity", menuEntity);
                ActivityUtils.startCommonActivity(getContext(), intent, 7);
            }
        });

        TextView tvLike = helper.getView(R.id.tvAssistance);
        ImageView ivAssistance = helper.getView(R.id.ivAssistance);
        if (true == item.isLiked) {
            ivAssistance.setImageResource(R.mipmap.video_list_like);
            tvLike.setTextColor(ContextCompat.getColor(getContext(), R.color.themeColor));
        } else {
            ivAssistance.setImageResource(R.mipmap.iv_like);
            tvLike.setTextColor(ContextCompat.getColor(getContext(), R.color.fly_item_tx2));
        }
        // A count of zero or less shows no number instead of "0".
        tvLike.setText(item.likeCount > 0 ? String.valueOf(item.likeCount) : "");
        ivAssistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like(item);
            }
        });

        ImageView ivShareIcon = helper.getView(R.id.ivShareIcon);
        ivShareIcon.setOnClickListener(v -> {
            if (item == null) return;
            ShareParams params = new ShareParams.Builder()
                    .shareUrl(item.shareLink)
                    .hasReportBtn(true)
                    .noFontSet(true)
                    .id(item.postId)
                    .trackId(item.trackId)
                    .isMp(item.mp)
                    .contentType(item.contentType)
                    .title(item.title)
                    .thumb(item.shareImageUrl)
                    .build();
            ShareHelper.getInstance(getContext()).showShareDialog(getContext(), params);
        });
        // Applied last in the bind, after the card background set at its start.
        NewsItemStyle.setNewsItemCardBlackTheme(getContext(), helper.getView(R.id.llVertical), item);
    }

    void setCommentText(TextView tvComment, NewsItemEntity entity) {
        if (entity.traceLogBean != null) {
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setOnClickListener(null);
            tvComment.setClickable(false);
            switch (entity.traceLogBean.type) {
                case 0:
                    tvComment.setText(entity.traceLogBean.desc);
                    break;
                case 1:
                    tvComment.setText(entity.traceLogBean.desc);
                    break;
                case 2:
                    // Without a reply or its alias there is nothing to link, so the plain desc is
                    // shown instead.
                    if (entity.traceLogBean.reply == null || entity.traceLogBean.reply.replyAlias == null) {
                        tvComment.setText(entity.traceLogBean.desc);
                        return;
                    }
                    // Builds "@alias：reply" by inserting the "@alias" prefix ahead of the
                    // full-width colon. Example: alias "abc" and reply "ok" give at = "@abc"
                    // (length 4) and text "@abc：ok", so the spans below cover indexes 0 to 5,
                    // "@abc：".
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder("：" + entity.traceLogBean.reply.reply);
                    String at = "@" + entity.traceLogBean.reply.replyAlias;
                    stringBuilder.insert(0, at);
                    // LinkMovementMethod is needed for the ClickableSpan to receive taps; without
                    // it the text is only drawn.
                    tvComment.setMovementMethod(LinkMovementMethod.getInstance());
                    // Tapping the alias opens that reporter's home page using the reply's
                    // journalistUuid.
                    stringBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(getContext(), ReporterHomePageActivity.class);
                            intent.putExtra("uuid", entity.traceLogBean.reply.journalistUuid);
                            AnimationUtil.setActivityAnimation(getContext(), intent, 0);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // Removes the link's shadow as well and draws it in the theme color
                            // instead of the default link color.
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);    //去除下划线
                            ds.clearShadowLayer();
                            ds.setColor(Color.parseColor(AppData.getThemeColor(getContext())));
                        }
                    }, 0, at.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // The true flag makes 14 a size in dip, so the alias part keeps the same size
                    // across screen densities.
                    stringBuilder.setSpan(new AbsoluteSizeSpan(14, true), 0, at.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvComment.setText(stringBuilder);
                    break;
                case 3:
                case 5:
                case 6:
                    tvComment.setText(entity.traceLogBean.desc);
                    break;
                case 4:
                    // Type 4 without referenced content or a title falls back to plain desc with
                    // no tap action.
                    if (entity.traceLogBean.content == null || entity.traceLogBean.content.titleX == null) {
                        tvComment.setText(entity.traceLogBean.desc);
                        return;
                    }
                    String desc = "";
                    if (entity.traceLogBean.desc != null) {
                        desc = entity.traceLogBean.desc;
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(desc);
                    String name = "《" + entity.traceLogBean.content.titleX + "》";
                    // Looks for the title wrapped in 《》 inside desc and colors from its start to
                    // the end of the text. Example: desc "Cited in 《X》" with title "X" colors from
                    // the 《 onward. If the wrapped title is absent, including when desc was null
                    // and became "", indexOf returns -1 and nothing is colored.
                    int start = desc.indexOf(name);
                    if (start >= 0) {
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor(AppData.getThemeColor(getContext()))), start, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    tvComment.setText(builder);
                    // The tap opens the referenced content by its postId and contentType. The
                    // listener is cleared at the start of every bind.
                    tvComment.setOnClickListener(v -> {
                        DetailParams params = new DetailParams(false, entity.traceLogBean.content.postId, entity.traceLogBean.content.contentType);
                        ActivityUtils.startDetailActivity(getContext(), new Intent(), params);
                    });
                    break;
                default:
                    tvComment.setVisibility(View.GONE);
                    break;
            }
        } else {
            tvComment.setVisibility(View.GONE);
        }
    }

    /**
     * Likes a report once: an item already liked only shows a toast, since this path never sends
     * an unlike.
     */
    public void like(NewsItemEntity entity) {
        if (true == entity.isLiked) {
            CustomToastUtils.showCenterToastCover(context, context.getString(R.string.you_have_already_liked_it));
            return;
        }

        // Past the guard above isLiked is false, so star is sent as 1; type 1 and service_type
        // "clue_report" label the request.
        JSONObject jsonObject = new JSONObject();
        if (!entity.isLiked) {
            jsonObject.put("star", 1);
        } else {
            jsonObject.put("star", 2);
        }
        jsonObject.put("type", 1);
        jsonObject.put("media_id", entity.postId);
        jsonObject.put("service_type", "clue_report");
        // The state is captured before the request so the success handler flips from the value
        // seen at send time.
        final boolean isLiked = entity.isLiked;
        // The endpoint depends on entity.mp. Success updates only the entity, not the card's
        // views; when it ends liked it records the like in both analytics helpers, posts a
        // LikeEvent with the postId, and shows a success toast unless TaskTipHelper.TaskResult
        // reports it handled the reply.
        CloudBlobRequest.getInstance().postJsonData(entity.mp ? "/guzzle/v1/star" : "/peony/v1/star", jsonObject.toJSONString(), String.class, new CmsSubscriber<String>(getContext()) {
            @Override
            public void onSuccess(String reMsg) {
                entity.isLiked = isLiked ? false : true;
                if (entity.isLiked) {
                    MatomoUtils.getInstance().MatomoTJ(getContext(), MatomoUtils.MATOMO_LIKE, AccountUtils.getUserId(getContext()), entity.postId);
                    StatisticalUtils.getInstance().StatisticalTJ(getContext(), StatisticalUtils.STATISTICAL_LIKE, entity.trackId);
                    EventBus.getDefault().post(new LikeEvent(entity.postId, entity.isLiked));
                    if (!TaskTipHelper.TaskResult(getContext(), reMsg)) {
                        CustomToastUtils.showCenterScreen(getContext(), getContext().getString(R.string.like_successful));
                    }
                }
            }

            @Override
            public void onFailure(final String msg) {
                // On failure the message goes to TaskTipHelper.TaskResult and isLiked stays
                // unchanged.
                TaskTipHelper.TaskResult(getContext(), msg);
            }
        });
    }

    /**
     * Loads the full report and opens the release screen pre-filled for editing. A response code
     * other than 0 does nothing, and any exception while parsing or mapping is printed and
     * swallowed, so no screen opens in either case.
     */
    public void modifyReport(NewsItemEntity entity) {
        ReportRequest.getInstance(getContext()).getReportDetail(entity.postId, ret -> {
            try {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(ret);
                int code = jsonObject.getIntValue("code");
                if (code == 0) {
                    com.alibaba.fastjson.JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    ReportDetailEntity reportDetailEntity = ReportDetailEntity.createReportDetailEntityFromJson(jsonObject1);
                    ReportReleaseEntity entity1 = new ReportReleaseEntity();
                    entity1.post_id = reportDetailEntity.postId;
                    entity1.title = reportDetailEntity.title;
                    entity1.detail = reportDetailEntity.brief;
                    entity1.medias = new ArrayList<>();
                    // Media type 1 maps to "video" and every other type to "image"; a missing meta
                    // or thumb leaves thumb as "" and a missing meta or zero duration leaves
                    // duration 0.
                    for (int i = 0; i < reportDetailEntity.medias.size(); i++) {
                        ReportDetailEntity.MediasBean mediasBean = reportDetailEntity.medias.get(i);
                        String mediaType = "image";
                        if (mediasBean.type == 1)
                            mediaType = "video";
                        String thumb = "";
                        if (mediasBean.meta != null && mediasBean.meta.thumb != null) {
                            thumb = mediasBean.meta.thumb;
                        }
                        long duration = 0;
                        if (mediasBean.meta != null && mediasBean.meta.duration != 0) {
                            duration = mediasBean.meta.duration;
                        }
                        ReportReleaseEntity.ReportMedia reportMedia = new ReportReleaseEntity.ReportMedia(mediaType, mediaType, mediasBean.url, mediasBean.url, thumb, duration);
                        entity1.medias.add(reportMedia);
                    }
                    ReportReleaseEntity.ReportMeta meta = new ReportReleaseEntity.ReportMeta();
                    // classify_id, topic_id and is_public come only from editFill; when it is null
                    // they keep ReportReleaseEntity.ReportMeta's defaults.
                    if (reportDetailEntity.editFill != null) {
                        meta.classify_id = reportDetailEntity.editFill.classifyId;
                    }
                    meta.classify_name = reportDetailEntity.classify_name;
                    // Only the first topic is carried into the edit form.
                    if (reportDetailEntity.topics != null && reportDetailEntity.topics.size() > 0) {
                        meta.topic_name = reportDetailEntity.topics.get(0);
                    }
                    if (reportDetailEntity.editFill != null) {
                        meta.topic_id = reportDetailEntity.editFill.topicId;
                    }
                    meta.geo_code = reportDetailEntity.geo_code;
                    meta.latitude = reportDetailEntity.latitude;
                    meta.longitude = reportDetailEntity.longitude;
                    meta.geo_location = reportDetailEntity.geoLocation;
                    meta.reporterEntityList = reportDetailEntity.atJournalists;
                    meta.contract_name = reportDetailEntity.contractName;
                    meta.contract_phone = reportDetailEntity.contractPhone;
                    if (reportDetailEntity.editFill != null) {
                        meta.is_public = reportDetailEntity.editFill.isPublic;
                    }
                    entity1.meta = meta;
                    // review is copied from the list item rather than from the fetched detail.
                    entity1.review = entity.review;
                    Intent intent = new Intent(getContext(), ReportReleaseActivity.class);
                    intent.putExtra("reportReleaseEntity", entity1);
                    getContext().startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

}
