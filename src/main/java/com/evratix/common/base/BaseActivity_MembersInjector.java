/*
 * Dagger member injector for BaseActivity. injectMembers takes one presenter from the provider and
 * stores it through the static injectPresenter, which writes the protected field directly and
 * therefore lives in the same package.
 */
package com.evratix.common.base;

import com.evratix.common.mvp.BasePresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets BaseActivity's presenter; the screens' components call injectPresenter.
 */
@DaggerGenerated
public final class BaseActivity_MembersInjector<P extends BasePresenter> implements MembersInjector<BaseActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<BaseActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<P> instance) {
    // get() is called on every injection; whether it returns the same presenter each time depends
    // on the provider's binding.
    injectPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.evratix.common.base.BaseActivity.mPresenter")
  public static <P extends BasePresenter> void injectPresenter(BaseActivity<P> instance, P mPresenter) {
    // Plain field write with no null check; whatever the provider returned is stored.
    instance.mPresenter = mPresenter;
  }
}
