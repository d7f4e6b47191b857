/*
 * Generated Dagger wiring that builds a new UserInfoPresenter on each inject call and sets it on
 * UserInfoActivity. The builder needs the presenter module, which supplies the view, and the
 * AppComponent, which supplies the Application context and the service manager. From that service
 * manager it creates three repositories for each presenter: the dynamic repository from
 * AppBasePresenter, plus the upload and shop repositories.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Gives UserInfoActivity its UserInfoPresenter; the presenter hands itself to the activity's
 * fragment (BasePresenter.setupListeners) and the activity keeps it.
 */
@DaggerGenerated
public final class DaggerUserInfoPresenterComponent implements UserInfoPresenterComponent {
  private final UserInfoPresenterModule userInfoPresenterModule;

  private final AppComponent appComponent;

  private DaggerUserInfoPresenterComponent(UserInfoPresenterModule userInfoPresenterModuleParam,
      AppComponent appComponentParam) {
    this.userInfoPresenterModule = userInfoPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Constructs the presenter with the module's view, then injects the context, runs injectMethods,
   * and sets each repository in that order. A null from the module or the AppComponent throws at
   * once through the Preconditions checks, before any presenter is returned.
   */
  private UserInfoPresenter createUserInfoPresenter() {
    UserInfoPresenter instance = new UserInfoPresenter(Preconditions.checkNotNullFromProvides(userInfoPresenterModule.provideView()));
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    // checkMerchant needs mShopRepository and changeUserInfo needs mUpLoadRepository; without
    // these assignments those calls would throw NullPointerException.
    instance.mUpLoadRepository = new UpLoadRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    instance.mShopRepository = new ShopRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    return instance;
  }

  @Override
  public void inject(UserInfoActivity injectData) {
    // A new presenter is made for each call, replacing any the activity held before.
    BaseActivity_MembersInjector.injectPresenter(injectData, createUserInfoPresenter());
  }

  public static final class Builder {
    private UserInfoPresenterModule userInfoPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder userInfoPresenterModule(UserInfoPresenterModule userInfoPresenterModule) {
      // A null module is rejected here with a NullPointerException.
      this.userInfoPresenterModule = Preconditions.checkNotNull(userInfoPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UserInfoPresenterComponent build() {
      // If either setter was never called, build throws IllegalStateException before any presenter
      // is made.
      Preconditions.checkBuilderRequirement(userInfoPresenterModule, UserInfoPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUserInfoPresenterComponent(userInfoPresenterModule, appComponent);
    }
  }
}
