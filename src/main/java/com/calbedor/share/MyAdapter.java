/*
 * Authorization page adapter that hides the ShareSDK logo once the parent's onCreate has run.
 */
package com.calbedor.share;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

public class MyAdapter extends AuthorizeAdapter {

    @Override
    public void onCreate(){
        super.onCreate();
         hideShareSDKLogo();
    }
}
