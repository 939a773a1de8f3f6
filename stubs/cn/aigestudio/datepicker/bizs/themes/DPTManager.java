/*
 * Stand-in for DatePicker (cn.aigestudio.datepicker.bizs.themes.DPTManager), which no registry serves:
 * holds the theme every DatePicker draws with.
 */
package cn.aigestudio.datepicker.bizs.themes;

public class DPTManager {

    private static DPTManager instance;

    private DPTheme theme = new DPCNTheme();

    public static DPTManager getInstance() {
        if (instance == null) {
            instance = new DPTManager();
        }
        return instance;
    }

    public void initCalendar(DPTheme theme) {
        this.theme = theme;
    }

    /** The theme set last (the default one before any). */
    public DPTheme theme() {
        return theme;
    }
}
