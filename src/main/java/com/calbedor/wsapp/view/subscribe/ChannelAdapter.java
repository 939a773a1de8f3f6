/*
 * Lays out one flat list: position 0 is the my-channels header, then one cell per entry of
 * mMyChannels, then each candidate group as a header followed by its cells. getItemViewType and
 * groupPosition both walk this layout by subtracting header-plus-size blocks, so every lookup
 * depends on the lists' current sizes. Clicks move Channel objects in place between mMyChannels
 * and the groups and then call notifyDataSetChanged. onItemMove reorders mMyChannels as
 * ItemTouchHelper reports drags.
 */
package com.calbedor.wsapp.view.subscribe;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.wsapp.entity.Channel;

import java.util.List;

/**
 * 栏目编辑：“我的栏目”标题行（返回、编辑/完成）与各栏目格（类型 1），每组候选的标题行（类型 2）与栏目格（类型 3）。
 * 点我的栏目打开它，编辑状态下点掉未固定的栏目移回第一组；点候选栏目加入我的栏目；长按我的栏目拖动排序。
 * 各列表原地修改，由调用方保存
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemDragHelperCallback.OnItemMoveListener {
    /**
     * These values are also the view types that RecyclerView uses to reuse holders, and each one
     * matches one layout built in onCreateViewHolder.
     */
    static final int TYPE_MY_HEADER = 0;
    static final int TYPE_MY = 1;
    static final int TYPE_OTHER_HEADER = 2;
    static final int TYPE_OTHER = 3;

    private final Context mContext;
    private final ItemTouchHelper mItemTouchHelper;
    private final List<Channel> mMyChannels;
    private final List<String> mGroupNames;
    private final List<List<Channel>> mGroups;
    private ChannelItemListener mItemListener;
    /**
     * Editing mode. While it is on, removable cells show a trailing "×", and clicking one moves it
     * out instead of opening it.
     */
    private boolean mEditing;

    public ChannelAdapter(Context context, ItemTouchHelper helper, List<Channel> myChannels, List<String> groupNames,
                          List<List<Channel>> groups) {
        mContext = context;
        mItemTouchHelper = helper;
        mMyChannels = myChannels;
        mGroupNames = groupNames;
        mGroups = groups;
    }

    public void setItemListener(ChannelItemListener listener) {
        mItemListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 of my channels and groups of sizes 2 and 4 give 1 + 3 + (1 + 2) + (1 + 4) =
        // 12 rows.
        int count = 1 + mMyChannels.size();
        for (List<Channel> group : mGroups) {
            count += 1 + group.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MY_HEADER;
        }
        if (position <= mMyChannels.size()) {
            return TYPE_MY;
        }
        // p becomes the offset within the group section. In the example above, position 4 gives p
        // = 0, the first group's header.
        int p = position - 1 - mMyChannels.size();
        for (List<Channel> group : mGroups) {
            if (p == 0) {
                return TYPE_OTHER_HEADER;
            }
            if (p <= group.size()) {
                return TYPE_OTHER;
            }
            // Skips this group's whole block, header included.
            p -= 1 + group.size();
        }
        // This is reached only for a position past every group, and that position is then treated
        // as a cell.
        return TYPE_OTHER;
    }

    /**
     * 位置所在的候选组序号与组内位置（标题行的组内位置为 -1）
     */
    private int[] groupPosition(int position) {
        // Tracing position 8 with 3 channels and groups of 2 and 4: p = 4, group 0 is skipped so p
        // = 1, and the result is {1, 0}. p = 0 marks a header, which yields -1.
        int p = position - 1 - mMyChannels.size();
        for (int i = 0; i < mGroups.size(); i++) {
            if (p <= mGroups.get(i).size()) {
                return new int[]{i, p - 1};
            }
            p -= 1 + mGroups.get(i).size();
        }
        // Callers index the lists with this result directly, so they must pass only positions that
        // fall inside a group.
        return new int[]{-1, -1};
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The header's children are in the order back, title, edit, and onBindViewHolder reaches
        // them by the indexes 0 and 2.
        if (viewType == TYPE_MY_HEADER) {
            LinearLayout header = new LinearLayout(mContext);
            header.setPadding(24, 24, 24, 24);
            TextView back = cell("返回");
            TextView title = cell("我的栏目");
            TextView edit = cell("编辑");
            header.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            header.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = header;
        } else if (viewType == TYPE_OTHER_HEADER) {
            TextView title = cell("");
            title.setGravity(Gravity.LEFT);
            title.setPadding(24, 24, 24, 24);
            view = title;
        } else {
            TextView tv = cell("");
            tv.setBackgroundColor(Color.parseColor("#F2F2F2"));
            view = tv;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous holder is enough, because binding works on itemView directly.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    private TextView cell(String text) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(8, 20, 8, 20);
        return tv;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MY_HEADER) {
            LinearLayout header = (LinearLayout) holder.itemView;
            // Listeners are set again on every bind because holders are reused for other rows.
            header.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemListener != null) {
                        mItemListener.onBackClick();
                    }
                }
            });
            TextView edit = (TextView) header.getChildAt(2);
            edit.setText(mEditing ? "完成" : "编辑");
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling rebinds every row so the header label and all "×" marks update
                    // together.
                    mEditing = !mEditing;
                    notifyDataSetChanged();
                }
            });
        } else if (type == TYPE_MY) {
            // Position 1 is the first of my channels, which is why 1 is subtracted.
            Channel channel = mMyChannels.get(position - 1);
            ((TextView) holder.itemView).setText(mEditing && channel.getIsFix() != 1 ? channel.getTitle() + " ×" : channel.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the holder's current adapter position rather than the bound
                    // one, because drags shift rows through notifyItemMoved without rebinding.
                    int index = holder.getAdapterPosition() - 1;
                    if (!mEditing) {
                        if (mItemListener != null) {
                            mItemListener.onItemClick(v, index);
                        }
                    } else if (mMyChannels.get(index).getIsFix() != 1 && !mGroups.isEmpty()) {
                        // A removed channel goes to the front of group 0, so it comes first among
                        // that group's candidates.
                        mGroups.get(0).add(0, mMyChannels.remove(index));
                        notifyDataSetChanged();
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press hands the holder to the ItemTouchHelper, and the moves it
                    // reports arrive in onItemMove.
                    mItemTouchHelper.startDrag(holder);
                    return true;
                }
            });
        } else if (type == TYPE_OTHER_HEADER) {
            int group = groupPosition(position)[0];
            // Only the group index is used. A null or short name list falls back to a default
            // title.
            String name = mGroupNames != null && group < mGroupNames.size() ? mGroupNames.get(group) : "推荐栏目";
            ((TextView) holder.itemView).setText(name);
        } else {
            int[] gp = groupPosition(position);
            ((TextView) holder.itemView).setText(mGroups.get(gp[0]).get(gp[1]).getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group slot is recomputed at click time, because earlier additions and
                    // removals shift positions.
                    int[] at = groupPosition(holder.getAdapterPosition());
                    // The channel is appended to the end of my channels, and its group shrinks by
                    // one.
                    mMyChannels.add(mGroups.get(at[0]).remove(at[1]));
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Adapter positions include the header row, so both are reduced by 1. Dragging from
        // position 2 to position 1 moves the second channel to the front.
        mMyChannels.add(toPosition - 1, mMyChannels.remove(fromPosition - 1));
        // Only the move is reported, so the other rows are not rebound in the middle of a drag.
        notifyItemMoved(fromPosition, toPosition);
    }
}
