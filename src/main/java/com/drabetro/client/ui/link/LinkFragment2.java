package com.drabetro.client.ui.link;

/**
 * The page of a "t_link" channel: a web page like LinkFragment (arguments "linkUrl", "hasTop",
 * "isScend").
 */
public class LinkFragment2 extends LinkFragment {
}
