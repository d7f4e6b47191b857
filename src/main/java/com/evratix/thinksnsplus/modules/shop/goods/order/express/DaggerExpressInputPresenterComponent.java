/*
 * Assembles an ExpressInputPresenter for ExpressInputActivity. The Builder collects the module and
 * the AppComponent, and build refuses to go on if either is missing. Each inject call creates a
 * new presenter, fills its context and repositories from the AppComponent, and then stores it in
 * the activity. Repository objects are created anew on each injection, each one wrapping
 * appComponent.serviceManager().
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.express;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Injects an ExpressInputActivity with a new ExpressInputPresenter whose view is the module's.
 */
@DaggerGenerated
public final class DaggerExpressInputPresenterComponent implements ExpressInputPresenterComponent {
  /**
   * The source of the view handed to each new presenter's constructor.
   */
  private final ExpressInputPresenterModule expressInputPresenterModule;

  private final AppComponent appComponent;

  private DaggerExpressInputPresenterComponent(ExpressInputPresenterModule expressInputPresenterModuleParam, AppComponent appComponentParam) {
    this.expressInputPresenterModule = expressInputPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The constructor receives only the view; members are set afterwards, so the presenter's
   * constructor cannot use mContext or the repositories.
   */
  private ExpressInputPresenter createExpressInputPresenter() {
    return injectExpressInputPresenter(new ExpressInputPresenter(expressInputPresenterModule.provideView()));
  }

  @CanIgnoreReturnValue
  private ExpressInputPresenter injectExpressInputPresenter(ExpressInputPresenter instance) {
    // checkNotNullFromComponent throws if the AppComponent yields null. injectMethods runs after
    // mContext is set and before the repositories are assigned, so whatever it triggers sees the
    // context but not the repositories.
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    // The field is assigned directly; it is not set through a members injector.
    instance.shopRepository = new ShopRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    return instance;
  }

  @Override
  public void inject(ExpressInputActivity activity) {
    // No presenter is cached, so injecting twice gives the activity two different presenters.
    BaseActivity_MembersInjector.injectPresenter(activity, createExpressInputPresenter());
  }

  public static final class Builder {
    private ExpressInputPresenterModule expressInputPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder expressInputPresenterModule(ExpressInputPresenterModule expressInputPresenterModule) {
      // A null module is rejected here at once rather than later in build.
      this.expressInputPresenterModule = Preconditions.checkNotNull(expressInputPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when either setter was never called.
     */
    public ExpressInputPresenterComponent build() {
      Preconditions.checkBuilderRequirement(expressInputPresenterModule, ExpressInputPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerExpressInputPresenterComponent(expressInputPresenterModule, appComponent);
    }
  }
}
