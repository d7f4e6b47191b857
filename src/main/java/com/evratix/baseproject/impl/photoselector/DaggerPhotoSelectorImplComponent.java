/*
 * Dagger component holding one PhotoSeletorImplModule. The module is set through the Builder and
 * checked there and again in build(). Each photoSelectorImpl() call goes straight to the module's
 * provider, with no caching in the component.
 */
package com.evratix.baseproject.impl.photoselector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Every photoSelectorImpl() call asks the module for a new selector.
 */
@DaggerGenerated
public final class DaggerPhotoSelectorImplComponent implements PhotoSelectorImplComponent {
  private final PhotoSeletorImplModule photoSeletorImplModule;

  private DaggerPhotoSelectorImplComponent(PhotoSeletorImplModule photoSeletorImplModuleParam) {
    this.photoSeletorImplModule = photoSeletorImplModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public PhotoSelectorImpl photoSelectorImpl() {
    // Throws when the provider returns null instead of handing null to the caller.
    return Preconditions.checkNotNullFromProvides(photoSeletorImplModule.providePhotoSelectorImpl());
  }

  public static final class Builder {
    private PhotoSeletorImplModule photoSeletorImplModule;

    private Builder() {
    }

    public Builder photoSeletorImplModule(PhotoSeletorImplModule photoSeletorImplModule) {
      this.photoSeletorImplModule = Preconditions.checkNotNull(photoSeletorImplModule);
      return this;
    }

    public PhotoSelectorImplComponent build() {
      // Throws IllegalStateException when photoSeletorImplModule(...) was never called.
      Preconditions.checkBuilderRequirement(photoSeletorImplModule, PhotoSeletorImplModule.class);
      return new DaggerPhotoSelectorImplComponent(photoSeletorImplModule);
    }
  }
}
