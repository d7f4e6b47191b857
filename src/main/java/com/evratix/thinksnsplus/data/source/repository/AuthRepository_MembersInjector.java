package com.evratix.thinksnsplus.data.source.repository;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.local.UserInfoBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.TopDynamicBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.DynamicToolBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.DynamicCommentBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.HotExcluedIdGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.FeedTypeGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.DigedBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.CommentedBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.SystemConversationBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.RechargeSuccessBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.CircleListBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.local.UserTagBeanGreenDaoImpl;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthRepository_MembersInjector implements MembersInjector<AuthRepository> {
  private final Provider<Application> mContextProvider;

  public AuthRepository_MembersInjector(Provider<Application> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<AuthRepository> create(Provider<Application> mContextProvider) {
    return new AuthRepository_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(AuthRepository instance) {
    injectContext(instance, mContextProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mContext")
  public static void injectContext(AuthRepository instance, Application mContext) {
    instance.mContext = mContext;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mUserInfoBeanGreenDao")
  public static void injectUserInfoBeanGreenDao(AuthRepository instance, UserInfoBeanGreenDaoImpl mUserInfoBeanGreenDao) {
    instance.mUserInfoBeanGreenDao = mUserInfoBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mDynamicDetailBeanGreenDao")
  public static void injectDynamicDetailBeanGreenDao(AuthRepository instance, DynamicDetailBeanGreenDaoImpl mDynamicDetailBeanGreenDao) {
    instance.mDynamicDetailBeanGreenDao = mDynamicDetailBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mTopDynamicBeanGreenDao")
  public static void injectTopDynamicBeanGreenDao(AuthRepository instance, TopDynamicBeanGreenDaoImpl mTopDynamicBeanGreenDao) {
    instance.mTopDynamicBeanGreenDao = mTopDynamicBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mDynamicToolBeanGreenDao")
  public static void injectDynamicToolBeanGreenDao(AuthRepository instance, DynamicToolBeanGreenDaoImpl mDynamicToolBeanGreenDao) {
    instance.mDynamicToolBeanGreenDao = mDynamicToolBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mDynamicCommentBeanGreenDao")
  public static void injectDynamicCommentBeanGreenDao(AuthRepository instance, DynamicCommentBeanGreenDaoImpl mDynamicCommentBeanGreenDao) {
    instance.mDynamicCommentBeanGreenDao = mDynamicCommentBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mHotExcluedIdGreenDao")
  public static void injectHotExcluedIdGreenDao(AuthRepository instance, HotExcluedIdGreenDaoImpl mHotExcluedIdGreenDao) {
    instance.mHotExcluedIdGreenDao = mHotExcluedIdGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mFeedTypeGreenDao")
  public static void injectFeedTypeGreenDao(AuthRepository instance, FeedTypeGreenDaoImpl mFeedTypeGreenDao) {
    instance.mFeedTypeGreenDao = mFeedTypeGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mDigedBeanGreenDao")
  public static void injectDigedBeanGreenDao(AuthRepository instance, DigedBeanGreenDaoImpl mDigedBeanGreenDao) {
    instance.mDigedBeanGreenDao = mDigedBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mCommentedBeanGreenDao")
  public static void injectCommentedBeanGreenDao(AuthRepository instance, CommentedBeanGreenDaoImpl mCommentedBeanGreenDao) {
    instance.mCommentedBeanGreenDao = mCommentedBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mSystemConversationBeanGreenDao")
  public static void injectSystemConversationBeanGreenDao(AuthRepository instance, SystemConversationBeanGreenDaoImpl mSystemConversationBeanGreenDao) {
    instance.mSystemConversationBeanGreenDao = mSystemConversationBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mRechargeSuccessBeanGreenDao")
  public static void injectRechargeSuccessBeanGreenDao(AuthRepository instance, RechargeSuccessBeanGreenDaoImpl mRechargeSuccessBeanGreenDao) {
    instance.mRechargeSuccessBeanGreenDao = mRechargeSuccessBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mCircleListBeanGreenDao")
  public static void injectCircleListBeanGreenDao(AuthRepository instance, CircleListBeanGreenDaoImpl mCircleListBeanGreenDao) {
    instance.mCircleListBeanGreenDao = mCircleListBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.AuthRepository.mUserTagBeanGreenDao")
  public static void injectUserTagBeanGreenDao(AuthRepository instance, UserTagBeanGreenDaoImpl mUserTagBeanGreenDao) {
    instance.mUserTagBeanGreenDao = mUserTagBeanGreenDao;
  }
}
