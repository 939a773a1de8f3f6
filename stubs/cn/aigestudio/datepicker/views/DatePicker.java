/*
 * Stand-in for DatePicker (cn.aigestudio.datepicker.views.DatePicker), which no registry serves: shows
 * one month (title with arrows to the months around it, weekday row, day grid), marks the selected
 * day, and in SINGLE mode hands a tapped day to the OnDatePickedListener as "yyyy-M-d". A fling turns
 * the month: up/down when vertical scrolling is on, left/right when it is off. Colours come from
 * DPTManager's theme, read each time the view draws.
 */
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.bizs.themes.DPTheme;
import cn.aigestudio.datepicker.cons.DPMode;

import java.util.Calendar;

public class DatePicker extends View {

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private int year;
    /** 1-based, as the app passes it. */
    private int month;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private boolean todayDisplay = true;
    private boolean scrollVertical = true;
    private DPMode mode;
    private OnDatePickedListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        paint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (scrollVertical && Math.abs(velocityY) > Math.abs(velocityX)) {
                    turnMonth(velocityY < 0 ? 1 : -1);
                } else if (!scrollVertical && Math.abs(velocityX) > Math.abs(velocityY)) {
                    turnMonth(velocityX < 0 ? 1 : -1);
                }
                return true;
            }
        });
    }

    /** The stand-in knows no festivals; there is nothing to show or hide. */
    public void setFestivalDisplay(boolean display) {
    }

    public void setTodayDisplay(boolean display) {
        todayDisplay = display;
        invalidate();
    }

    /** The stand-in knows no public holidays; there is nothing to show or hide. */
    public void setHolidayDisplay(boolean display) {
    }

    /** The stand-in knows no deferred (swapped) working days; there is nothing to show or hide. */
    public void setDeferredDisplay(boolean display) {
    }

    /** Shows the given month; month counts from 1. */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    /** Marks a day given as "yyyy-M-d". */
    public void setSelectedDate(String date) {
        String[] parts = date.split("-");
        selectedYear = Integer.parseInt(parts[0].trim());
        selectedMonth = Integer.parseInt(parts[1].trim());
        selectedDay = Integer.parseInt(parts[2].trim());
        invalidate();
    }

    public void setScrollVerticalEnalbe(boolean enable) {
        scrollVertical = enable;
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        this.listener = listener;
    }

    private float titleHeight() {
        return 48 * getResources().getDisplayMetrics().density;
    }

    private float weekHeight() {
        return 32 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = (int) (titleHeight() + weekHeight() + 6 * width / 7f * 0.8f);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private Calendar firstOfMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DPTheme theme = DPTManager.getInstance().theme();
        float w = getWidth();
        float titleH = titleHeight();
        float weekH = weekHeight();
        float cellW = w / 7;
        float cellH = (getHeight() - titleH - weekH) / 6;

        paint.setColor(theme.colorTitleBG());
        canvas.drawRect(0, 0, w, titleH + weekH, paint);
        paint.setColor(theme.colorBG());
        canvas.drawRect(0, titleH + weekH, w, getHeight(), paint);

        paint.setColor(theme.colorTitle());
        paint.setTextSize(titleH * 0.4f);
        float baseline = titleH / 2 - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(year + "年" + month + "月", w / 2, baseline, paint);
        canvas.drawText("‹", w / 8, baseline, paint);
        canvas.drawText("›", w * 7 / 8, baseline, paint);
        paint.setTextSize(weekH * 0.45f);
        baseline = titleH + weekH / 2 - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellW * i + cellW / 2, baseline, paint);
        }

        Calendar c = firstOfMonth();
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar now = Calendar.getInstance();
        paint.setTextSize(Math.min(cellW, cellH) * 0.4f);
        for (int day = 1; day <= days; day++) {
            int index = offset + day - 1;
            int column = index % 7;
            float cx = cellW * column + cellW / 2;
            float cy = titleH + weekH + cellH * (index / 7) + cellH / 2;
            if (year == selectedYear && month == selectedMonth && day == selectedDay) {
                paint.setColor(theme.colorBGCircle());
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.42f, paint);
            }
            boolean today = year == now.get(Calendar.YEAR) && month == now.get(Calendar.MONTH) + 1
                    && day == now.get(Calendar.DAY_OF_MONTH);
            if (todayDisplay && today) {
                paint.setColor(theme.colorToday());
            } else if (column == 0 || column == 6) {
                paint.setColor(theme.colorWeekend());
            } else {
                paint.setColor(theme.colorG());
            }
            canvas.drawText(String.valueOf(day), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        float titleH = titleHeight();
        float top = titleH + weekHeight();
        if (y < titleH) {
            if (x < getWidth() / 4f) {
                turnMonth(-1);
            } else if (x > getWidth() * 3 / 4f) {
                turnMonth(1);
            }
            return;
        }
        if (y < top) {
            return;
        }
        Calendar c = firstOfMonth();
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) ((y - top) / ((getHeight() - top) / 6));
        int day = row * 7 + column - (c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) + 1;
        // In MULTIPLE mode a tap selects nothing in this stub, unlike the library, which collects
        // the tapped days for its OnDateSelectedListener.
        if (day < 1 || day > c.getActualMaximum(Calendar.DAY_OF_MONTH) || mode != DPMode.SINGLE) {
            return;
        }
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        invalidate();
        if (listener != null) {
            listener.onDatePicked(year + "-" + month + "-" + day);
        }
    }

    private void turnMonth(int step) {
        Calendar c = firstOfMonth();
        c.add(Calendar.MONTH, step);
        setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }
}
