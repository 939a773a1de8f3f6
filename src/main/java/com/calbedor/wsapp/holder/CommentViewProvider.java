/*
 * Shows one comment per row: the author's avatar and nickname, the comment text, and its creation
 * day as year-month-day. The delete flag chosen at construction switches every row between two
 * modes. With it set, the row also shows the article title, tapping the title passes that article
 * to the listener, and a long press offers to delete the comment on the server, posting the
 * deleted Comment on the global RxBus on success. With it clear, the title is hidden and a long
 * press does nothing visible.
 */
package com.calbedor.wsapp.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.Comment;
import com.calbedor.wsapp.myinterface.OnItemClickListener;
import com.calbedor.wsapp.utils.ImageLoaderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 评论类
 */

public class CommentViewProvider extends ItemViewProvider<Comment, CommentViewProvider.ViewHolder> {

    /**
     * Assigned only in the constructor, so every row bound by one provider shares the same mode.
     */
    private boolean delete = false;//是否可以删除评论

    /**
     * Used only by the title tap, which exists only when delete is set; may be null.
     */
    private OnItemClickListener onItemClickListener;

    public CommentViewProvider(boolean delete, OnItemClickListener onItemClickListener) {
        this.delete = delete;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_comment_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final Comment comment) {
        final Context context = holder.itemView.getContext();

        // Reset to the default head first because holders are reused; otherwise a row with no
        // avatar could keep the previous row's picture.
        holder.img_user.setImageResource(R.drawable.ic_default_head);
        // With no user, neither the name nor the avatar is set during this bind.
        if (comment.getUser() != null) {
            holder.user_name.setText(comment.getUser().getNickName());//评论者
            // A null or empty avatar URL keeps the default head.
            if (!TextUtils.isEmpty(comment.getUser().getUserAvatar())) {
                ImageLoaderUtil.newInstance().loadImageSquare(context, comment.getUser().getUserAvatar(), holder.img_user);
            }
        }
        holder.content_txt.setText(comment.getContent());//评论内容
        // The title row appears only in deletable mode; GONE otherwise, so it takes no space.
        if (delete) {
            holder.title_txt.setText(comment.getDocValue().getTitle());//新闻标题
            holder.title_txt.setVisibility(View.VISIBLE);
            holder.title_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        onItemClickListener.onItemClick(comment.getDocValue());
                    }
                }
            });
        } else {
            holder.title_txt.setVisibility(View.GONE);
        }
        holder.time_txt.setText(getTime(comment.getCreatedAt()));//评论时间

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Checked at press time, but since delete never changes after construction, it
                // matches the mode the row was bound in.
                if (delete) {//可以删除评论
                    new AlertDialog.Builder(context).setMessage("删除评论吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    //从服务器删除这个评论
                                    comment.deleteInBackground(new DeleteCallback() {
                                        @Override
                                        public void done(AVException e) {
                                            // A null exception means the delete succeeded.
                                            if (e == null) {
                                                RxBus.getDefault().post(comment);//删除成功则发送一个消息通知数据更新
                                            } else {
                                                ToastUtil.getInstance().showToast("删除失败");
                                            }
                                        }
                                    });
                                }
                            }).setNegativeButton("取消", null)
                            .show();
                }
                // true is returned even when delete is false, so the press is consumed in both
                // modes.
                return true;
            }
        });

    }

    /**
     * The pattern yyyy-MM-dd pads month and day to two digits, so a ninth day prints as 09. A new
     * formatter is built on every call, so no instance is shared; it uses the device's default
     * locale and time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        CircleImageView img_user;
        @NonNull
        TextView user_name;
        @NonNull
        TextView time_txt;
        @NonNull
        TextView content_txt;
        @NonNull
        TextView title_txt;

        /**
         * Each view is found once per holder and kept for later binds.
         */
        ViewHolder(View itemView) {
            super(itemView);
            img_user = itemView.findViewById(R.id.img_user);
            user_name = itemView.findViewById(R.id.user_name);
            time_txt = itemView.findViewById(R.id.time_txt);
            content_txt = itemView.findViewById(R.id.content_txt);
            title_txt = itemView.findViewById(R.id.title_txt);
        }
    }
}
