package com.cyledor.ChinaUnicomPaySDK;

/**
 * Every copy holds the same permission string, whatever package it sits in.
 */
public final class Manifest {
    public static final class permission {
        // The permission name for broadcasting JPush's message.
        public static final String JPUSH_MESSAGE="com.cyledor.WheresMyFire.permission.JPUSH_MESSAGE";
    }
}
