/*
 * Declares no fields; the factory ignores its JSON, even null, and always returns a new empty
 * instance.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * One entry of a service navigation list (nav_list); no screen reads its fields yet.
 */
public class ServiceInfoEntity implements Serializable {

    public static ServiceInfoEntity createServiceInfoEntityFromJson(JSONObject json) {
        return new ServiceInfoEntity();
    }
}
