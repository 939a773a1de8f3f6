package com.drabetro.client.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Local draft of a report being submitted; it also tracks upload progress and publish state.
 */
public class ReportReleaseEntity implements Serializable {
    public String title; // 报料标题

    public List<ReportMedia> medias; // 媒体信息

    public String detail; // 内容

    public ReportMeta meta; // 提交的数据

    /**
     * Stays null until a first publish returns an id; a later submit with it set counts as an
     * update.
     */
    public String post_id; // 上次发表后的返回的id

    public int progress = 0; //上传的进度

    public boolean isUpdate; // 是否更新

    public boolean published; // 是否已发布

    /**
     * -1 is the default before any review status is known.
     */
    public int review = -1; //审核状态

    public boolean failed;

    public static class ReportMeta implements Serializable {
        public List<String> at_uuid; // At过的用户 uuid

        public String contract_name; // 联系人姓名

        public String contract_phone; // 联系人电话

        public int classify_id; // 领域id

        public String classify_name; // 领域name

        public int topic_id; // 话题

        public String topic_name; // 话题name

        public String geo_code; // 地区

        public String geo_location; // 位置， UI展示用

        /**
         * Unlike ReportDetailEntity, coordinates here are doubles and keep their fraction.
         */
        public double latitude; // 纬度

        public double longitude; // 经度

        public boolean is_public; // YES-公开，否则不公开

        public int self_declaration = 0; // 是否勾选自我声明， 1为勾选，0为不勾选
        public List<ReporterEntity> reporterEntityList;
    }

    public static class ReportMedia implements Serializable {

        /**
         * Used for local files before upload; url, thumbnail and duration stay unset.
         */
        public ReportMedia (String mimeType, String type, String path) {
            this.mimeType = mimeType;
            this.type = type; // 文件类型 file/video/image path：本地路径
            this.path = path;
        }

        public ReportMedia (String mimeType, String type, String path, String url, String thumbPath, long duration) {
            this.mimeType = mimeType;
            this.type = type; // 文件类型 file/video/image
            this.path = path;
            this.url = url;
            this.videoThumbnailPath = thumbPath;
            this.duration = duration;
        }

        public String mimeType; // mime 类型, like image/jpeg, video/mpeg

        // meta begin
        public String type; // 类型

        public String path; // 本地地址

        public String url; // url

        public String videoThumbnailPath; // 视频封面地址

        public long duration; // 视频时长

        //meta end
    }
}
