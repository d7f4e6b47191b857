// Stand-in for the adapter library's item delegate (com.zhy.adapter.recyclerview, the app's modified
// copy): one row type of a MultiItemTypeAdapter. convert also gets the previous item and the count.
package com.zhy.adapter.recyclerview.base;

import java.util.List;

public interface IItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, T lastT, int position, int itemCounts);

    /** Called instead of the five-argument form when the update carries payloads. */
    void convert(ViewHolder holder, T t, T lastT, int position, int itemCounts, List<Object> payloads);
}
