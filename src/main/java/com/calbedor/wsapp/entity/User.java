/*
 * Extends the cloud user with avatar, nickname and gender values. Each one is read and written as
 * a string attribute under its own key, so these values travel with the user object when it is
 * saved or fetched.
 */
package com.calbedor.wsapp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

/**
 * AVUser 扩展对象
 */

public class User extends AVUser {

    public User() {
        super();
    }

    public User(Parcel in) {
        super(in);
    }

    /**
     * Parcel creation goes through the library's shared object creator rather than one specific to
     * User.
     */
    public static final Parcelable.Creator CREATOR = AVObject.AVObjectCreator.instance;

    public String getUserAvatar() {
        return getString("avatar");
    }

    public void setUserAvatar(String avatarUrl) {
        put("avatar", avatarUrl);
    }

    public String getNickName() {
        return getString("nickname");
    }

    public void setNickName(String nickName) {
        put("nickname", nickName);
    }

    public String getUserGender() {
        return getString("gender");
    }

    public void setUserGender(String gender) {
        put("gender", gender);
    }

}
