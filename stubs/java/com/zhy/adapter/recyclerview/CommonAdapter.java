// Stand-in for the adapter library's CommonAdapter (com.zhy.adapter.recyclerview, the app's modified
// copy): a single-layout list adapter; subclasses bind each row in convert.
package com.zhy.adapter.recyclerview;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.IItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        addItemViewDelegate(new IItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, T lastT, int position, int itemCounts) {
                CommonAdapter.this.convert(holder, t, position);
            }

            @Override
            public void convert(ViewHolder holder, T t, T lastT, int position, int itemCounts, List<Object> payloads) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
