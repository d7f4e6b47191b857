package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

/**
 * Repositories shared across the app, for callers outside a screen's component.
 */
public class RepositoryManager {
    private final AdvertRepository mAdvertRepository;

    public RepositoryManager(Application application, ServiceManager serviceManager) {
        mAdvertRepository = new AdvertRepository(application, serviceManager);
    }

    public AdvertRepository advertRepository() {
        return mAdvertRepository;
    }
}
