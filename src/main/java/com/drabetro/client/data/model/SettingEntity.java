/*
 * Plain holder with no parser of its own: one boolean per login way, a recommend text and two
 * nested setting objects.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * Login and display settings of the app: which login ways are on, the hot badge, ...
 */
public class SettingEntity implements Serializable {
    public boolean isLogin;
    public boolean isWechat;
    public boolean isWeibo;
    public boolean isQQ;
    public boolean isNnia;
    public String recommendText;
    public HotSetting hot_setting;
    public NniaSetting nniaSetting;
}
