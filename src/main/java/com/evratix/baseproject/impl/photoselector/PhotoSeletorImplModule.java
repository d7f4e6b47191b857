/*
 * Supplies Dagger with a PhotoSelectorImpl made from the listener, fragment and crop shape given
 * to the constructor. The module has no default constructor, so the component must be built with
 * an instance of it.
 */
package com.evratix.baseproject.impl.photoselector;

import androidx.fragment.app.Fragment;

import dagger.Module;
import dagger.Provides;

/**
 * Gives a screen's photo selector its listener, its host fragment and its crop shape.
 */
@Module
public class PhotoSeletorImplModule {
    private final PhotoSelectorImpl.IPhotoBackListener mListener;
    private final Fragment mFragment;
    private final int mCropShape;

    public PhotoSeletorImplModule(PhotoSelectorImpl.IPhotoBackListener listener, Fragment fragment, int cropShape) {
        this.mListener = listener;
        this.mFragment = fragment;
        this.mCropShape = cropShape;
    }

    @Provides
    public PhotoSelectorImpl providePhotoSelectorImpl() {
        // Unscoped, so each request makes a new selector.
        return new PhotoSelectorImpl(mListener, mFragment, mCropShape);
    }
}
