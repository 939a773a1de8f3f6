/*
 * Binds CommentSection rows for the comment lists. convertHeader draws a first-level comment and
 * hides its more-replies link once isExpand is set. convert draws a reply and shows the pack-up
 * bar only on the last reply of a group. Both use bindComment for name, text, like state and
 * avatar. The ids registered in the constructor are the ones the screens' child click and
 * long-click listeners receive.
 */
package com.drabetro.client.ui.comment;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.CommentEntity;
import com.drabetro.client.data.model.CommentSection;

import java.util.List;

/**
 * Comment rows: a first-level comment is a header row with a "more replies" link until its replies
 * are shown, a reply is an item row whose "pack up" bar the screens show under the last reply.
 * Like, reply and more-replies are child clicks, long press on a row is a child long click.
 */
public class CommentSectionQuickAdapter extends BaseSectionQuickAdapter<CommentSection, BaseViewHolder> {

    /**
     * Service the comments belong to ("clue_report" for reports); null for content items.
     */
    private String serviceType;

    public CommentSectionQuickAdapter(int headerLayout, int itemLayout, List<CommentSection> data) {
        super(headerLayout, itemLayout, data);
        addChildClickViewIds(R.id.rlLike, R.id.tvReply, R.id.llMoreComment);
        // Only tvContent is registered for long clicks; a long press elsewhere on the row fires no
        // child long click.
        addChildLongClickViewIds(R.id.tvContent);
    }

    public CommentSectionQuickAdapter(int headerLayout, int itemLayout, List<CommentSection> data, String serviceType) {
        this(headerLayout, itemLayout, data);
        this.serviceType = serviceType;
    }

    @Override
    protected void convertHeader(@NonNull BaseViewHolder holder, @NonNull CommentSection item) {
        bindComment(holder, item.comment);
        holder.setGone(R.id.llMoreComment, item.isExpand);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommentSection item) {
        bindComment(holder, item.comment);
        // The bar stays visible under the last reply of a comment once the replies are loaded.
        int position = getData().indexOf(item);
        boolean lastReply = position == getData().size() - 1 || getData().get(position + 1).isHeader();
        holder.setGone(R.id.llPackUp, !lastReply);
    }

    private void bindComment(BaseViewHolder holder, CommentEntity comment) {
        // The user's name wins when present; otherwise alias is used, and a null becomes an empty
        // string.
        String name = comment.user != null && !TextUtils.isEmpty(comment.user.name) ? comment.user.name : comment.alias;
        holder.setText(R.id.tvName, name == null ? "" : name);
        holder.setText(R.id.tvContent, comment.content == null ? "" : comment.content);
        // A count of 0 or less shows no number.
        holder.setText(R.id.tvLikeCount, comment.starCount > 0 ? String.valueOf(comment.starCount) : "");
        holder.getView(R.id.ivLike).setSelected(comment.star);
        // The like icon is dimmed to 0.4 alpha when not liked.
        holder.getView(R.id.ivLike).setAlpha(comment.star ? 1f : 0.4f);
        ImageView avatar = holder.getView(R.id.ivAvatar);
        if (comment.user != null && !TextUtils.isEmpty(comment.user.avatar)) {
            // The default icon is the placeholder while loading and the image when there is no
            // avatar.
            Glide.with(avatar).load(comment.user.avatar).placeholder(R.mipmap.default_user_icon).into(avatar);
        } else {
            avatar.setImageResource(R.mipmap.default_user_icon);
        }
    }
}
