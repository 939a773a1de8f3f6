package com.calbedor.wsapp.activity;

/**
 * 直播页（新闻列表、我的列表与推送的 clickType 5）：与 LiveActivity 同一页面
 */
public class LiveNewActivity extends LiveActivity {
}
