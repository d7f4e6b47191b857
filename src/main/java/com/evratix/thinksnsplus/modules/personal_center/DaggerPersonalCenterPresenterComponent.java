/*
 * Holds the module and the AppComponent given to Builder.build. The view and a new TaskRepository
 * on the service manager go to the presenter's constructor. The context, injectMethods and a new
 * BaseDynamicRepository follow as member injection. inject sets nothing on the fragment it
 * receives and keeps no reference to the presenter it builds.
 */
package com.evratix.thinksnsplus.modules.personal_center;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Gives a PersonalCenterFragment a fresh PersonalCenterPresenter on every inject call; the presenter hands
 * itself to the fragment (BasePresenter.setupListeners).
 */
@DaggerGenerated
public final class DaggerPersonalCenterPresenterComponent implements PersonalCenterPresenterComponent {
  private final PersonalCenterPresenterModule personalCenterPresenterModule;

  private final AppComponent appComponent;

  private DaggerPersonalCenterPresenterComponent(PersonalCenterPresenterModule personalCenterPresenterModuleParam,
      AppComponent appComponentParam) {
    this.personalCenterPresenterModule = personalCenterPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private PersonalCenterPresenter createPersonalCenterPresenter() {
    // Both the view and the service manager are null-checked before the constructor runs, so a
    // null from either throws here.
    PersonalCenterPresenter instance = new PersonalCenterPresenter(Preconditions.checkNotNullFromProvides(personalCenterPresenterModule.provideView()), new TaskRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    // This runs after mContext is set and before mBaseDynamicRepository, so whatever injectMethods
    // triggers sees the context but not that repository.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    return instance;
  }

  @Override
  public void inject(PersonalCenterFragment injectData) {
    // The argument is not used and the return value is not kept; each call builds a separate
    // presenter.
    createPersonalCenterPresenter();
  }

  /**
   * Each setter rejects null at once; build needs both setters to have been called.
   */
  public static final class Builder {
    private PersonalCenterPresenterModule personalCenterPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder personalCenterPresenterModule(PersonalCenterPresenterModule personalCenterPresenterModule) {
      this.personalCenterPresenterModule = Preconditions.checkNotNull(personalCenterPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PersonalCenterPresenterComponent build() {
      Preconditions.checkBuilderRequirement(personalCenterPresenterModule, PersonalCenterPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Reached only after both requirement checks pass; otherwise build throws
      // IllegalStateException naming the missing class.
      return new DaggerPersonalCenterPresenterComponent(personalCenterPresenterModule, appComponent);
    }
  }
}
