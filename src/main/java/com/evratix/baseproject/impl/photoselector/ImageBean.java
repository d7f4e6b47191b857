package com.evratix.baseproject.impl.photoselector;

import java.io.Serializable;

import me.iwf.photopicker.entity.Photo;

/**
 * A picked or uploaded image (or a video's cover): the local file, or the url once uploaded.
 */
public class ImageBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String url;
    private String imgUrl;
    private String cover;
    private String imgMimeType;
    private boolean isVideo;
    private int width;
    private int height;

    public ImageBean() {
    }

    /**
     * The bean as the photo viewer and picker take it: its local path, with the path's hash as id.
     */
    public static Photo imageBean2Photo(ImageBean imageBean) {
        String path = imageBean.getImgUrl();
        return new Photo(path == null ? 0 : path.hashCode(), path);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getImgMimeType() {
        return imgMimeType;
    }

    public void setImgMimeType(String imgMimeType) {
        this.imgMimeType = imgMimeType;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
