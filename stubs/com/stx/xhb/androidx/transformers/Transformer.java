/*
 * Stand-in for XBanner (com.stx.xhb.androidx.transformers.Transformer), which no registry serves: how
 * pages move when the banner turns. Default is the plain slide of the ViewPager.
 */
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    Default
}
