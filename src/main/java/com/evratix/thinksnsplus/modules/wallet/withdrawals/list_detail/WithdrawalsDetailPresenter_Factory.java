/*
 * Builds a fully wired WithdrawalsDetailPresenter on each get. The presenter is constructed with
 * the view, and the remaining fields are then set in a fixed order: the base presenter's context
 * and methods, the app base presenter's dynamic repository, then the withdrawal DAO and the bill
 * repository. Every provider is read again on each get, so whether instances are shared depends on
 * the providers passed in.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.list_detail;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.local.WithdrawalsListBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BillRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class WithdrawalsDetailPresenter_Factory implements Factory<WithdrawalsDetailPresenter> {
  private final Provider<WithdrawalsDetailConstract.View> rootViewProvider;

  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<WithdrawalsListBeanGreenDaoImpl> withdrawalsListBeanGreenDaoProvider;

  private final Provider<BillRepository> billRepositoryProvider;

  public WithdrawalsDetailPresenter_Factory(
      Provider<WithdrawalsDetailConstract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<WithdrawalsListBeanGreenDaoImpl> mWithdrawalsListBeanGreenDaoProvider,
      Provider<BillRepository> mBillRepositoryProvider) {
    this.rootViewProvider = rootViewProvider;
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.withdrawalsListBeanGreenDaoProvider = mWithdrawalsListBeanGreenDaoProvider;
    this.billRepositoryProvider = mBillRepositoryProvider;
  }

  @Override
  public WithdrawalsDetailPresenter get() {
    // Only the view goes through the constructor. The other dependencies are set as fields
    // afterwards, so the presenter's constructor must not use them.
    WithdrawalsDetailPresenter instance = newInstance(rootViewProvider.get());
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    // Takes no provider and runs on the instance once the context is already in place, before the
    // repositories are set.
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    WithdrawalsDetailPresenter_MembersInjector.injectMWithdrawalsListBeanGreenDao(instance, withdrawalsListBeanGreenDaoProvider.get());
    WithdrawalsDetailPresenter_MembersInjector.injectMBillRepository(instance, billRepositoryProvider.get());
    return instance;
  }

  public static WithdrawalsDetailPresenter_Factory create(
      Provider<WithdrawalsDetailConstract.View> rootViewProvider,
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<WithdrawalsListBeanGreenDaoImpl> mWithdrawalsListBeanGreenDaoProvider,
      Provider<BillRepository> mBillRepositoryProvider) {
    return new WithdrawalsDetailPresenter_Factory(rootViewProvider, mContextProvider, mBaseDynamicRepositoryProvider, mWithdrawalsListBeanGreenDaoProvider, mBillRepositoryProvider);
  }

  /**
   * Builds a presenter with only its view; its injected fields stay unset until get or the members
   * injector fills them.
   */
  public static WithdrawalsDetailPresenter newInstance(WithdrawalsDetailConstract.View rootView) {
    return new WithdrawalsDetailPresenter(rootView);
  }
}
