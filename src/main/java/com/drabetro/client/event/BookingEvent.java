/*
 * Pairs a live id with its new booked state, both public and set by the constructor.
 */
package com.drabetro.client.event;

/**
 * A live (id) was booked or unbooked.
 */
public class BookingEvent {
    public String id;
    public boolean isBooked;

    public BookingEvent(String id, boolean isBooked) {
        this.id = id;
        this.isBooked = isBooked;
    }
}
