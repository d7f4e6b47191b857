/*
 * Gives each message page a vertical RecyclerView whose adapter reads one list owned by this
 * fragment; a subclass supplies convert to fill a row and calls showItems with new data. initView
 * must have run before showItems or refreshItems, because the adapter is created there.
 */
package com.evratix.thinksnsplus.modules.home.message;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the message screen: one list, each row (item_message_list) drawn by convert.
 */
public abstract class MessageListFragment<T> extends TSFragment {
    /**
     * The same list object is passed to the adapter in initView and is only ever refilled, never
     * replaced.
     */
    private final List<T> mItems = new ArrayList<>();
    private RecyclerView.Adapter mAdapter;

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public boolean setUseSatusbar() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        RecyclerView list = rootView.findViewById(R.id.rv_message_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonAdapter<T>(getContext(), R.layout.item_message_list, mItems) {
            @Override
            protected void convert(ViewHolder holder, T item, int position) {
                // Hands the row to the subclass without the position, which the pages shown do not
                // use.
                MessageListFragment.this.convert(holder, item);
            }
        };
        list.setAdapter(mAdapter);
    }

    protected abstract void convert(ViewHolder holder, T item);

    public void showItems(List<T> items) {
        // Cleared and refilled in place so the adapter's list keeps its identity; a null items
        // argument throws at addAll after the list is already empty.
        mItems.clear();
        mItems.addAll(items);
        refreshItems();
    }

    public void refreshItems() {
        // mAdapter is null until initView runs, so calling this earlier throws.
        mAdapter.notifyDataSetChanged();
    }
}
