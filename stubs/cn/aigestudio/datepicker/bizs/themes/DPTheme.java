/*
 * Stand-in for DatePicker (cn.aigestudio.datepicker.bizs.themes.DPTheme), which no registry serves: the
 * colours a DatePicker draws with, asked for each time it draws.
 */
package cn.aigestudio.datepicker.bizs.themes;

public abstract class DPTheme {

    /** Background of the month grid. */
    public abstract int colorBG();

    /** Background of the title bar (month and arrows) and of the weekday row. */
    public abstract int colorTitleBG();

    /** Text of the title bar and of the weekday row. */
    public abstract int colorTitle();

    /** Today's number, when today is shown. */
    public abstract int colorToday();

    /** The circle behind the selected day. */
    public abstract int colorBGCircle();

    /** A weekday's number (Gregorian calendar). */
    public abstract int colorG();

    /** A festival's name; the stand-in knows no festivals, so this is never drawn. */
    public abstract int colorF();

    /** A Saturday's or Sunday's number. */
    public abstract int colorWeekend();

    /** A public holiday's mark; the stand-in knows no holidays, so this is never drawn. */
    public abstract int colorHoliday();
}
