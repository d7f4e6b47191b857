/*
 * Binds each HomeTopClassifyBean in the given list to one row of the item layout passed in: the
 * bean's icon resource goes into the image view and its name into the text view.
 */
package com.evratix.thinksnsplus.modules.home.main;

import android.content.Context;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.HomeTopClassifyBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The home tab's classify grid: each entry's icon over its name.
 */
public class HomTopClassifyAdapter extends CommonAdapter<HomeTopClassifyBean> {

    public HomTopClassifyAdapter(Context context, int layoutId, List<HomeTopClassifyBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HomeTopClassifyBean bean, int position) {
        // Runs for each position as rows are bound or reused; getIconRes must return a drawable
        // resource id, since setImageResource takes one.
        holder.getImageViwe(R.id.iv_classify_icon).setImageResource(bean.getIconRes());
        holder.setText(R.id.tv_classify_name, bean.getName());
    }
}
