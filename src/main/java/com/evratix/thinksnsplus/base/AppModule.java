/*
 * Hands the Application given at construction to the graph; provideApplication returns that same
 * instance on each call and never makes a new one.
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final Application mApplication;

    public AppModule(Application application) {
        this.mApplication = application;
    }

    @Provides
    public Application provideApplication() {
        return mApplication;
    }
}
