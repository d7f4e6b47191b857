package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

/**
 * Stopgap written with the framework so AppBasePresenter compiles: the user repository is the
 * lead's (branch main), which replaces this file with the full one.
 */
public class UserInfoRepository {
    protected final ServiceManager mServiceManager;

    public UserInfoRepository(ServiceManager serviceManager) {
        this.mServiceManager = serviceManager;
    }
}
