/*
 * Binds each share button to a label and an icon chosen by its entity's numeric type. The caller
 * picks the item layout, which must contain tvShareName and ivShareIcon. Only the label and icon
 * are set here; what a tap does is left to whoever handles clicks on the adapter.
 */
package com.drabetro.client.ui.share;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drabetro.client.R;
import com.drabetro.client.data.model.ShareModuleEntity;

/**
 * Buttons of the share sheet, one per ShareModuleEntity type: 1 WeChat, 2 Moments, 3 Weibo, 4 QQ,
 * 5 QZone, 6 copy link, 7 report, 8 save QR code, 9 poster, 10 save poster, 13 font size.
 */
public class ShareAdapter extends BaseQuickAdapter<ShareModuleEntity, BaseViewHolder> {

    public ShareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShareModuleEntity item) {
        // Both hold resource ids, and every branch of the switch below sets them.
        int name;
        int icon;
        switch (item.type) {
            case 1:
                name = R.string.share_wechat;
                icon = R.drawable.login_share_wechat;
                break;
            case 2:
                name = R.string.share_wechat_moments;
                icon = R.drawable.login_share_moments;
                break;
            case 3:
                name = R.string.share_weibo;
                icon = R.drawable.login_share_weibo;
                break;
            case 4:
                name = R.string.share_qq;
                icon = R.drawable.login_share_qq;
                break;
            case 5:
                name = R.string.login_share_qzone;
                icon = R.drawable.login_share_qzone;
                break;
            case 6:
                name = R.string.login_share_copy_link;
                icon = R.drawable.login_share_link;
                break;
            case 7:
                name = R.string.report;
                icon = R.drawable.login_share_report;
                break;
            // Saving the QR code and saving the poster use the same icon with different labels.
            case 8:
                name = R.string.login_share_save_qrcode;
                icon = R.drawable.login_share_save;
                break;
            case 10:
                name = R.string.login_share_save_poster;
                icon = R.drawable.login_share_save;
                break;
            case 13:
                name = R.string.login_share_font;
                icon = R.drawable.login_share_font;
                break;
            // Type 9 and any type without its own case, such as 11 or 12, show as the poster
            // button.
            default:
                name = R.string.login_share_poster;
                icon = R.drawable.login_share_poster;
                break;
        }
        holder.setText(R.id.tvShareName, name);
        holder.setImageResource(R.id.ivShareIcon, icon);
    }
}
