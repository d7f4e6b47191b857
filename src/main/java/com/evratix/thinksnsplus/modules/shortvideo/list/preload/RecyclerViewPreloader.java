/*
 * Hands Glide's ListPreloader the visible range on each scroll, so it can load images for rows
 * ahead of the visible ones.
 */
package com.evratix.thinksnsplus.modules.shortvideo.list.preload;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestManager;

/**
 * Loads the images of the next rows of a RecyclerView (with a LinearLayoutManager) ahead of the
 * scroll, up to maxPreload rows, through Glide's ListPreloader.
 */
public class RecyclerViewPreloader<T> extends RecyclerView.OnScrollListener {
    private final ListPreloader<T> mPreloader;

    public RecyclerViewPreloader(RequestManager requestManager, ListPreloader.PreloadModelProvider<T> modelProvider,
                                 ListPreloader.PreloadSizeProvider<T> sizeProvider, int maxPreload) {
        mPreloader = new ListPreloader<>(requestManager, modelProvider, sizeProvider, maxPreload);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // The list must use a LinearLayoutManager, or this cast fails.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // With no visible row there is no range to report.
        if (first != RecyclerView.NO_POSITION) {
            // The number of visible rows is last - first + 1: rows 3 to 5 give 3.
            mPreloader.onScroll(null, first, last - first + 1, recyclerView.getAdapter().getItemCount());
        }
    }
}
