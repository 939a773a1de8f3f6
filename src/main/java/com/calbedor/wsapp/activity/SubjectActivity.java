package com.calbedor.wsapp.activity;

/**
 * 专题页（新闻列表与我的列表的 clickType 6）：与搜索、推送打开的 VideoActicity 同一页面
 */
public class SubjectActivity extends VideoActicity {
}
