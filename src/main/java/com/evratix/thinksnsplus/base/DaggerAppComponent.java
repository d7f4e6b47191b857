/*
 * Builds the application graph from an AppModule and a ServiceModule and serves AppComponent's
 * four accessors. initialize wires the providers in dependency order: OkHttp, then Retrofit on top
 * of it, then the nine REST clients, then ServiceManager, RepositoryManager and LocalCacheManager.
 * Each DoubleCheck-wrapped provider builds its object on the first get and returns that same
 * object afterwards. The client factories are unwrapped and are read only while ServiceManager is
 * built. Nothing network-related is created until an accessor is first called.
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.local.LocalCacheManager;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.repository.RepositoryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The application graph. OkHttp, Retrofit and the ServiceManager are singletons; the clients are
 * made once, when the ServiceManager is first asked for.
 */
@DaggerGenerated
public final class DaggerAppComponent implements AppComponent {
  private final AppModule appModule;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<LocalCacheManager> localCacheManagerProvider;

  /**
   * The constructor is private, so builder() is the only way in, and build makes sure an AppModule
   * is present.
   */
  private DaggerAppComponent(AppModule appModuleParam, ServiceModule serviceModuleParam) {
    this.appModule = appModuleParam;
    initialize(serviceModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ServiceModule serviceModuleParam) {
    // OkHttp is wrapped in DoubleCheck so the Retrofit provider below always gets the same client,
    // together with its header interceptor.
    this.provideOkHttpClientProvider = DoubleCheck.provider(ServiceModule_ProvideOkHttpClientFactory.create(serviceModuleParam));
    // Retrofit is cached the same way. Its base URL is read when provideRetrofit runs, so the
    // address in effect at the first build stays for the life of this component.
    this.provideRetrofitProvider = DoubleCheck.provider(ServiceModule_ProvideRetrofitFactory.create(serviceModuleParam, provideOkHttpClientProvider));
    // The client providers are not cached, and each get would create a fresh Retrofit proxy. They
    // are read only inside the ServiceManager lambda, which itself runs once.
    final Provider<com.evratix.thinksnsplus.data.source.remote.TaskClient> taskClientProvider = ServiceModule_ProvideTaskClientFactory.create(serviceModuleParam, provideRetrofitProvider);
    final Provider<com.evratix.thinksnsplus.data.source.remote.ShopClient> shopClientProvider = ServiceModule_ProvideShopClientFactory.create(serviceModuleParam, provideRetrofitProvider);
    final Provider<com.evratix.thinksnsplus.data.source.remote.AuthClient> authClientProvider = ServiceModule_ProvideAuthClientFactory.create(serviceModuleParam, provideRetrofitProvider);
    final Provider<com.evratix.thinksnsplus.data.source.remote.UserInfoClient> userInfoClientProvider = ServiceModule_ProvideUserInfoClientFactory.create(serviceModuleParam, provideRetrofitProvider);
    final Provider<com.evratix.thinksnsplus.data.source.remote.SystemClient> systemClientProvider = ServiceModule_ProvideSystemClientFactory.create(serviceModuleParam, provideRetrofitProvider);
    final Provider<com.evratix.thinksnsplus.data.source.remote.ActivitiesClient> activitiesClientProvider = ServiceModule_ProvideActivitiesClientFactory.create(serviceModuleParam, provideRetrofitProvider);
    final Provider<com.evratix.thinksnsplus.data.source.remote.UpLoadClient> upLoadClientProvider = ServiceModule_ProvideUpLoadClientFactory.create(serviceModuleParam, provideRetrofitProvider);
    final Provider<com.evratix.thinksnsplus.data.source.remote.DynamicClient> dynamicClientProvider = ServiceModule_ProvideDynamicClientFactory.create(serviceModuleParam, provideRetrofitProvider);
    final Provider<com.evratix.thinksnsplus.data.source.remote.BillClient> billClientProvider = ServiceModule_ProvideBillClientFactory.create(serviceModuleParam, provideRetrofitProvider);
    // The argument order must match ServiceManager's constructor. All nine clients are created
    // together on the first serviceManager() or repositoryManager() call.
    this.serviceManagerProvider = DoubleCheck.provider(() -> new ServiceManager(taskClientProvider.get(), shopClientProvider.get(),
        authClientProvider.get(), userInfoClientProvider.get(), systemClientProvider.get(), activitiesClientProvider.get(),
        upLoadClientProvider.get(), dynamicClientProvider.get(), billClientProvider.get()));
    // RepositoryManager receives the single cached ServiceManager instead of building its own
    // clients.
    this.repositoryManagerProvider = DoubleCheck.provider(() -> new RepositoryManager(Application(), serviceManagerProvider.get()));
    this.localCacheManagerProvider = DoubleCheck.provider(() -> new LocalCacheManager(Application()));
  }

  @Override
  public Application Application() {
    // This call is not cached here, but AppModule returns the same Application each time, so every
    // caller sees one instance.
    return AppModule_ProvideApplicationFactory.provideApplication(appModule);
  }

  @Override
  public ServiceManager serviceManager() {
    return serviceManagerProvider.get();
  }

  @Override
  public RepositoryManager repositoryManager() {
    return repositoryManagerProvider.get();
  }

  @Override
  public LocalCacheManager localCacheManager() {
    return localCacheManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private ServiceModule serviceModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module is refused at once instead of at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * build throws if an AppModule was never set. A missing ServiceModule is replaced by a new
     * default one, which works because ServiceModule has a no-argument constructor and no fields.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      return new DaggerAppComponent(appModule, serviceModule);
    }
  }
}
