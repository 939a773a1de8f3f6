/*
 * Shows one saved favorite per row of a RecyclerView list: each bound row displays the favorite's
 * article title, a tap hands that article to the listener given at construction, and a long press
 * offers deletion. Deletion runs as a background delete of the favorite on the server. On success
 * the same Collect object is posted on the global RxBus so other code can drop it from its list;
 * on failure only a toast appears.
 */
package com.calbedor.wsapp.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;
import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.library.util.ToastUtil;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.Collect;
import com.calbedor.wsapp.myinterface.OnItemClickListener;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 收藏类
 */

public class CollectViewProvider extends ItemViewProvider<Collect, CollectViewProvider.ViewHolder> {

    /**
     * May be null, in which case taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public CollectViewProvider(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View root = inflater.inflate(R.layout.item_collect_layout, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final Collect collect) {
        // The row's context is captured so the confirmation dialog can be built from the
        // long-press listener.
        final Context context = holder.itemView.getContext();

        holder.title_txt.setText(collect.getDocValue().getTitle());//新闻标题

        // Listeners are set again on every bind so they close over the Collect now shown in this
        // reused holder.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(context).setMessage("删除收藏吗")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog closes before the request starts; the outcome arrives
                                // later in done().
                                dialog.dismiss();
                                //从服务器删除这个收藏
                                collect.deleteInBackground(new DeleteCallback() {
                                    @Override
                                    public void done(AVException e) {
                                        // A null exception means the server delete succeeded.
                                        if (e == null) {
                                            RxBus.getDefault().post(collect);//删除成功则发送一个消息通知数据更新
                                        } else {
                                            ToastUtil.getInstance().showToast("删除失败");
                                        }
                                    }
                                });
                            }
                        }).setNegativeButton("取消", null)
                        .show();
                // Returning true consumes the long press, so the ordinary tap listener does not
                // also fire.
                return true;
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(collect.getDocValue());
                }
            }
        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        TextView title_txt;

        /**
         * The title view is looked up once per holder, so later binds do not search the view tree
         * again.
         */
        ViewHolder(View itemView) {
            super(itemView);
            title_txt = itemView.findViewById(R.id.title_txt);

        }
    }
}
