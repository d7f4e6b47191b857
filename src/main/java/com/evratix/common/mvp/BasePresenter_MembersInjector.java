/*
 * Dagger member injector for BasePresenter. injectMembers sets mContext first and then runs
 * setupListeners, so the view receives a presenter whose context is already set.
 */
package com.evratix.common.mvp;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets BasePresenter's context and runs its injected method; the presenters' injectors call the
 * static members.
 */
@DaggerGenerated
public final class BasePresenter_MembersInjector<V extends com.evratix.common.mvp.i.IBaseView> implements MembersInjector<BasePresenter<V>> {
  /**
   * Provides the Application instance written into mContext on each injection.
   */
  private final Provider<Application> mContextProvider;

  public BasePresenter_MembersInjector(Provider<Application> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static <V extends com.evratix.common.mvp.i.IBaseView> MembersInjector<BasePresenter<V>> create(
      Provider<Application> mContextProvider) {
    return new BasePresenter_MembersInjector<V>(mContextProvider);
  }

  @Override
  public void injectMembers(BasePresenter<V> instance) {
    injectMContext(instance, mContextProvider.get());
    // Must run after the field write; swapping the order would let the view get the presenter
    // while mContext is still null.
    injectMethods(instance);
  }

  @InjectedFieldSignature("com.evratix.common.mvp.BasePresenter.mContext")
  public static void injectMContext(BasePresenter<?> instance, Application mContext) {
    instance.mContext = mContext;
  }

  /**
   * Static, so the injectors of presenter subclasses can run the same method injection without an
   * instance of this class.
   */
  public static void injectMethods(BasePresenter<?> instance) {
    instance.setupListeners();
  }
}
