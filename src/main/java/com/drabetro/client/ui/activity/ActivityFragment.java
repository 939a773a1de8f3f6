/*
 * A NewsFragment that is fixed to the "my_activity" channel.
 */
package com.drabetro.client.ui.activity;

import android.os.Bundle;

import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.ui.news.NewsFragment;

/**
 * "My activities": the news list of the user's "my_activity" channel. The common screen adds it
 * without arguments, so it names its channel itself.
 */
public class ActivityFragment extends NewsFragment {

    public ActivityFragment() {
        MenuEntity entity = new MenuEntity();
        entity.id = "my_activity";
        // The arguments are set in the constructor so they exist before the fragment is attached.
        // The channel goes in twice: as the serialized MenuEntity and as the plain postId string.
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuEntity", entity);
        bundle.putString("postId", entity.id);
        setArguments(bundle);
    }
}
