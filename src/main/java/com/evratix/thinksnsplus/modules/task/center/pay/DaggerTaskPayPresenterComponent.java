/*
 * Builds the objects for the task payment screen. A Builder collects a TaskPayPresenterModule and
 * an AppComponent, and inject(TaskPayActivity) then creates a new TaskPayPresenter and stores it
 * in the activity. The presenter is constructed with the view that the module supplies. Member
 * injectors then set its context, base dynamic repository, task repository and user info
 * repository. Nothing is cached: each call to inject builds its own presenter, repositories and
 * DAO objects, and each read of the Application or service manager from the AppComponent is
 * checked for null.
 */
package com.evratix.thinksnsplus.modules.task.center.pay;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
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
import com.evratix.thinksnsplus.data.source.repository.TaskRepository;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerTaskPayPresenterComponent implements TaskPayPresenterComponent {
  /**
   * Supplies the view that the presenter is constructed with; only getTaskPayPresenter reads it.
   */
  private final TaskPayPresenterModule module;

  /**
   * Source of the Application and the service manager, from which every DAO and repository in this
   * class is built.
   */
  private final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * module or AppComponent.
   */
  private DaggerTaskPayPresenterComponent(TaskPayPresenterModule taskPayPresenterModuleParam, AppComponent appComponentParam) {
    this.module = taskPayPresenterModuleParam;
    this.appComponent = appComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each DAO getter like this one builds a new object from the Application on every call, and
   * checkNotNullFromComponent throws if the AppComponent returns null instead of passing it on.
   */
  private RechargeSuccessBeanGreenDaoImpl getRechargeSuccessBeanGreenDaoImpl() {
    return new RechargeSuccessBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private DigedBeanGreenDaoImpl getDigedBeanGreenDaoImpl() {
    return new DigedBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private DynamicCommentBeanGreenDaoImpl getDynamicCommentBeanGreenDaoImpl() {
    return new DynamicCommentBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private FeedTypeGreenDaoImpl getFeedTypeGreenDaoImpl() {
    return new FeedTypeGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private CommentedBeanGreenDaoImpl getCommentedBeanGreenDaoImpl() {
    return new CommentedBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private DynamicDetailBeanGreenDaoImpl getDynamicDetailBeanGreenDaoImpl() {
    return new DynamicDetailBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private DynamicToolBeanGreenDaoImpl getDynamicToolBeanGreenDaoImpl() {
    return new DynamicToolBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private UserTagBeanGreenDaoImpl getUserTagBeanGreenDaoImpl() {
    return new UserTagBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private HotExcluedIdGreenDaoImpl getHotExcluedIdGreenDaoImpl() {
    return new HotExcluedIdGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private CircleListBeanGreenDaoImpl getCircleListBeanGreenDaoImpl() {
    return new CircleListBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private SystemConversationBeanGreenDaoImpl getSystemConversationBeanGreenDaoImpl() {
    return new SystemConversationBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private UserInfoBeanGreenDaoImpl getUserInfoBeanGreenDaoImpl() {
    return new UserInfoBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  /**
   * Constructs the repository from the service manager, then hands it to injectAuthRepository to
   * fill its context and thirteen DAO fields before it is returned.
   */
  private AuthRepository getAuthRepository() {
    return injectAuthRepository(AuthRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
  }

  /**
   * UserInfoRepository depends on AuthRepository, so every call here also builds a complete
   * AuthRepository with thirteen new DAO objects.
   */
  private UserInfoRepository getUserInfoRepository() {
    return injectUserInfoRepository(UserInfoRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
  }

  private TopDynamicBeanGreenDaoImpl getTopDynamicBeanGreenDaoImpl() {
    return new TopDynamicBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  /**
   * TaskRepository and BaseDynamicRepository take only the service manager and get no further
   * field injection in this class.
   */
  private TaskRepository getTaskRepository() {
    return new TaskRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  private BaseDynamicRepository getBaseDynamicRepository() {
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  @CanIgnoreReturnValue
  private AuthRepository injectAuthRepository(AuthRepository instance) {
    AuthRepository_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    AuthRepository_MembersInjector.injectUserInfoBeanGreenDao(instance, getUserInfoBeanGreenDaoImpl());
    AuthRepository_MembersInjector.injectDynamicDetailBeanGreenDao(instance, getDynamicDetailBeanGreenDaoImpl());
    AuthRepository_MembersInjector.injectTopDynamicBeanGreenDao(instance, getTopDynamicBeanGreenDaoImpl());
    AuthRepository_MembersInjector.injectDynamicToolBeanGreenDao(instance, getDynamicToolBeanGreenDaoImpl());
    AuthRepository_MembersInjector.injectDynamicCommentBeanGreenDao(instance, getDynamicCommentBeanGreenDaoImpl());
    AuthRepository_MembersInjector.injectHotExcluedIdGreenDao(instance, getHotExcluedIdGreenDaoImpl());
    AuthRepository_MembersInjector.injectFeedTypeGreenDao(instance, getFeedTypeGreenDaoImpl());
    AuthRepository_MembersInjector.injectDigedBeanGreenDao(instance, getDigedBeanGreenDaoImpl());
    AuthRepository_MembersInjector.injectCommentedBeanGreenDao(instance, getCommentedBeanGreenDaoImpl());
    AuthRepository_MembersInjector.injectSystemConversationBeanGreenDao(instance, getSystemConversationBeanGreenDaoImpl());
    AuthRepository_MembersInjector.injectRechargeSuccessBeanGreenDao(instance, getRechargeSuccessBeanGreenDaoImpl());
    AuthRepository_MembersInjector.injectCircleListBeanGreenDao(instance, getCircleListBeanGreenDaoImpl());
    AuthRepository_MembersInjector.injectUserTagBeanGreenDao(instance, getUserTagBeanGreenDaoImpl());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
    UserInfoRepository_MembersInjector.injectAuthRepository(instance, getAuthRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private TaskPayPresenter injectTaskPayPresenter(TaskPayPresenter instance) {
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, getBaseDynamicRepository());
    TaskPayPresenter_MembersInjector.injectTaskRepository(instance, getTaskRepository());
    TaskPayPresenter_MembersInjector.injectUserInfoRepository(instance, getUserInfoRepository());
    return instance;
  }

  @Override
  public void inject(TaskPayActivity taskPayActivity) {
    injectTaskPayActivity(taskPayActivity);
  }

  @CanIgnoreReturnValue
  private TaskPayActivity injectTaskPayActivity(TaskPayActivity instance) {
    // The presenter is assigned through BaseActivity's injector, so the field it lands in belongs
    // to the activity's base class.
    BaseActivity_MembersInjector.injectPresenter(instance, getTaskPayPresenter());
    return instance;
  }

  private TaskPayPresenter getTaskPayPresenter() {
    // Obtains the view through the module factory's static method, which throws if the module
    // returns null. The presenter is then created and has its fields injected before it is
    // returned.
    return injectTaskPayPresenter(TaskPayPresenter_Factory.newInstance(TaskPayPresenterModule_ProvideTaskPayContractViewFactory.provideTaskPayContractView(module)));
  }

  /**
   * Both setters reject null immediately. build throws IllegalStateException if either setter was
   * never called, so a component can't exist without both inputs.
   */
  public static final class Builder {
    private TaskPayPresenterModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder taskPayPresenterModule(TaskPayPresenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TaskPayPresenterComponent build() {
      Preconditions.checkBuilderRequirement(module, TaskPayPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTaskPayPresenterComponent(module, appComponent);
    }
  }
}
