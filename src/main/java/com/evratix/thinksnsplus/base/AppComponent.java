package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.local.LocalCacheManager;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.repository.RepositoryManager;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The application-wide graph. Screen components name it in their dependencies and take the
 * Application and the ServiceManager from it.
 */
@Singleton
@Component(modules = {AppModule.class, ServiceModule.class})
public interface AppComponent {
    Application Application();

    ServiceManager serviceManager();

    RepositoryManager repositoryManager();

    LocalCacheManager localCacheManager();
}
