/*
 * Wires a TaskListFragment to a new TaskListPresenter, using a module that supplies the view and
 * an AppComponent that supplies the Application and a ServiceManager. A caller builds the
 * component through Builder with both inputs, then calls inject on a fragment. inject constructs
 * the presenter with the module's view, fills its fields, and stores it on the fragment. Nothing
 * is cached, so each inject call creates a new presenter and new BaseDynamicRepository and
 * TaskRepository instances, each wrapping whatever serviceManager the AppComponent returns at that
 * moment.
 */
package com.evratix.thinksnsplus.modules.task.list;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerTaskListPresenterComponent implements TaskListPresenterComponent {
  private final TaskListPresenterModule taskListPresenterModule;

  private final AppComponent appComponent;

  /**
   * Builds a new repository on every call, and the null check throws if the AppComponent yields no
   * ServiceManager, so a missing binding surfaces here rather than later inside the repository.
   */
  private BaseDynamicRepository createBaseDynamicRepository() {
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @CanIgnoreReturnValue
  private TaskListFragment injectTaskListFragment(TaskListFragment instance) {
    TaskListFragment_MembersInjector.injectMTaskListPresenter(instance, createTaskListPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskListPresenter injectTaskListPresenter(TaskListPresenter instance) {
    // The context is set before injectMethods is called, and the two repositories are set after
    // it; TaskListPresenter_Factory.get and TaskListPresenter_MembersInjector.injectMembers repeat
    // this exact sequence, so a change here should be mirrored in both.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, createBaseDynamicRepository());
    TaskListPresenter_MembersInjector.injectMTaskRepository(instance, createTaskRepository());
    return instance;
  }

  private TaskListPresenter createTaskListPresenter() {
    // The view comes from the module's provideView through the static helper, which throws if it
    // is null; the presenter is constructed with it and then passed through field injection before
    // the fragment receives it.
    return injectTaskListPresenter(TaskListPresenter_Factory.newTaskListPresenter(TaskListPresenterModule_ProvideContractView$app_releaseFactory.provideContractView(taskListPresenterModule)));
  }

  private TaskRepository createTaskRepository() {
    return new TaskRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  @Override
  public void inject(TaskListFragment injectData) {
    injectTaskListFragment(injectData);
  }

  private DaggerTaskListPresenterComponent(TaskListPresenterModule taskListPresenterModuleParam,
      AppComponent appComponentParam) {
    this.taskListPresenterModule = taskListPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static final class Builder {
    private TaskListPresenterModule taskListPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder taskListPresenterModule(TaskListPresenterModule taskListPresenterModule) {
      this.taskListPresenterModule = Preconditions.checkNotNull(taskListPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TaskListPresenterComponent build() {
      // build throws IllegalStateException naming the missing class when either setter was never
      // called, while the setters themselves reject a null argument immediately.
      Preconditions.checkBuilderRequirement(taskListPresenterModule, TaskListPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTaskListPresenterComponent(taskListPresenterModule, appComponent);
    }
  }
}
