package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * Settings of the national network identity login.
 */
public class NniaSetting implements Serializable {
}
