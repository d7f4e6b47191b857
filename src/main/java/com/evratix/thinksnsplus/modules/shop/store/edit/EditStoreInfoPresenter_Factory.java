/*
 * Dagger-generated factory that builds a fully injected EditStoreInfoPresenter from four
 * providers. get constructs the presenter with the view through newInstance, then fills fields
 * superclass first. BasePresenter gets the Application context and method injection,
 * AppBasePresenter gets the BaseDynamicRepository, and the ShopRepository declared on the
 * presenter comes last. Each get yields a new instance; sharing is left to a wrapper such as the
 * DoubleCheck in the component.
 */
package com.evratix.thinksnsplus.modules.shop.store.edit;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditStoreInfoPresenter_Factory implements Factory<EditStoreInfoPresenter> {
  private final Provider<EditStoreInfoContract.View> rootViewProvider;

  private final Provider<Application> mContextProvider;

  private final Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  public EditStoreInfoPresenter_Factory(Provider<EditStoreInfoContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.mContextProvider = mContextProvider;
    this.mBaseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public EditStoreInfoPresenter get() {
    EditStoreInfoPresenter instance = newInstance(rootViewProvider.get());
    // These steps match EditStoreInfoPresenter_MembersInjector.injectMembers, so the presenter is
    // filled the same way whether it is built here or injected after construction.
    BasePresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, mBaseDynamicRepositoryProvider.get());
    EditStoreInfoPresenter_MembersInjector.injectShopRepository(instance, shopRepositoryProvider.get());
    return instance;
  }

  public static EditStoreInfoPresenter_Factory create(Provider<EditStoreInfoContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    return new EditStoreInfoPresenter_Factory(rootViewProvider, mContextProvider, mBaseDynamicRepositoryProvider, shopRepositoryProvider);
  }

  // Only the constructor argument is supplied here, so a presenter made through this method alone
  // has none of its injected members set.
  public static EditStoreInfoPresenter newInstance(EditStoreInfoContract.View rootView) {
    return new EditStoreInfoPresenter(rootView);
  }
}
