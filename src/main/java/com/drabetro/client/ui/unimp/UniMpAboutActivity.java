/*
 * Shows an about page built from four intent extras: icon URL, name, version and brief text.
 * initData copies the extras into fields, which afterInitView then renders along with a themed
 * button.
 */
package com.drabetro.client.ui.unimp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.config.AppData;
import com.drabetro.client.databinding.ActivityUnimpAboutBinding;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.StringUtils;

public class UniMpAboutActivity extends BaseActivity<ActivityUnimpAboutBinding> {

    private String icon, name,version,brief;

    @Override
    protected void initData() {
        // A missing extra leaves its field null, which the display code below turns into an empty
        // string.
        icon = getIntent().getStringExtra("icon");
        name = getIntent().getStringExtra("name");
        version = getIntent().getStringExtra("version");
        brief = getIntent().getStringExtra("brief");
    }

    @Override
    protected void afterInitView() {
        // The RESOURCE strategy keeps only the decoded image in the disk cache, not the original
        // download.
        Glide.with(activity).load(icon).placeholder(R.mipmap.icon_default_1_1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewBinding.showImage);
        viewBinding.showName.setText(StringUtils.isEmpty(name) ? "" : name);
        viewBinding.showName.setTypeface(TypefaceUtils.getMediumTypeface(this));
        // The "V" prefix is always shown, so a missing version displays as "V" alone.
        viewBinding.showVersion.setText("V" + (StringUtils.isEmpty(version) ? "" : version));
        viewBinding.showVersion.setTypeface(TypefaceUtils.getMediumTypeface(this));
        viewBinding.showBrief.setText(StringUtils.isEmpty(brief) ? "" : brief);
        ViewUtils.setBackground(activity, viewBinding.enterUniMp, 0, AppData.getThemeColor(activity), AppData.getThemeColor(activity), 6);
        viewBinding.enterUniMp.setTypeface(TypefaceUtils.getBoldTypeface(this));
        // The enter button only finishes this activity.
        viewBinding.enterUniMp.setOnClickListener(view -> finish());
    }
}
