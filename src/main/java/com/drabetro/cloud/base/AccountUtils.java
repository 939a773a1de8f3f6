/*
 * Wraps the current account utilities: the member id passes straight through, and an AccountEntity
 * is built only when user info exists.
 */
package com.drabetro.cloud.base;

import android.content.Context;

import com.drabetro.cloud.entities.AccountEntity;

/**
 * The signed-in member as the older cloud screens see it. The account is the one the current app
 * keeps (com.drabetro.client.utils.AccountUtils); this reads it in the older screens' form.
 */
public class AccountUtils {

    /**
     * Id of the signed-in member, or null when nobody is signed in.
     */
    public static String getMemberId(Context context) {
        return com.drabetro.client.utils.AccountUtils.getUserId(context);
    }

    /**
     * The signed-in member with the phone number of the account, or null when nobody is signed in.
     */
    public static AccountEntity getAccountEntity(Context context) {
        if (com.drabetro.client.utils.AccountUtils.getUserInfo(context) == null) {
            return null;
        }
        // Only the mobile number is filled in; every other field keeps its default, and a new
        // object is made on each call.
        AccountEntity accountEntity = new AccountEntity();
        accountEntity.setMobile(com.drabetro.client.utils.AccountUtils.getMobile(context));
        return accountEntity;
    }
}
