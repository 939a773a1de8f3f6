/*
 * Wraps the notice list of one answer; each element of notices_info is built by
 * SystemNoticeInfo.createSystemNoticeInfoFromJson, in JSON order.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The system notices (announcements) of the message centre.
 */
public class SystemNoticeEntity implements Serializable {
    public List<SystemNoticeInfo> notices_info;

    /**
     * The list is created before the array is read, so a missing key gives an empty list. A null
     * json throws first, the error is printed, and the list stays null.
     */
    public static SystemNoticeEntity createSystemNoticeEntityFromJson(JSONObject json) {
        SystemNoticeEntity entity = new SystemNoticeEntity();
        try {
            JSONArray notices_infoArray = json.getJSONArray("notices_info");
            entity.notices_info = new ArrayList<>();
            if (notices_infoArray != null) {
                for (int i = 0; i < notices_infoArray.size(); i++) {
                    entity.notices_info.add(SystemNoticeInfo.createSystemNoticeInfoFromJson(notices_infoArray.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
