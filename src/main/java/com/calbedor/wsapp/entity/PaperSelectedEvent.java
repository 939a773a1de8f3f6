/*
 * Event saying that a paper page or date was chosen, with the page position, item and source. The
 * no-argument form leaves position 0 and item null, so it carries only what setFrom and setDate
 * add.
 */
package com.calbedor.wsapp.entity;

import java.util.Date;

/**
 * 报纸版面/日期选择事件；from 为 "paper"、"pop" 或 "datepicker"
 */
public class PaperSelectedEvent {
    private int position;
    private PaperItem item;
    private String from;
    private Date date;

    public PaperSelectedEvent() {
    }

    public PaperSelectedEvent(int position, PaperItem item, String from) {
        this.position = position;
        this.item = item;
        this.from = from;
    }

    public int getPosition() {
        return position;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
