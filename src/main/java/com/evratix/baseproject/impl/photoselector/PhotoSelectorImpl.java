/*
 * Lets a fragment pick media through system activities in two steps. A get call records the
 * screen's class name and, for the gallery, how many images may still be added, then starts an
 * activity. The host's onActivityResult call then comes back here. Each returned uri or thumbnail
 * is written to a cache file, measured and wrapped in an ImageBean. A started pick ends in at most
 * one listener call: success with a non-empty list, or failure with a message.
 */
package com.evratix.baseproject.impl.photoselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evratix.thinksnsplus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.Photo;

/**
 * Picks images through the system: the gallery (ACTION_GET_CONTENT, several at once when allowed)
 * or the camera (ACTION_IMAGE_CAPTURE). The host fragment passes its onActivityResult here; each
 * picked image is copied into the app's cache, so the listener gets ImageBeans with local paths.
 */
public class PhotoSelectorImpl {
    /**
     * onActivityResult acts only on these two codes, so a host code of the same value would be
     * read as a photo result.
     */
    public static final int REQUEST_CODE_GALLERY = 1000;
    public static final int REQUEST_CODE_CAMERA = 1001;
    /**
     * The screen that asked last; results posted to every screen are taken only by that one.
     */
    public static String CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME = "";

    private final IPhotoBackListener mListener;
    private final Fragment mFragment;
    /**
     * The crop shape the screen asked for (0: none); the system pickers do not crop.
     */
    private final int mCropShape;
    /**
     * Set by each gallery call and read when its result arrives; the camera path adds at most one
     * image and does not use it.
     */
    private int mMaxCount = 1;

    public PhotoSelectorImpl(IPhotoBackListener listener, Fragment fragment, int cropShape) {
        this.mListener = listener;
        this.mFragment = fragment;
        this.mCropShape = cropShape;
    }

    /**
     * Opens the gallery for up to maxCount images; selected is what the screen already has.
     */
    public void getPhotoListFromSelector(int maxCount, ArrayList<Photo> selected) {
        getPhotoListFromSelector(maxCount, selected, true, true);
    }

    /**
     * As above; with onlyImage false videos may be picked too.
     */
    public void getPhotoListFromSelector(int maxCount, ArrayList<Photo> selected, boolean onlyImage, boolean showCamera) {
        int already = selected == null ? 0 : selected.size();
        // Example: maxCount 9 with 3 already selected leaves 6; with 9 or more selected it stays
        // 1, so the gallery still opens for one image.
        mMaxCount = Math.max(1, maxCount - already);
        CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME = mFragment.getClass().getSimpleName();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(onlyImage ? "image/*" : "*/*");
        if (!onlyImage) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multi-select is asked only when more than one image may be added; onActivityResult still
        // trims to mMaxCount.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxCount > 1);
        startForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * Opens the camera; taskId tags the request and may be null.
     */
    public void getPhotoFromCamera(String taskId) {
        CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME = mFragment.getClass().getSimpleName();
        // Without EXTRA_OUTPUT the camera returns a small bitmap in the result's "data" extra.
        startForResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            // When no app handles the intent this throws, and the catch turns it into a listener
            // failure instead of a crash.
            mFragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            mListener.getPhotoFailure(mFragment.getString(R.string.ts_photo_unavailable));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_GALLERY && requestCode != REQUEST_CODE_CAMERA) {
            return;
        }
        // Cancelled or empty results return without calling the listener.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<ImageBean> images = new ArrayList<>();
        try {
            if (requestCode == REQUEST_CODE_GALLERY) {
                for (Uri uri : urisOf(data)) {
                    // Example: with mMaxCount 6 and 8 uris returned, the first 6 are kept.
                    if (images.size() >= mMaxCount) {
                        break;
                    }
                    images.add(fromUri(uri));
                }
            } else {
                Bundle extras = data.getExtras();
                Object bitmap = extras == null ? null : extras.get("data");
                if (bitmap instanceof Bitmap) {
                    images.add(fromBitmap((Bitmap) bitmap));
                } else if (data.getData() != null) {
                    images.add(fromUri(data.getData()));
                }
            }
        } catch (Exception e) {
            // Images copied so far are not delivered; the exception's message, which may be null,
            // is reported.
            mListener.getPhotoFailure(e.getMessage());
            return;
        }
        if (images.isEmpty()) {
            // Reached, for example, when a camera result carries neither a bitmap nor a uri.
            mListener.getPhotoFailure(mFragment.getString(R.string.ts_photo_none));
        } else {
            mListener.getPhotoSuccess(images);
        }
    }

    private static List<Uri> urisOf(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        // Multi-select results arrive in ClipData; it is read first, so a uri also set by getData
        // is not added twice.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private File newCacheFile(String suffix) {
        File dir = new File(mFragment.requireContext().getCacheDir(), "photo_selector");
        dir.mkdirs();
        // The random part lowers the chance that two files made in the same millisecond share a
        // name.
        return new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + suffix);
    }

    private ImageBean fromUri(Uri uri) throws Exception {
        ContentResolver resolver = mFragment.requireContext().getContentResolver();
        String mimeType = resolver.getType(uri);
        String path;
        // File uris are used in place; other schemes, such as content uris, are copied into the
        // cache.
        if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            // Video mime types get .mp4; anything else, including an unknown type, gets .jpg.
            File file = newCacheFile(mimeType != null && mimeType.startsWith("video/") ? ".mp4" : ".jpg");
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    // openInputStream may return null; this turns that into a failure that reaches
                    // the listener.
                    throw new IllegalStateException(mFragment.getString(R.string.ts_photo_none));
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            path = file.getAbsolutePath();
        }
        return imageBean(path, mimeType);
    }

    private ImageBean fromBitmap(Bitmap bitmap) throws Exception {
        File file = newCacheFile(".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return imageBean(file.getAbsolutePath(), "image/jpeg");
    }

    private static ImageBean imageBean(String path, String mimeType) {
        ImageBean bean = new ImageBean();
        bean.setImgUrl(path);
        bean.setImgMimeType(mimeType);
        bean.setVideo(mimeType != null && mimeType.startsWith("video/"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the dimensions are read; a file that cannot be decoded, such as a video, leaves -1,
        // which is stored as 0.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        bean.setWidth(Math.max(options.outWidth, 0));
        bean.setHeight(Math.max(options.outHeight, 0));
        return bean;
    }

    public interface IPhotoBackListener {
        void getPhotoSuccess(List<ImageBean> photoList);

        void getPhotoFailure(String errorMsg);
    }
}
