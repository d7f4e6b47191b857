package com.evratix.thinksnsplus.base.fordownload;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.baseproject.base.ITSListView;
import com.zhiyi.rxdownload3.core.Status;

/**
 * A list whose rows can download their file: it is told every status of a download by url.
 */
public interface ITSListViewForDownload<T, P extends ITSListPresenter<T>> extends ITSListView<T, P> {

    void updateDownloadStatus(Status status, String url);
}
