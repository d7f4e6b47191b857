/*
 * Builds a BaseDynamicPresenter for a DynamicFragment from two inputs. DynamicPresenterModule
 * supplies the fragment as the view. AppComponent supplies the application context and the service
 * manager. The Builder must receive both before build. After that, each inject call constructs and
 * fills a new presenter with its own repository.
 */
package com.evratix.thinksnsplus.modules.dynamic.list;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Gives a DynamicFragment a fresh BaseDynamicPresenter on every inject call; the presenter hands
 * itself to the fragment (BasePresenter.setupListeners).
 */
@DaggerGenerated
public final class DaggerDynamicPresenterComponent implements DynamicPresenterComponent {
  /**
   * Kept so that each inject call can ask it for the view again.
   */
  private final DynamicPresenterModule dynamicPresenterModule;

  private final AppComponent appComponent;

  private DaggerDynamicPresenterComponent(DynamicPresenterModule dynamicPresenterModuleParam,
      AppComponent appComponentParam) {
    this.dynamicPresenterModule = dynamicPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private BaseDynamicPresenter createBaseDynamicPresenter() {
    // Throws NullPointerException if provideView returns null.
    BaseDynamicPresenter instance = new BaseDynamicPresenter(Preconditions.checkNotNullFromProvides(dynamicPresenterModule.provideView()));
    // The presenter's context is the application, not the fragment. A null application from
    // appComponent also throws here.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    // Method injection runs before the repository is set on the next line, so whatever it calls
    // cannot use mBaseDynamicRepository yet.
    BasePresenter_MembersInjector.injectMethods(instance);
    // Each presenter gets a new repository over the shared service manager.
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    return instance;
  }

  @Override
  public void inject(DynamicFragment injectData) {
    createBaseDynamicPresenter();
  }

  public static final class Builder {
    private DynamicPresenterModule dynamicPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder dynamicPresenterModule(DynamicPresenterModule dynamicPresenterModule) {
      // A null module or component throws at once, not at build.
      this.dynamicPresenterModule = Preconditions.checkNotNull(dynamicPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DynamicPresenterComponent build() {
      // Building without either input throws IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(dynamicPresenterModule, DynamicPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDynamicPresenterComponent(dynamicPresenterModule, appComponent);
    }
  }
}
