/*
 * Builds a TaskCenterListPresenter and places it into a TaskCenterListFragment. A Builder must
 * receive both a TaskCenterListPresenterModule and an AppComponent before build() returns a
 * component holding them. Each inject call creates a new presenter from the module's view. It then
 * sets the context from the AppComponent's Application, runs base method injection, and sets two
 * repositories, each newly built around serviceManager(). No instance is cached across inject
 * calls.
 */
package com.evratix.thinksnsplus.modules.task.center;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerTaskCenterListPresenterComponent implements TaskCenterListPresenterComponent {
  private final TaskCenterListPresenterModule module;

  private final AppComponent appComponent;

  /**
   * Built fresh per presenter; a null serviceManager() throws here instead of reaching the
   * constructor.
   */
  private BaseDynamicRepository createBaseDynamicRepository() {
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @CanIgnoreReturnValue
  private TaskCenterListFragment injectTaskCenterListFragment(TaskCenterListFragment instance) {
    // Unlike the publish-task activity, the fragment receives its presenter through its own field
    // setter, not a base-class injector.
    TaskCenterListFragment_MembersInjector.injectTaskCenterListPresenter(instance, createTaskCenterListPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskCenterListPresenter injectTaskCenterListPresenter(TaskCenterListPresenter instance) {
    // Base-class fields are filled before the presenter's own mTaskRepository.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, createBaseDynamicRepository());
    TaskCenterListPresenter_MembersInjector.injectMTaskRepository(instance, createTaskRepository());
    return instance;
  }

  private TaskCenterListPresenter createTaskCenterListPresenter() {
    // The view comes from the module's getView() through the provides method, which throws on
    // null.
    return injectTaskCenterListPresenter(
        TaskCenterListPresenter_Factory.newInstance(TaskCenterListPresenterModule_ProvideContractView$app_releaseFactory.provideContractView(module)));
  }

  private TaskRepository createTaskRepository() {
    return new TaskRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  @Override
  public void inject(TaskCenterListFragment injectData) {
    // The fragment is changed in place; the helper's returned instance is not needed.
    injectTaskCenterListFragment(injectData);
  }

  private DaggerTaskCenterListPresenterComponent(TaskCenterListPresenterModule module,
      AppComponent appComponent) {
    this.module = module;
    this.appComponent = appComponent;
  }

  public static final class Builder {
    private TaskCenterListPresenterModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder taskCenterListPresenterModule(TaskCenterListPresenterModule taskCenterListPresenterModule) {
      // Rejects a null module immediately.
      this.module = Preconditions.checkNotNull(taskCenterListPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TaskCenterListPresenterComponent build() {
      // Throws if either setter was skipped, so the private constructor never receives null.
      Preconditions.checkBuilderRequirement(module, TaskCenterListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTaskCenterListPresenterComponent(module, appComponent);
    }
  }
}
