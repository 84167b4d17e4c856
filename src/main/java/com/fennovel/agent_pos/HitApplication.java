/*
 * Initializes Paper storage at startup, then publishes this application through
 * AppInstance.instance.
 */
package com.fennovel.agent_pos;

import io.paperdb.Paper;

import app.injection.GeneratedApplication;

import app.AppInstance;

public final class HitApplication extends GeneratedApplication {
    @Override
    public final void onCreate() {
        super.onCreate();
        Paper.init(this);
        AppInstance.instance = this;
    }
}
