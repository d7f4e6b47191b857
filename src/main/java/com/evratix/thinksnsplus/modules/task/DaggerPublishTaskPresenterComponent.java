/*
 * Builds a PublishTaskPresenter and places it into a PublishTaskActivity. A Builder must receive
 * both a PublishTaskPresenterModule and an AppComponent before build() returns a component holding
 * them. Each inject call creates a new presenter from the module's view. It then sets the
 * presenter's context from the AppComponent's Application, runs the base method injection, and
 * fills three repositories. Each repository is newly built around the AppComponent's
 * serviceManager(). Nothing is cached, so every inject call yields a separate presenter and
 * separate repository objects.
 */
package com.evratix.thinksnsplus.modules.task;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerPublishTaskPresenterComponent implements PublishTaskPresenterComponent {
  private final PublishTaskPresenterModule module;

  private final AppComponent appComponent;

  /**
   * Called once per presenter, so repositories are never shared between presenters built here; a
   * null from serviceManager() throws here instead of reaching the constructor.
   */
  private BaseDynamicRepository createBaseDynamicRepository() {
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @CanIgnoreReturnValue
  private PublishTaskActivity injectPublishTaskActivity(PublishTaskActivity instance) {
    // The presenter is fully wired before it is handed to the activity through the base activity's
    // injector.
    BaseActivity_MembersInjector.injectPresenter(instance, createPublishTaskPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private PublishTaskPresenter injectPublishTaskPresenter(PublishTaskPresenter instance) {
    // Fields are filled from the base class down: BasePresenter context and method injection
    // first, then AppBasePresenter's repository, then this presenter's own two repositories.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, createBaseDynamicRepository());
    PublishTaskPresenter_MembersInjector.injectMUpLoadRepository(instance, createUpLoadRepository());
    PublishTaskPresenter_MembersInjector.injectTaskRepository(instance, createTaskRepository());
    return instance;
  }

  private PublishTaskPresenter createPublishTaskPresenter() {
    // Only the view is a constructor argument; provideContractView throws if the module yields
    // null, and every other dependency arrives as a field afterward.
    return injectPublishTaskPresenter(
        PublishTaskPresenter_Factory.newInstance(PublishTaskPresenterModule_ProvideContractView$app_releaseFactory.provideContractView(module)));
  }

  private TaskRepository createTaskRepository() {
    return new TaskRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  private UpLoadRepository createUpLoadRepository() {
    return new UpLoadRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  @Override
  public void inject(PublishTaskActivity injectData) {
    // The activity passed in is changed in place; the helper's returned instance is not needed.
    injectPublishTaskActivity(injectData);
  }

  /**
   * Reachable only through Builder.build(), which has already rejected missing arguments.
   */
  private DaggerPublishTaskPresenterComponent(PublishTaskPresenterModule module,
      AppComponent appComponent) {
    this.module = module;
    this.appComponent = appComponent;
  }

  public static final class Builder {
    private PublishTaskPresenterModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder publishTaskPresenterModule(PublishTaskPresenterModule publishTaskPresenterModule) {
      // A null module is rejected at once by this setter, not later in build().
      this.module = Preconditions.checkNotNull(publishTaskPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PublishTaskPresenterComponent build() {
      // Throws if either setter was never called, so a component never exists with a null module
      // or AppComponent.
      Preconditions.checkBuilderRequirement(module, PublishTaskPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPublishTaskPresenterComponent(module, appComponent);
    }
  }
}
