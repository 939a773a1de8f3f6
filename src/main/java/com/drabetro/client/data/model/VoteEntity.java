package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * Vote attached to a feed item.
 */
public class VoteEntity implements Serializable {
}
