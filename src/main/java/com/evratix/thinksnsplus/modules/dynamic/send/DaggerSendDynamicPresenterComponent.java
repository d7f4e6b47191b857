/*
 * Generated Dagger wiring that builds a fresh SendDynamicPresenter for each inject call and stores
 * it on the activity. The builder needs two inputs: the presenter module, which supplies the view,
 * and the AppComponent, which supplies the Application context and the service manager. Both
 * repositories are built from that service manager. Nothing is cached, so each
 * createSendDynamicPresenter call makes new repository objects as well as a new presenter.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import com.evratix.common.base.BaseActivity_MembersInjector;
import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Gives SendDynamicActivity its SendDynamicPresenter; the presenter hands itself to the activity's
 * fragment (BasePresenter.setupListeners) and the activity keeps it.
 */
@DaggerGenerated
public final class DaggerSendDynamicPresenterComponent implements SendDynamicPresenterComponent {
  private final SendDynamicPresenterModule sendDynamicPresenterModule;

  private final AppComponent appComponent;

  private DaggerSendDynamicPresenterComponent(SendDynamicPresenterModule sendDynamicPresenterModuleParam,
      AppComponent appComponentParam) {
    this.sendDynamicPresenterModule = sendDynamicPresenterModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Constructs the presenter with the module's view, then fills its members in a fixed order:
   * context, the injectMethods step, the dynamic repository inherited from AppBasePresenter, and
   * finally the upload repository. A null from the module or the AppComponent throws at once
   * through the Preconditions checks, before the presenter is handed out.
   */
  private SendDynamicPresenter createSendDynamicPresenter() {
    SendDynamicPresenter instance = new SendDynamicPresenter(Preconditions.checkNotNullFromProvides(sendDynamicPresenterModule.provideView()));
    BasePresenter_MembersInjector.injectMContext(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
    // Runs after mContext is set, so a method injected here can already use the context.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, new BaseDynamicRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
    // Assigned directly because the field is package-visible and this component is in the same
    // package; sendDynamic's image upload depends on it.
    instance.mUpLoadRepository = new UpLoadRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
    return instance;
  }

  @Override
  public void inject(SendDynamicActivity injectData) {
    // Each call creates a new presenter, so injecting the same activity again replaces the one it
    // held.
    BaseActivity_MembersInjector.injectPresenter(injectData, createSendDynamicPresenter());
  }

  public static final class Builder {
    private SendDynamicPresenterModule sendDynamicPresenterModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder sendDynamicPresenterModule(SendDynamicPresenterModule sendDynamicPresenterModule) {
      // A null module is rejected here with a NullPointerException, not later in build.
      this.sendDynamicPresenterModule = Preconditions.checkNotNull(sendDynamicPresenterModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SendDynamicPresenterComponent build() {
      // If either setter was never called, build throws IllegalStateException naming the absent
      // class, and no component is made.
      Preconditions.checkBuilderRequirement(sendDynamicPresenterModule, SendDynamicPresenterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSendDynamicPresenterComponent(sendDynamicPresenterModule, appComponent);
    }
  }
}
