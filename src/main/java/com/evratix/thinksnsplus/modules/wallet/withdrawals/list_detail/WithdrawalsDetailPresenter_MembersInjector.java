/*
 * Fills the injectable fields of a presenter that already exists, in the same order the presenter
 * factory uses: the base presenter's context and methods, the app base presenter's dynamic
 * repository, then the two fields declared on the presenter. The static inject methods let the
 * factory set those two fields without creating an injector instance.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.list_detail;

import android.app.Application;

import com.evratix.common.mvp.BasePresenter_MembersInjector;
import com.evratix.thinksnsplus.base.AppBasePresenter_MembersInjector;
import com.evratix.thinksnsplus.data.source.local.WithdrawalsListBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.data.source.repository.BillRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class WithdrawalsDetailPresenter_MembersInjector implements MembersInjector<WithdrawalsDetailPresenter> {
  private final Provider<Application> contextProvider;

  private final Provider<BaseDynamicRepository> baseDynamicRepositoryProvider;

  private final Provider<WithdrawalsListBeanGreenDaoImpl> withdrawalsListBeanGreenDaoProvider;

  private final Provider<BillRepository> billRepositoryProvider;

  /**
   * Only providers are held here; no dependency is fetched until injectMembers runs.
   */
  public WithdrawalsDetailPresenter_MembersInjector(Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<WithdrawalsListBeanGreenDaoImpl> mWithdrawalsListBeanGreenDaoProvider,
      Provider<BillRepository> mBillRepositoryProvider) {
    this.contextProvider = mContextProvider;
    this.baseDynamicRepositoryProvider = mBaseDynamicRepositoryProvider;
    this.withdrawalsListBeanGreenDaoProvider = mWithdrawalsListBeanGreenDaoProvider;
    this.billRepositoryProvider = mBillRepositoryProvider;
  }

  public static MembersInjector<WithdrawalsDetailPresenter> create(
      Provider<Application> mContextProvider,
      Provider<BaseDynamicRepository> mBaseDynamicRepositoryProvider,
      Provider<WithdrawalsListBeanGreenDaoImpl> mWithdrawalsListBeanGreenDaoProvider,
      Provider<BillRepository> mBillRepositoryProvider) {
    return new WithdrawalsDetailPresenter_MembersInjector(mContextProvider, mBaseDynamicRepositoryProvider, mWithdrawalsListBeanGreenDaoProvider, mBillRepositoryProvider);
  }

  @Override
  public void injectMembers(WithdrawalsDetailPresenter instance) {
    // Every provider is read again on each call, so if the providers return new objects, a second
    // injection replaces the fields with those new objects.
    BasePresenter_MembersInjector.injectMContext(instance, contextProvider.get());
    BasePresenter_MembersInjector.injectMethods(instance);
    AppBasePresenter_MembersInjector.injectMBaseDynamicRepository(instance, baseDynamicRepositoryProvider.get());
    injectMWithdrawalsListBeanGreenDao(instance, withdrawalsListBeanGreenDaoProvider.get());
    injectMBillRepository(instance, billRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so the presenter's field must not be private for this class in the
   * same package to reach it.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.wallet.withdrawals.list_detail.WithdrawalsDetailPresenter.mWithdrawalsListBeanGreenDao")
  public static void injectMWithdrawalsListBeanGreenDao(WithdrawalsDetailPresenter instance,
      WithdrawalsListBeanGreenDaoImpl mWithdrawalsListBeanGreenDao) {
    instance.mWithdrawalsListBeanGreenDao = mWithdrawalsListBeanGreenDao;
  }

  /**
   * Same direct field write as for the DAO, and the argument is stored as given, with no null
   * check.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.wallet.withdrawals.list_detail.WithdrawalsDetailPresenter.mBillRepository")
  public static void injectMBillRepository(WithdrawalsDetailPresenter instance,
      BillRepository mBillRepository) {
    instance.mBillRepository = mBillRepository;
  }
}
