/*
 * Stand-in for DatePicker (cn.aigestudio.datepicker.bizs.themes.DPCNTheme), which no registry serves:
 * the default colours, which the app overrides.
 */
package cn.aigestudio.datepicker.bizs.themes;

public class DPCNTheme extends DPTheme {

    @Override
    public int colorBG() {
        return 0xFFFFFFFF;
    }

    @Override
    public int colorTitleBG() {
        return 0xFFF37B7A;
    }

    @Override
    public int colorTitle() {
        return 0xEEFFFFFF;
    }

    @Override
    public int colorToday() {
        return 0x88F37B7A;
    }

    @Override
    public int colorBGCircle() {
        return 0x44000000;
    }

    @Override
    public int colorG() {
        return 0xEE333333;
    }

    @Override
    public int colorF() {
        return 0xEEC08AA4;
    }

    @Override
    public int colorWeekend() {
        return 0xEEF78082;
    }

    @Override
    public int colorHoliday() {
        return 0x80FED6D6;
    }
}
