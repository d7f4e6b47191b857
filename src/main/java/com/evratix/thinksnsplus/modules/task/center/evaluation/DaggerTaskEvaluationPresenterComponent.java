/*
 * Wires the task evaluation screen: it keeps the presenter module and the app component, and each
 * inject call builds a presenter from the module's view, sets its context and then its dynamic,
 * task and upload repositories, and gives it to the activity. No object is cached. Every inject
 * call therefore yields a new presenter and three new repositories, all built on the app
 * component's service manager.
 */
package com.evratix.thinksnsplus.modules.task.center.evaluation;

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
public final class DaggerTaskEvaluationPresenterComponent implements TaskEvaluationPresenterComponent {
  private final TaskEvaluationPresenterModule presenterModule;

  private final AppComponent appComponent;

  /**
   * Invoked on every presenter build; a null service manager throws NullPointerException.
   */
  private BaseDynamicRepository createBaseDynamicRepository() {
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @CanIgnoreReturnValue
  private TaskEvaluationActivity injectActivity(TaskEvaluationActivity instance) {
    // The activity receives the presenter only after all its fields are set.
    BaseActivity_MembersInjector.injectPresenter(instance, createPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskEvaluationPresenter injectPresenter(TaskEvaluationPresenter instance) {
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    // injectMethods runs after the context is assigned and before the three repositories, the same
    // order as in the factory and members injector, so that step cannot rely on any repository.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, createBaseDynamicRepository());
    TaskEvaluationPresenter_MembersInjector.injectTaskRepository(instance, createTaskRepository());
    TaskEvaluationPresenter_MembersInjector.injectMUpLoadRepository(instance, createUpLoadRepository());
    return instance;
  }

  private TaskEvaluationPresenter createPresenter() {
    // The view is taken from the module on each call; a null view throws before the constructor
    // runs.
    return injectPresenter(TaskEvaluationPresenter_Factory.newInstance(TaskEvaluationPresenterModule_ProvideContractView$app_releaseFactory.provideContractView(presenterModule)));
  }

  private TaskRepository createTaskRepository() {
    return new TaskRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  /**
   * Shares the service manager with the other repositories but is a separate new instance each
   * time.
   */
  private UpLoadRepository createUpLoadRepository() {
    return new UpLoadRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  @Override
  public void inject(TaskEvaluationActivity injectData) {
    injectActivity(injectData);
  }

  private DaggerTaskEvaluationPresenterComponent(TaskEvaluationPresenterModule presenterModuleParam,
      AppComponent appComponentParam) {
    this.presenterModule = presenterModuleParam;
    this.appComponent = appComponentParam;

  }

  public static final class Builder {
    private TaskEvaluationPresenterModule presenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if presenterModule or appComponent was never set; each setter
     * also rejects null right away, and a second call to a setter replaces the earlier value.
     */
    public TaskEvaluationPresenterComponent build() {
      Preconditions.checkBuilderRequirement(presenterModule, TaskEvaluationPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTaskEvaluationPresenterComponent(presenterModule, appComponent);
    }

    public Builder presenterModule(TaskEvaluationPresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }
  }
}
