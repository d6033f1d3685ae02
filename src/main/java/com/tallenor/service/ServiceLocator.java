/*
 * Holds the process-wide application Context in one static instance, set through init.
 */
package com.tallenor.service;

import android.content.Context;

/**
 * 持有应用的 Context，供各服务取用
 */
public class ServiceLocator {

    private static final ServiceLocator instance = new ServiceLocator();
    private Context context;

    public static ServiceLocator getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context, not the one passed in, so an Activity passed here is not
        // held past its life.
        this.context = context.getApplicationContext();
    }
}
