package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

/**
 * Stopgap written with the framework so AppBasePresenter compiles: the dynamic repository is the
 * lead's (branch main), which replaces this file with the full one.
 */
public class BaseDynamicRepository {
    protected final ServiceManager mServiceManager;

    public BaseDynamicRepository(ServiceManager serviceManager) {
        this.mServiceManager = serviceManager;
    }
}
