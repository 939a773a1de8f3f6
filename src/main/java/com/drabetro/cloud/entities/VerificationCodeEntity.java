package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * Answer of a verification-code request.
 */
public class VerificationCodeEntity implements Serializable {
}
