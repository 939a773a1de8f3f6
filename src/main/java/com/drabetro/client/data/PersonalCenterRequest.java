/*
 * Only a namespace for PersonalCenterCallback, a one-method callback that carries a JSON string;
 * the class sends no requests.
 */
package com.drabetro.client.data;

/**
 * Holds the callback LoginRequest.getUserInfo answers through.
 */
public class PersonalCenterRequest {

    /**
     * Receives either the response body or a failure message.
     */
    public interface PersonalCenterCallback {
        void callback(String jsonStr);
    }
}
