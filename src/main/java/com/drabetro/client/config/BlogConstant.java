/*
 * Integer codes for blog account states (audit success, blocked, forbidden) and a separate
 * review-status set: 10, 13 and 14.
 */
package com.drabetro.client.config;

public class BlogConstant {
    //审核成功
    public static final int AUDIT_SUCCESS = 3;
    //封停
    public static final int BLOCKED = 4;
    //禁言
    public static final int FORBIDDEN = 5;

    public static final int BLOG_STATUS_TO_BE_REVIEWED = 10;//待审核
    public static final int BLOG_STATUS_REVIEW_REJECTION = 13;//审核驳回
    public static final int BLOG_STATUS_REVIEW_APPROVED = 14;//审核通过
}
