/*
 * Three constructors fill different fields: playState alone, postId with playState, or playState
 * with speedValue. Fields a constructor skips stay null or 0, so postId is null for the two forms
 * that omit it.
 */
package com.drabetro.client.event;

/**
 * A command for the floating voice player: playState -1 pause, 1 play, 2 previous, 3 collapse, 4 next,
 * 5 close, 6/7 seek back/forward 15 s, 8 speed (speedValue); postId the post it concerns.
 */
public class FloatXfFunctionEvent {
    public String postId;
    public int playState;
    public float speedValue;

    public FloatXfFunctionEvent(int playState) {
        this.playState = playState;
    }

    public FloatXfFunctionEvent(String postId, int playState) {
        this.postId = postId;
        this.playState = playState;
    }

    /**
     * Pairs with playState 8 from the class comment; speedValue is stored as given, with no range
     * check.
     */
    public FloatXfFunctionEvent(int playState, float speedValue) {
        this.playState = playState;
        this.speedValue = speedValue;
    }
}
