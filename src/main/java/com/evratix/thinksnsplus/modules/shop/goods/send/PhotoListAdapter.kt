/*
 * Binds each ImageBean of the goods cover grid to a square cell a quarter of itemWidth wide. A
 * bean with neither imgUrl nor url is the empty slot: it shows the add label and a click opens the
 * fragment's media picker. Any other bean loads its image, and a click asks the fragment to
 * preview it at its position.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.utils.ImageUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 商品封面的图片、视频格子：空格子添加媒体，其余预览
 */
class PhotoListAdapter(private val itemWidth: Int, private val fragment: SendGoodsFragment, context: Context?, photos: List<ImageBean>) :
        CommonAdapter<ImageBean>(context, R.layout.item_send_goods_photo, photos) {

    override fun convert(holder: ViewHolder, bean: ImageBean, position: Int) {
        val image = holder.getView<ImageView>(R.id.iv_dynamic_img)
        // An itemWidth of 400 gives cells of 100 by 100.
        val side = itemWidth / 4
        image.layoutParams = image.layoutParams.apply { width = side; height = side }
        val empty = bean.imgUrl.isNullOrEmpty() && bean.url.isNullOrEmpty()
        holder.setVisible(R.id.tv_photo_add, if (empty) View.VISIBLE else View.GONE)
        if (empty) {
            image.setImageDrawable(null)
        } else {
            // Videos show cover, else imgUrl; pictures show url, else imgUrl.
            ImageUtils.loadImageDefault(image, if (bean.isVideo) bean.cover ?: bean.imgUrl else bean.url ?: bean.imgUrl)
        }
        holder.convertView.setOnClickListener {
            if (empty) fragment.showMediaPicker() else fragment.previewPhoto(bean, position)
        }
    }
}
