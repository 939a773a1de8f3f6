/*
 * Holds the custom JPush message permission name as a string constant.
 */
package com.calbedor.wsapp;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.calbedor.wsapp.permission.JPUSH_MESSAGE";
	}
}
