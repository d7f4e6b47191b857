/*
 * Dagger-built component that wires an EditStoreInfoPresenter into EditStoreInfoActivity. The
 * Builder collects a non-null EditStoreInfoPresenterModule and AppComponent, build checks that
 * both were set, and the constructor links the provider graph once in initialize. The view comes
 * from the module, and the Application and ServiceManager are pulled from the AppComponent through
 * two small adapter providers. Both repositories are built from the ServiceManager, and the
 * presenter factory combines all of these. inject then places the presenter into the activity
 * through BaseActivity_MembersInjector.
 */
package com.evratix.thinksnsplus.modules.shop.store.edit;

import android.app.Application;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "java:S1192"
})
public final class DaggerEditStoreInfoPresenterComponent implements EditStoreInfoPresenterComponent {
  private Provider<EditStoreInfoContract.View> viewProvider;

  private Provider<Application> ApplicationProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  private Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private Provider<ShopRepository> shopRepositoryProvider;

  private Provider<EditStoreInfoPresenter> editStoreInfoPresenterProvider;

  private DaggerEditStoreInfoPresenterComponent(EditStoreInfoPresenterModule editStoreInfoPresenterModuleParam,
      AppComponent appComponentParam) {

    // All providers are created here, before any inject call can run, because
    // injectEditStoreInfoActivity reads editStoreInfoPresenterProvider.
    initialize(editStoreInfoPresenterModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final EditStoreInfoPresenterModule editStoreInfoPresenterModuleParam,
      final AppComponent appComponentParam) {
    this.viewProvider = EditStoreInfoPresenterModule_ProvideContractView$app_releaseFactory.create(editStoreInfoPresenterModuleParam);
    this.ApplicationProvider = new com_evratix_thinksnsplus_base_AppComponent_Application(appComponentParam);
    this.serviceManagerProvider = new com_evratix_thinksnsplus_base_AppComponent_serviceManager(appComponentParam);
    // Both repository factories share the one ServiceManager provider, so each repository is made
    // from whatever the AppComponent returns on that call.
    this.baseDynamicRepositoryProvider = BaseDynamicRepository_Factory.create(serviceManagerProvider);
    this.shopRepositoryProvider = ShopRepository_Factory.create(serviceManagerProvider);
    // DoubleCheck keeps the first presenter it creates, so every activity injected through this
    // one component instance receives the same presenter.
    this.editStoreInfoPresenterProvider = DoubleCheck.provider(EditStoreInfoPresenter_Factory.create(viewProvider, ApplicationProvider, baseDynamicRepositoryProvider, shopRepositoryProvider));
  }

  @Override
  public void inject(EditStoreInfoActivity activity) {
    injectEditStoreInfoActivity(activity);
  }

  @CanIgnoreReturnValue
  private EditStoreInfoActivity injectEditStoreInfoActivity(EditStoreInfoActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, editStoreInfoPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private EditStoreInfoPresenterModule editStoreInfoPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder editStoreInfoPresenterModule(EditStoreInfoPresenterModule module) {
      // Null is rejected here in the setter, so a missing argument fails at once with a
      // NullPointerException rather than later in build.
      this.editStoreInfoPresenterModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public EditStoreInfoPresenterComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the class when its setter
      // was never called, so both setters must run before build.
      Preconditions.checkBuilderRequirement(editStoreInfoPresenterModule, EditStoreInfoPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerEditStoreInfoPresenterComponent(editStoreInfoPresenterModule, appComponent);
    }
  }

  // Adapter that calls AppComponent.Application() on every get instead of caching the result;
  // checkNotNullFromComponent turns a null return into a NullPointerException.
  public static final class com_evratix_thinksnsplus_base_AppComponent_Application implements Provider<Application> {
    private final AppComponent appComponent;

    public com_evratix_thinksnsplus_base_AppComponent_Application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(appComponent.Application());
    }
  }

  public static final class com_evratix_thinksnsplus_base_AppComponent_serviceManager implements Provider<ServiceManager> {
    private final AppComponent appComponent;

    public com_evratix_thinksnsplus_base_AppComponent_serviceManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.serviceManager());
    }
  }
}
