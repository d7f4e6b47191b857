/*
 * Builds a LoginPresenter for a LoginActivity on every inject call. The view comes from
 * LoginPresenterModule; the service manager and the application come from AppComponent. The
 * presenter gets its context, a new BaseDynamicRepository, an AuthRepository, a UserInfoRepository
 * and a SystemRepository. Nothing here is scoped, so every repository and DAO helper is created
 * anew for each call. The builder must receive both the module and the AppComponent before build.
 */
package com.evratix.thinksnsplus.modules.login;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.local.CircleListBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.CommentedBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.DigedBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.DynamicCommentBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.DynamicToolBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.FeedTypeGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.HotExcluedIdGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.RechargeSuccessBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.SystemConversationBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.TopDynamicBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.UserInfoBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.UserTagBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.AuthRepository_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerLoginPresenterComponent implements LoginPresenterComponent {
  private final LoginPresenterModule loginPresenterModule;

  private final AppComponent appComponent;

  /**
   * Private: instances come only from Builder.build, which has already checked that both arguments
   * are set.
   */
  private DaggerLoginPresenterComponent(LoginPresenterModule loginPresenterModuleParam,
      AppComponent appComponentParam) {
    this.loginPresenterModule = loginPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new AuthRepository on the app's service manager, then sets its context and thirteen
   * GreenDao helpers, each a new instance built on the application. Every call returns a separate
   * repository with separate helpers.
   */
  private AuthRepository getAuthRepository() {
    // checkNotNullFromComponent throws when AppComponent returns null, so a missing service
    // manager or application fails while the presenter is being built.
    AuthRepository instance = AuthRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    AuthRepository_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    AuthRepository_MembersInjector.injectUserInfoBeanGreenDao(instance, new UserInfoBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    AuthRepository_MembersInjector.injectDynamicDetailBeanGreenDao(instance, new DynamicDetailBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    AuthRepository_MembersInjector.injectTopDynamicBeanGreenDao(instance, new TopDynamicBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    AuthRepository_MembersInjector.injectDynamicToolBeanGreenDao(instance, new DynamicToolBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    AuthRepository_MembersInjector.injectDynamicCommentBeanGreenDao(instance, new DynamicCommentBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    AuthRepository_MembersInjector.injectHotExcluedIdGreenDao(instance, new HotExcluedIdGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    AuthRepository_MembersInjector.injectFeedTypeGreenDao(instance, new FeedTypeGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    AuthRepository_MembersInjector.injectDigedBeanGreenDao(instance, new DigedBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    AuthRepository_MembersInjector.injectCommentedBeanGreenDao(instance, new CommentedBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    AuthRepository_MembersInjector.injectSystemConversationBeanGreenDao(instance, new SystemConversationBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    AuthRepository_MembersInjector.injectRechargeSuccessBeanGreenDao(instance, new RechargeSuccessBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    AuthRepository_MembersInjector.injectCircleListBeanGreenDao(instance, new CircleListBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    AuthRepository_MembersInjector.injectUserTagBeanGreenDao(instance, new UserTagBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application())));
    return instance;
  }

  /**
   * Gives the UserInfoRepository its own AuthRepository from a fresh getAuthRepository call.
   */
  private UserInfoRepository getUserInfoRepository() {
    UserInfoRepository instance = UserInfoRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    UserInfoRepository_MembersInjector.injectAuthRepository(instance, getAuthRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    // getAuthRepository runs here and again inside getUserInfoRepository on the next line. As a
    // result, the presenter and its UserInfoRepository hold two distinct AuthRepository objects.
    instance.mAuthRepository = getAuthRepository();
    instance.mUserInfoRepository = getUserInfoRepository();
    // SystemRepository is built directly on the service manager, with no member injection of its
    // own.
    instance.mSystemRepository = new SystemRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    return instance;
  }

  @Override
  public void inject(LoginActivity injectData) {
    // The module's view is null-checked before the presenter is constructed. The finished
    // presenter is then stored on the activity through BaseActivity_MembersInjector.
    BaseActivity_MembersInjector.injectPresenter(injectData, injectLoginPresenter(new LoginPresenter(Preconditions.checkNotNullFromProvides(loginPresenterModule.provideView()))));
  }

  /**
   * Collects the module and the AppComponent. Each setter rejects null at once, and calling a
   * setter again replaces the earlier value.
   */
  public static final class Builder {
    private LoginPresenterModule loginPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder loginPresenterModule(LoginPresenterModule loginPresenterModule) {
      this.loginPresenterModule = Preconditions.checkNotNull(loginPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException, naming the missing class, if either setter was never called.
     */
    public LoginPresenterComponent build() {
      Preconditions.checkBuilderRequirement(loginPresenterModule, LoginPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginPresenterComponent(loginPresenterModule, appComponent);
    }
  }
}
