/*
 * Static helpers that set or delete the device's JPush alias and give the device one fixed tag.
 */
package com.drabetro.client.jg;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class PushConfig {
    public static final String PUSH_TAG = "drabetro3.0";


    public static void setJPushAlias(Context context, String alias) {
        // Alias setting and deletion both use the fixed sequence number 1.
        JPushInterface.setAlias(context, 1, alias);
    }

    public static void deleteJPushAlias(Context context) {
        JPushInterface.deleteAlias(context, 1);
    }

    /**
     * 给当前设备设置固定的推送标签，序列号随机生成
     */
    public static void setJPushTag(Context context) {
        Random rand = new Random();
        // The sequence can be any int, negative values included.
        int tempSequence = rand.nextInt();
        Set<String> tagSet = new HashSet<>();
        tagSet.add(PUSH_TAG);
        JPushInterface.setTags(context, tempSequence, tagSet);
    }

}
