/*
 * Builds the task detail activity's graph without any Provider fields. Each inject call constructs
 * a new presenter from the module's view, then sets its context and two repositories inline, in
 * the same order the factory would. Both repositories are created with new, and each asks the app
 * component for its ServiceManager. Nothing is cached, so two inject calls yield two presenters
 * and four repositories. The builder requires both the module and the app component.
 */
package com.evratix.thinksnsplus.modules.task.detail;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerTaskDetailPresenterComponent implements TaskDetailPresenterComponent {
  /**
   * Kept for every inject call, since the view is fetched from it each time a presenter is built.
   */
  private final TaskDetailPresenterModule taskDetailPresenterModule;

  private final AppComponent appComponent;

  private DaggerTaskDetailPresenterComponent(
      TaskDetailPresenterModule taskDetailPresenterModuleParam, AppComponent appComponentParam) {
    this.taskDetailPresenterModule = taskDetailPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a fresh instance on each call; a null from serviceManager() throws
   * NullPointerException.
   */
  private BaseDynamicRepository provideBaseDynamicRepository() {    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));  }

  private TaskRepository provideTaskRepository() {    return new TaskRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));  }

  @CanIgnoreReturnValue
  private TaskDetailPresenter injectTaskDetailPresenter(TaskDetailPresenter instance) {
    // Follows the same sequence as the factory's get: the context, then the method step, then the
    // two repositories. A null Application from the app component throws NullPointerException
    // here.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, provideBaseDynamicRepository());
    TaskDetailPresenter_MembersInjector.injectMTaskRepository(instance, provideTaskRepository());
    return instance;
  }

  private TaskDetailPresenter getTaskDetailPresenter() {
    // Bypasses TaskDetailPresenter_Factory.get and uses only its static constructor helper, so
    // member injection is done by the method above.
    return injectTaskDetailPresenter(TaskDetailPresenter_Factory.newTaskDetailPresenter(TaskDetailPresenterModule_ProvideContractView$app_releaseFactory.provideContractView(taskDetailPresenterModule)));
  }

  @Override
  public void inject(TaskDetailActivity taskDetailActivity) {
    injectTaskDetailActivity(taskDetailActivity);
  }

  @CanIgnoreReturnValue
  private TaskDetailActivity injectTaskDetailActivity(TaskDetailActivity instance) {
    // The presenter goes into a field set through BaseActivity's injector, not one declared on the
    // activity class.
    BaseActivity_MembersInjector.injectPresenter(instance, getTaskDetailPresenter());
    return instance;
  }

  /**
   * Passing null to a setter throws NullPointerException at once, and build throws
   * IllegalStateException if either value was never set.
   */
  public static final class Builder {
    private TaskDetailPresenterModule taskDetailPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder taskDetailPresenterModule(TaskDetailPresenterModule taskDetailPresenterModule) {
      this.taskDetailPresenterModule = Preconditions.checkNotNull(taskDetailPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TaskDetailPresenterComponent build() {
      Preconditions.checkBuilderRequirement(taskDetailPresenterModule, TaskDetailPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTaskDetailPresenterComponent(taskDetailPresenterModule, appComponent);
    }
  }
}
