/*
 * Builds ScanToPayActivity's presenter and its whole repository graph from an AppComponent and a
 * ScanToPayPresenterModule. The Builder collects both, build checks that they are set, and inject
 * hands the activity a presenter made by getScanToPayPresenter. That method constructs the
 * presenter around the module's view. It then fills in the base context, the base dynamic
 * repository, and the shop, bill and user-info repositories. The private provision methods are not
 * scoped: every call creates fresh repositories and DAOs, so each inject builds a new graph.
 */
package com.evratix.thinksnsplus.modules.wallet.scanpay;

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
import com.evratix.thinksnsplus.data.source.repository.BillRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository_Factory;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerScanToPayComponent implements ScanToPayComponent {
  /**
   * Source of the contract view passed to the presenter's constructor.
   */
  private final ScanToPayPresenterModule scanToPayPresenterModule;

  /**
   * Supplies the Application and the serviceManager from which every repository and DAO here is
   * built.
   */
  private final AppComponent appComponent;

  private DaggerScanToPayComponent(ScanToPayPresenterModule scanToPayPresenterModuleParam,
      AppComponent appComponentParam) {
    this.scanToPayPresenterModule = scanToPayPresenterModuleParam;
    this.appComponent = appComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Built through its factory with the serviceManager, then given the context and thirteen DAOs by
   * injectAuthRepository.
   */
  private AuthRepository authRepository() {
    return injectAuthRepository(AuthRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
  }

  private BaseDynamicRepository baseDynamicRepository() {
    return new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  private BillRepository billRepository() {
    return new BillRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  /**
   * Each DAO method constructs a new instance from the Application. checkNotNullFromComponent
   * throws NullPointerException if the AppComponent returns null.
   */
  private CircleListBeanGreenDaoImpl circleListBeanDao() {
    return new CircleListBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private CommentedBeanGreenDaoImpl commentedBeanDao() {
    return new CommentedBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private DigedBeanGreenDaoImpl digedBeanDao() {
    return new DigedBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private DynamicCommentBeanGreenDaoImpl dynamicCommentBeanDao() {
    return new DynamicCommentBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private DynamicDetailBeanGreenDaoImpl dynamicDetailBeanDao() {
    return new DynamicDetailBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private DynamicToolBeanGreenDaoImpl dynamicToolBeanDao() {
    return new DynamicToolBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private FeedTypeGreenDaoImpl feedTypeDao() {
    return new FeedTypeGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private HotExcluedIdGreenDaoImpl hotExcluedIdDao() {
    return new HotExcluedIdGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  @CanIgnoreReturnValue
  private AuthRepository injectAuthRepository(AuthRepository instance) {
    AuthRepository_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    AuthRepository_MembersInjector.injectUserInfoBeanGreenDao(instance, userInfoBeanDao());
    AuthRepository_MembersInjector.injectDynamicDetailBeanGreenDao(instance, dynamicDetailBeanDao());
    AuthRepository_MembersInjector.injectTopDynamicBeanGreenDao(instance, topDynamicBeanDao());
    AuthRepository_MembersInjector.injectDynamicToolBeanGreenDao(instance, dynamicToolBeanDao());
    AuthRepository_MembersInjector.injectDynamicCommentBeanGreenDao(instance, dynamicCommentBeanDao());
    AuthRepository_MembersInjector.injectHotExcluedIdGreenDao(instance, hotExcluedIdDao());
    AuthRepository_MembersInjector.injectFeedTypeGreenDao(instance, feedTypeDao());
    AuthRepository_MembersInjector.injectDigedBeanGreenDao(instance, digedBeanDao());
    AuthRepository_MembersInjector.injectCommentedBeanGreenDao(instance, commentedBeanDao());
    AuthRepository_MembersInjector.injectSystemConversationBeanGreenDao(instance, systemConversationBeanDao());
    AuthRepository_MembersInjector.injectRechargeSuccessBeanGreenDao(instance, rechargeSuccessBeanDao());
    AuthRepository_MembersInjector.injectCircleListBeanGreenDao(instance, circleListBeanDao());
    AuthRepository_MembersInjector.injectUserTagBeanGreenDao(instance, userTagBeanDao());
    return instance;
  }

  @CanIgnoreReturnValue
  private ScanToPayActivity injectScanToPayActivity(ScanToPayActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, getScanToPayPresenter());
    return instance;
  }

  @CanIgnoreReturnValue
  private ScanToPayPresenter injectScanToPayPresenter(ScanToPayPresenter instance) {
    // Base presenter members are set before ScanToPayPresenter's own fields, and injectMethods
    // follows injectMContext, so method injection runs with the context already present.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepository());
    ScanToPayPresenter_MembersInjector.injectShopRepository(instance, shopRepository());
    ScanToPayPresenter_MembersInjector.injectBillRepository(instance, billRepository());
    ScanToPayPresenter_MembersInjector.injectUserInfoRepository(instance, userInfoRepository());
    return instance;
  }

  @CanIgnoreReturnValue
  private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
    UserInfoRepository_MembersInjector.injectAuthRepository(instance, authRepository());
    return instance;
  }

  private RechargeSuccessBeanGreenDaoImpl rechargeSuccessBeanDao() {
    return new RechargeSuccessBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  /**
   * The constructor runs first with the module's view, which is checked for null, and member
   * injection follows. Trace of one call: one presenter, plus BaseDynamic, Shop, Bill and UserInfo
   * repositories, plus one AuthRepository holding thirteen DAOs.
   */
  private ScanToPayPresenter getScanToPayPresenter() {
    return injectScanToPayPresenter(ScanToPayPresenter_Factory.newScanToPayPresenter(ScanToPayPresenterModule_ProvideScanToPayContractViewFactory.provideScanToPayContractView(scanToPayPresenterModule)));
  }

  private ShopRepository shopRepository() {
    return new ShopRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }

  private SystemConversationBeanGreenDaoImpl systemConversationBeanDao() {
    return new SystemConversationBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private TopDynamicBeanGreenDaoImpl topDynamicBeanDao() {
    return new TopDynamicBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private UserInfoBeanGreenDaoImpl userInfoBeanDao() {
    return new UserInfoBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  private UserInfoRepository userInfoRepository() {
    return injectUserInfoRepository(UserInfoRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
  }

  private UserTagBeanGreenDaoImpl userTagBeanDao() {
    return new UserTagBeanGreenDaoImpl(Preconditions.checkNotNullFromComponent(appComponent.Application()));
  }

  /**
   * This is the component's only entry point, and each call builds a separate presenter graph.
   */
  @Override
  public void inject(ScanToPayActivity activity) {
    injectScanToPayActivity(activity);
  }

  /**
   * Both setters reject null immediately, and build rejects any one left unset. For example,
   * omitting scanToPayPresenterModule makes build throw IllegalStateException before a component
   * exists.
   */
  public static final class Builder {
    private ScanToPayPresenterModule scanToPayPresenterModule;

    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ScanToPayComponent build() {
      Preconditions.checkBuilderRequirement(scanToPayPresenterModule, ScanToPayPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerScanToPayComponent(scanToPayPresenterModule, appComponent);
    }

    public Builder scanToPayPresenterModule(ScanToPayPresenterModule scanToPayPresenterModule) {
      this.scanToPayPresenterModule = Preconditions.checkNotNull(scanToPayPresenterModule);
      return this;
    }

    /**
     * The constructor is private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {
    }
  }
}
