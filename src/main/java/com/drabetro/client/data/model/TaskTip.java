package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * Result of a like, collect or task request, handed to the screens' likeResult/collectResult.
 */
public class TaskTip implements Serializable {
}
