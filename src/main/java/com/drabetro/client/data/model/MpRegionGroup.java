package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * Province/city list of the public accounts.
 */
public class MpRegionGroup implements Serializable {
}
