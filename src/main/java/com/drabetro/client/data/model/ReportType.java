/*
 * Builds a report type from JSON. Null input gives null, a missing id gives 0, and isSelected
 * starts false because the factory never sets it.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

public class ReportType {
    public int id;
    public String name;
    public boolean isSelected;

    public static ReportType createReportTypeFromJSON(JSONObject jsonObject) {
        if (jsonObject == null){
            return null;
        }
        ReportType reportType = new ReportType();
        try {
            reportType.id = jsonObject.getIntValue("id");
            reportType.name = jsonObject.getString("name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reportType;
    }
}
