/*
 * Dagger factory for TaskRepository. create wraps a ServiceManager provider, and each get() pulls
 * a service manager from it and passes it to newInstance, which returns a new repository every
 * time.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TaskRepository_Factory implements Factory<TaskRepository> {
  private final Provider<ServiceManager> serviceManagerProvider;

  public TaskRepository_Factory(Provider<ServiceManager> serviceManagerProvider) {
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public TaskRepository get() {
    return newInstance(serviceManagerProvider.get());
  }

  public static TaskRepository_Factory create(Provider<ServiceManager> serviceManagerProvider) {
    return new TaskRepository_Factory(serviceManagerProvider);
  }

  /**
   * Builds the repository directly from a ServiceManager, with no provider involved.
   */
  public static TaskRepository newInstance(ServiceManager serviceManager) {
    return new TaskRepository(serviceManager);
  }
}
