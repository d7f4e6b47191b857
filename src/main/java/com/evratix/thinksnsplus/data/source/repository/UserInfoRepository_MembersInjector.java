/*
 * Dagger members injector for UserInfoRepository's single injected field, mAuthRepository.
 * injectMembers takes a fresh value from the provider for an instance that already exists. The
 * static helper does the actual write and is also used by the repository's factory.
 */
package com.evratix.thinksnsplus.data.source.repository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UserInfoRepository_MembersInjector implements MembersInjector<UserInfoRepository> {
  private final Provider<AuthRepository> mAuthRepositoryProvider;

  public UserInfoRepository_MembersInjector(Provider<AuthRepository> mAuthRepositoryProvider) {
    this.mAuthRepositoryProvider = mAuthRepositoryProvider;
  }

  public static MembersInjector<UserInfoRepository> create(
      Provider<AuthRepository> mAuthRepositoryProvider) {
    return new UserInfoRepository_MembersInjector(mAuthRepositoryProvider);
  }

  @Override
  public void injectMembers(UserInfoRepository instance) {
    injectAuthRepository(instance, mAuthRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.data.source.repository.UserInfoRepository.mAuthRepository")
  public static void injectAuthRepository(UserInfoRepository instance,
      AuthRepository mAuthRepository) {
    // Writes the protected field directly, which works because this class is in the repository's
    // package.
    instance.mAuthRepository = mAuthRepository;
  }
}
