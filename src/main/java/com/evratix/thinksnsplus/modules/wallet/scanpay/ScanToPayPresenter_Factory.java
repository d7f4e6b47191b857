/*
 * Creates a ScanToPayPresenter from six providers: the view goes into the constructor, and the
 * other five fill the presenter's base and own fields. The static newScanToPayPresenter only
 * constructs, so a presenter from it has no context or repositories until member injection runs.
 * get does both steps.
 */
package com.evratix.thinksnsplus.modules.wallet.scanpay;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BillRepository;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;
import com.evratix.thinksnsplus.data.source.repository.UserInfoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ScanToPayPresenter_Factory implements Factory<ScanToPayPresenter> {
  /**
   * This is the only provider read at construction time; the rest are read after the object
   * exists.
   */
  private final Provider<ScanToPayContract.View> rootViewProvider;

  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<BillRepository> billRepositoryProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  /**
   * The providers are stored without being called, so nothing is fetched until get.
   */
  public ScanToPayPresenter_Factory(Provider<ScanToPayContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<ShopRepository> mShopRepositoryProvider,
      Provider<BillRepository> mBillRepositoryProvider,
      Provider<UserInfoRepository> mUserInfoRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.shopRepositoryProvider = mShopRepositoryProvider;
    this.billRepositoryProvider = mBillRepositoryProvider;
    this.userInfoRepositoryProvider = mUserInfoRepositoryProvider;
  }

  @Override
  public ScanToPayPresenter get() {
    // Each get calls every provider once, so with unscoped providers every presenter gets its own
    // repositories. The order matches the component's injectScanToPayPresenter, with the context
    // set before injectMethods.
    ScanToPayPresenter instance = newScanToPayPresenter(rootViewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    ScanToPayPresenter_MembersInjector.injectShopRepository(instance, shopRepositoryProvider.get());
    ScanToPayPresenter_MembersInjector.injectBillRepository(instance, billRepositoryProvider.get());
    ScanToPayPresenter_MembersInjector.injectUserInfoRepository(instance, userInfoRepositoryProvider.get());
    return instance;
  }

  /**
   * Behaves like the constructor: null providers are not rejected here and fail only when get
   * calls them.
   */
  public static ScanToPayPresenter_Factory create(
      Provider<ScanToPayContract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<ShopRepository> mShopRepositoryProvider,
      Provider<BillRepository> mBillRepositoryProvider,
      Provider<UserInfoRepository> mUserInfoRepositoryProvider) {
    return new ScanToPayPresenter_Factory(rootViewProvider, mContextProvider, mBaseDynamicRepositoryProvider, mShopRepositoryProvider, mBillRepositoryProvider, mUserInfoRepositoryProvider);
  }

  /**
   * Plain construction only; the caller must inject members afterwards, as the component does with
   * injectScanToPayPresenter.
   */
  public static ScanToPayPresenter newScanToPayPresenter(ScanToPayContract.View rootView) {
    return new ScanToPayPresenter(rootView);
  }
}
