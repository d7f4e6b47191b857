package com.evratix.thinksnsplus.base.fordownload;

/**
 * Downloads of a list's files.
 */
public interface IPresenterForDownload {

    /**
     * Downloads the url's file; on mobile data the user is asked first, unless already allowed.
     */
    void downloadFile(String url);

    void cancelDownload(String url);
}
