/*
 * Stand-in for DatePicker (cn.aigestudio.datepicker.cons.DPMode), which no registry serves: how a
 * DatePicker picks. SINGLE: a tap on a day picks that date.
 */
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    /**
     * The library also has MULTIPLE.
     */
    SINGLE
}
