/*
 * Exposes two plain mutable fields. Pages sharing this model see one another's writes directly,
 * with no change notification.
 */
package com.drabetro.client.data.viewmodel;

import androidx.lifecycle.ViewModel;

import com.drabetro.client.data.model.VideoParams;

/**
 * Short video state shared between the video pages of one activity: the list being played and
 * whether the comments should open on arrival.
 */
public class VideoViewModel extends ViewModel {
    public VideoParams params;
    public boolean positionToComment;
}
