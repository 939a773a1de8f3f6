/*
 * Holds everything the share sheet needs in one Serializable set of public fields, filled through
 * a chaining Builder. Because it travels as an Intent extra, every field is a String, int or
 * boolean; a field of a type that is not Serializable would make putting the object in the extra
 * fail.
 */
package com.drabetro.client.ui.share;

import java.io.Serializable;

/**
 * What the share sheet shares: the item (id, type, whether it is an account's item), its text and
 * picture, the link, and which buttons the sheet shows. Passed to ShareDialogActivity as extra
 * "shareParams"; built with {@link Builder}.
 */
public class ShareParams implements Serializable {
    /**
     * Every field keeps the Java default until it is set: Strings are null, type is 0 and each
     * flag is false. A sheet built with only id and title therefore has a null thumb and a null
     * shareUrl.
     */
    public String id;
    public String title;
    public String desc;
    public String thumb;
    public String shareUrl;
    public String trackId;
    public String contentType;
    public int type;
    public boolean isMp;
    public boolean hasReportBtn;
    public boolean hidePosterBtn;
    public boolean isDefaultPoster;
    public boolean noFontSet;
    public boolean noThirdShare;
    public String inviteQrcode;
    public String menuId;
    public String commentId;

    /**
     * Each setter writes straight into one ShareParams and returns the builder, so calls chain in
     * any order and a later call for the same field overwrites an earlier one.
     */
    public static class Builder {
        private final ShareParams params = new ShareParams();

        public Builder id(String id) {
            params.id = id;
            return this;
        }

        public Builder title(String title) {
            params.title = title;
            return this;
        }

        public Builder desc(String desc) {
            params.desc = desc;
            return this;
        }

        public Builder thumb(String thumb) {
            params.thumb = thumb;
            return this;
        }

        public Builder shareUrl(String shareUrl) {
            params.shareUrl = shareUrl;
            return this;
        }

        public Builder trackId(String trackId) {
            params.trackId = trackId;
            return this;
        }

        public Builder contentType(String contentType) {
            params.contentType = contentType;
            return this;
        }

        public Builder type(int type) {
            params.type = type;
            return this;
        }

        public Builder isMp(boolean isMp) {
            params.isMp = isMp;
            return this;
        }

        public Builder hasReportBtn(boolean hasReportBtn) {
            params.hasReportBtn = hasReportBtn;
            return this;
        }

        public Builder hidePosterBtn(boolean hidePosterBtn) {
            params.hidePosterBtn = hidePosterBtn;
            return this;
        }

        public Builder isDefaultPoster(boolean isDefaultPoster) {
            params.isDefaultPoster = isDefaultPoster;
            return this;
        }

        public Builder noFontSet(boolean noFontSet) {
            params.noFontSet = noFontSet;
            return this;
        }

        public Builder noThirdShare(boolean noThirdShare) {
            params.noThirdShare = noThirdShare;
            return this;
        }

        public Builder inviteQrcode(String inviteQrcode) {
            params.inviteQrcode = inviteQrcode;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so a setter called on the same builder
         * after build changes the object already returned; use a new Builder for each share.
         */
        public ShareParams build() {
            return params;
        }
    }
}
