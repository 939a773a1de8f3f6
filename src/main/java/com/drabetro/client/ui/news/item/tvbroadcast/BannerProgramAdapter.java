/*
 * Renders one row per program in a TV channel's schedule, showing its time span, name and a
 * status: airing now, past with a replay, or not replayable. currentEntity holds the replay being
 * watched, or null while the live program is watched. Tapping a row's play or back-to-live control
 * updates that selection, tells the listener, and redraws every row so only the matching row is
 * highlighted.
 */
package com.drabetro.client.ui.news.item.tvbroadcast;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.TVChannelProgramEntity;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

public class BannerProgramAdapter extends BaseQuickAdapter<TVChannelProgramEntity, BaseViewHolder> {

    /**
     * Receives the chosen program, or null on return to live; when unset, taps only change the
     * highlight.
     */
    private OnItemBtnClickListener mOnItemBtnClickListener;

    /**
     * Compared with rows by startAt and endAt rather than by identity, so an equal program from
     * another list still matches.
     */
    private TVChannelProgramEntity currentEntity;

    public BannerProgramAdapter(int layoutResId, TVChannelProgramEntity currentEntity) {
        super(layoutResId);
        this.currentEntity = currentEntity;
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener onItemBtnClickListener) {
        mOnItemBtnClickListener = onItemBtnClickListener;
    }


    /**
     * Checks the states in order: airing now, then a replay that is open with a non-empty
     * mediaUrl, then neither. A malformed startAt or endAt throws from the parsers below, because
     * nothing catches the parse errors.
     */
    @Override
    protected void convert(BaseViewHolder helper, TVChannelProgramEntity item) {
        TextView timeView = helper.getView(R.id.timeView);
        timeView.setText(getHourMinute(item.startAt) + "-" + getHourMinute(item.endAt));
        TextView nameView = helper.getView(R.id.nameView);
        nameView.setText(item.alias);

        View statusView = helper.getView(R.id.statusView);
        View playingView = helper.getView(R.id.playingView);
        TextView statusTextView = helper.getView(R.id.statusTextView);

        boolean isCurrent = isCurrent(item.startAt, item.endAt);
        if (isCurrent) {
            // 正在直播
            playingView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            statusTextView.setText(R.string.living2);
            // The live row takes the theme color only while no replay is selected, so the
            // highlight sits on whichever row is actually playing.
            if (currentEntity == null) {
                timeView.setTextColor(ContextCompat.getColor(getContext(), R.color.themeColor));
                nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.themeColor));
            } else {
                timeView.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
                nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
            }
        } else if (item.recordOpen && !TextUtils.isEmpty(item.mediaUrl)) {
            // 展示播放按钮
            statusView.setVisibility(View.VISIBLE);
            // The selected replay row swaps its play button for playingView, labeled back-to-live,
            // which clears the selection when tapped.
            if (currentEntity != null && Objects.equals(item.startAt, currentEntity.startAt) && Objects.equals(item.endAt, currentEntity.endAt)) {
                timeView.setTextColor(ContextCompat.getColor(getContext(), R.color.themeColor));
                nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.themeColor));
                playingView.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
                statusTextView.setText(R.string.back_to_living);
            } else {
                timeView.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
                nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
                playingView.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
            }
        } else {
            statusView.setVisibility(View.GONE);
            playingView.setVisibility(View.GONE);
            // Rows without a replay are split by start time: upcoming programs get the muted
            // color, finished ones the primary text color.
            boolean notStart = isNotStart(item.startAt);
            if (notStart) {
                // 未开始
                timeView.setTextColor(ContextCompat.getColor(getContext(), R.color.fly_item_tx2));
                nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.fly_item_tx2));
            } else {
                // 已结束但无回放
                timeView.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
                nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.primaryText));
            }
        }
        // 正在直播的节目不设置点击事件
        if (!isCurrent) {
            // The selection is stored before the refresh, so the redraw marks this row as selected
            // and every other row as unselected.
            statusView.setOnClickListener(v -> {
                currentEntity = item;
                if (mOnItemBtnClickListener != null) {
                    mOnItemBtnClickListener.onItemBtnClick(statusView, item);
                }
                notifyDataSetChanged();
            });
            playingView.setOnClickListener(v -> {
                // 返回直播
                currentEntity = null;
                if (mOnItemBtnClickListener != null) {
                    // Null tells the listener to return to the live stream; statusView is passed
                    // as the view even though the tap came from playingView.
                    mOnItemBtnClickListener.onItemBtnClick(statusView, null);
                }
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Reads hour and minute in the timestamp's own offset and zero-pads each part: 9 hours and 5
     * minutes give "09:05", and 14 and 30 give "14:30".
     */
    private String getHourMinute(String dateTime) {
        OffsetDateTime offsetDateTime = OffsetDateTime.parse(dateTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        int hour = offsetDateTime.getHour();
        int minute = offsetDateTime.getMinute();
        return (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
    }

    /**
     * Keeps only the wall-clock part of each timestamp, dropping its offset, and compares it with
     * the current wall-clock time in Asia/Shanghai. Both ends are exclusive, so a program is not
     * current at its exact start or end.
     */
    private boolean isCurrent(String startTime, String endTime) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

        LocalDateTime start = LocalDateTime.parse(startTime, formatter);
        LocalDateTime end = LocalDateTime.parse(endTime, formatter);
        LocalDateTime now = LocalDateTime.now(ZoneId.of("Asia/Shanghai"));

        return now.isAfter(start) && now.isBefore(end);
    }

    /**
     * Compares instants, so offsets count here; a program starting exactly now is treated as
     * started.
     */
    private boolean isNotStart(String startTime) {
        OffsetDateTime offsetDateTime = OffsetDateTime.parse(startTime);
        OffsetDateTime now = OffsetDateTime.now();

        return offsetDateTime.toInstant().isAfter(now.toInstant());
    }

    public interface OnItemBtnClickListener {
        void onItemBtnClick(View view, TVChannelProgramEntity programEntity);
    }
}
