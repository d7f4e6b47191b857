package com.evratix.thinksnsplus.modules.wallet.scanpay;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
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

/**
 * Nothing here is cached or scoped. Every private provider method builds a new object on each
 * call, so each injection creates its own presenter, repositories and DAOs.
 */
@DaggerGenerated
public final class DaggerScanToPayComponent implements ScanToPayComponent {
  private final ScanToPayPresenterModule scanToPayPresenterModule;

  private final AppComponent appComponent;

  /**
   * Only the module and the AppComponent are kept. Everything else is built on demand from them.
   */
  private DaggerScanToPayComponent(ScanToPayPresenterModule scanToPayPresenterModuleParam,
      AppComponent appComponentParam) {
    this.scanToPayPresenterModule = scanToPayPresenterModuleParam;
    this.appComponent = appComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Built from serviceManager, then field-injected with the Application.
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









  @CanIgnoreReturnValue
  private AuthRepository injectAuthRepository(AuthRepository instance) {
    AuthRepository_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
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
    // This AuthRepository belongs to this UserInfoRepository alone. Nothing is shared with other
    // repositories in the graph.
    UserInfoRepository_MembersInjector.injectAuthRepository(instance, authRepository());
    return instance;
  }


  private ScanToPayPresenter getScanToPayPresenter() {
    // The view comes from the module's provideRootView and goes into the constructor. All other
    // dependencies are set afterwards by injectScanToPayPresenter.
    return injectScanToPayPresenter(ScanToPayPresenter_Factory.newScanToPayPresenter(ScanToPayPresenterModule_ProvideScanToPayContractViewFactory.provideScanToPayContractView(scanToPayPresenterModule)));
  }

  private ShopRepository shopRepository() {
    return new ShopRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
  }




  private UserInfoRepository userInfoRepository() {
    return injectUserInfoRepository(UserInfoRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
  }


  /**
   * Each call assembles a whole new graph for the activity: one presenter, four repositories and an
   * AuthRepository.
   */
  @Override
  public void inject(ScanToPayActivity activity) {
    injectScanToPayActivity(activity);
  }

  /**
   * Both setters must be called before build(). checkBuilderRequirement rejects a missing module
   * or AppComponent.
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
     * Private, so instances come only from builder().
     */
    private Builder() {
    }
  }
}
