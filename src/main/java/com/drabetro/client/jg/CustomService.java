/*
 * Subclasses the JPush common service without adding or overriding anything.
 */
package com.drabetro.client.jg;

import cn.jpush.android.service.JCommonService;

public class CustomService extends JCommonService {
}
