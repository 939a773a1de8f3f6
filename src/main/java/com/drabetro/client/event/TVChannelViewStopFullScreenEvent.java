/*
 * Serializable marker event with no fields; its type alone carries the message.
 */
package com.drabetro.client.event;

import java.io.Serializable;

public class TVChannelViewStopFullScreenEvent implements Serializable {
}
