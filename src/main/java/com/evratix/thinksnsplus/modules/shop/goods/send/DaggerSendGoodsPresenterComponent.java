/*
 * Assembles a SendGoodsPresenter for SendGoodsActivity. The Builder requires the module and the
 * AppComponent, and build fails if either is missing. Each inject call creates a new presenter,
 * sets its context and its base, shop and system repositories from the AppComponent, and then
 * stores it in the activity.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;
import com.evratix.thinksnsplus.data.source.repository.SystemRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Injects a SendGoodsActivity with a new SendGoodsPresenter whose view is the module's.
 */
@DaggerGenerated
public final class DaggerSendGoodsPresenterComponent implements SendGoodsPresenterComponent {
  private final SendGoodsPresenterModule sendGoodsPresenterModule;

  private final AppComponent appComponent;

  private DaggerSendGoodsPresenterComponent(SendGoodsPresenterModule sendGoodsPresenterModuleParam, AppComponent appComponentParam) {
    this.sendGoodsPresenterModule = sendGoodsPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private SendGoodsPresenter createSendGoodsPresenter() {
    // Only the view goes into the constructor; the context and repositories are set afterwards.
    return injectSendGoodsPresenter(new SendGoodsPresenter(sendGoodsPresenterModule.provideView()));
  }

  @CanIgnoreReturnValue
  private SendGoodsPresenter injectSendGoodsPresenter(SendGoodsPresenter instance) {
    // checkNotNullFromComponent throws if the AppComponent yields null; injectMethods runs after
    // mContext and before the repositories are set.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    instance.mShopRepository = new ShopRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    // Both repositories wrap appComponent.serviceManager(), and each injection creates new ones.
    instance.mSystemRepository = new SystemRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    return instance;
  }

  @Override
  public void inject(SendGoodsActivity activity) {
    // A new presenter on each call; none is cached.
    BaseActivity_MembersInjector.injectPresenter(activity, createSendGoodsPresenter());
  }

  public static final class Builder {
    private SendGoodsPresenterModule sendGoodsPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder sendGoodsPresenterModule(SendGoodsPresenterModule sendGoodsPresenterModule) {
      // A null module is rejected at once.
      this.sendGoodsPresenterModule = Preconditions.checkNotNull(sendGoodsPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when either setter was never called.
     */
    public SendGoodsPresenterComponent build() {
      Preconditions.checkBuilderRequirement(sendGoodsPresenterModule, SendGoodsPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSendGoodsPresenterComponent(sendGoodsPresenterModule, appComponent);
    }
  }
}
