/*
 * Prepares the arguments before NewsFragment's initData reads them. It makes sure a "menuEntity"
 * exists, building one named after the "title" argument when it is absent, and sets isMp on it.
 */
package com.drabetro.client.ui.oa;

import android.os.Bundle;

import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.ui.news.NewsFragment;

/**
 * The media-accounts page (a bottom tab, a channel page, or a page of the common screen): the
 * news list of the accounts' contents. Its channel is the "menuEntity" argument when there is
 * one (else all the accounts' contents), always read from the accounts' side (isMp).
 */
public class OaMenuFragment extends NewsFragment {

    @Override
    protected void initData() {
        if (getArguments() == null) {
            // Arguments are created when missing, so the lookups below never see null.
            setArguments(new Bundle());
        }
        MenuEntity entity = (MenuEntity) getArguments().getSerializable("menuEntity");
        if (entity == null) {
            entity = new MenuEntity();
            entity.name = getArguments().getString("title");
            getArguments().putSerializable("menuEntity", entity);
        }
        // isMp is set whether the entity came from the arguments or was just built, and always
        // before super.initData runs.
        entity.isMp = true;
        super.initData();
    }
}
