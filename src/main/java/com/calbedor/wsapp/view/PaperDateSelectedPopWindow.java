/*
 * A full-width popup holding a single-selection DatePicker; picking a day parses the picker's date
 * string, posts a PaperSelectedEvent tagged "datepicker" on RxBus and dismisses. Order matters:
 * the constructor sets selectedDate first, then initView applies the theme and reads selectedDate
 * to place the picker, and only then is the content view set. setSelectedDate can move the picker
 * later, and a tap on view_background dismisses the popup.
 */
package com.calbedor.wsapp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.aigestudio.datepicker.bizs.themes.DPCNTheme;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.bizs.themes.DPTheme;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.calbedor.library.rx.bus.RxBus;
import com.calbedor.wsapp.R;
import com.calbedor.wsapp.entity.PaperSelectedEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PaperDateSelectedPopWindow extends PopupWindow {

    /**
     * Shared by all instances; it formats the selection for the picker and parses the strings the
     * picker returns. Month and day are not zero-padded, so the fifth day of the third month gives
     * "3" and "5", not "03" and "05".
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
    private Date selectedDate = new Date();
    /**
     * The picker of this window. setSelectedDate updates it once initView has built it.
     */
    private DatePicker picker;

    public PaperDateSelectedPopWindow(Context context,  int popHeight, Date readDate) {
        super();
        // Runs before initView, while picker is still null, so it only sets
        // the field. It also overrides any earlier date with today. readDate is passed on but not
        // read.
        setSelectedDate(new Date());
        View inflate = LayoutInflater.from(context).inflate(R.layout.popu_paper_date_selected, null, true);
        initView(context, inflate, readDate);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(popHeight);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        setContentView(inflate);
    }

    private void initView(Context context, View contentView,Date readDate ) {
        contentView.findViewById(R.id.view_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // NXTheme is a field initializer, so it already exists when the constructor calls
        // initView; it has to be applied before the picker is configured.
        DPTManager.getInstance().initCalendar(NXTheme);
        picker = contentView.findViewById(R.id.main_dp);
        picker.setFestivalDisplay(false);
        picker.setTodayDisplay(false);
        picker.setHolidayDisplay(false);
        picker.setDeferredDisplay(false);
        // Date.getYear counts from 1900 and getMonth is zero-based, so adding 1900 and 1 gives the
        // calendar year and a month from 1 to 12.
        picker.setDate(selectedDate.getYear()+1900, selectedDate.getMonth()+1);
        picker.setSelectedDate(dateFormat.format(selectedDate));
        picker.setScrollVerticalEnalbe(false);
        picker.setMode(DPMode.SINGLE);
        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                try {
                    PaperSelectedEvent selectedEvent = new PaperSelectedEvent();
                    selectedEvent.setFrom("datepicker");
                    // If parsing throws, the exception is printed, no event is posted, and the
                    // popup is still dismissed below.
                    selectedEvent.setDate(dateFormat.parse(date));
                    RxBus.getDefault().post(selectedEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });
    }

    /**
     * Before initView the date is only stored; afterwards the picker also jumps to that month and
     * marks the day.
     */
    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
        if(picker != null) {
            picker.setDate(this.selectedDate.getYear() + 1900, this.selectedDate.getMonth() + 1);
            picker.setSelectedDate(dateFormat.format(this.selectedDate));
        }
    }

    /**
     * Most colors are looked up through getContentView's resources, so these methods depend on the
     * content view that the constructor sets last; the title is plain white and the circle
     * background is a fixed parsed color.
     */
    private DPTheme NXTheme = new DPCNTheme() {
        @Override
        public int colorBG() {
            return getContentView().getResources().getColor(R.color.common_bg_light);
        }

        @Override
        public int colorTitleBG() {
            return getContentView().getResources().getColor(R.color.colorAccent);
        }

        @Override
        public int colorTitle() {
            return Color.WHITE;
        }

        @Override
        public int colorToday() {
            return getContentView().getResources().getColor(R.color.colorAccent);
        }
        @Override
        public int colorBGCircle() {
            return Color.parseColor("#88f44b50");
        }

        @Override
        public int colorG() {
            return getContentView().getResources().getColor(R.color.colorAccent);
        }

        @Override
        public int colorF() {
            return getContentView().getResources().getColor(R.color.colorPrimary);
        }

        @Override
        public int colorWeekend() {
            return getContentView().getResources().getColor(R.color.common_tv_dark);
        }

        @Override
        public int colorHoliday() {
            return getContentView().getResources().getColor(R.color.common_tv_dark);
        }
    };

}
