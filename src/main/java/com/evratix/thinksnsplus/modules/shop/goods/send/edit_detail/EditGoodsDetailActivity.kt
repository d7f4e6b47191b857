/*
 * The detail step of the goods form lives in a fragment placed in the activity's content view. The
 * form data, cover media and local detail images arrive as extras and become the fragment's
 * working state. Picked images are appended to contentPhotos, and currentData writes the trimmed
 * texts into sendData and packs all three into an Intent. Publishing builds one Rx chain that
 * resolves cover media, then detail images, then calls create or update, posts the result under
 * "goods_updated" and finishes.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.impl.photoselector.PhotoSelectorImpl
import com.evratix.common.utils.ToastUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository
import org.simple.eventbus.EventBus
import rx.Observable
import rx.Subscription

/**
 * 商品详情编辑：详情的顶部、底部文字和详情图片；发布时先上传本地的封面与详情图片，再创建或更新商品。
 * 返回时把已填的内容带回发布页（1006），发布成功时以 RESULT_SAVED 结束。
 */
class EditGoodsDetailActivity : AppCompatActivity() {
    private lateinit var fragment: EditGoodsDetailFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses a fragment the fragment manager restored after recreation instead of adding a
        // second copy; commitNow attaches a new one before onCreate returns.
        fragment = supportFragmentManager.findFragmentById(android.R.id.content) as EditGoodsDetailFragment?
                ?: EditGoodsDetailFragment().apply { arguments = intent.extras }
                        .also { supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    override fun onBackPressed() {
        // The result is set before super finishes the activity, so the publish page gets the edits
        // even when nothing was saved.
        setResult(Activity.RESULT_OK, fragment.currentData())
        super.onBackPressed()
    }

    companion object {
        const val REQUEST_CODE = 1006
        const val RESULT_SAVED = Activity.RESULT_FIRST_USER
        const val BUNDLE_DATA = "bundle_send_goods_data"
        const val BUNDLE_PHOTOS = "bundle_send_goods_selected_local_photos"
        const val BUNDLE_CONTENT_PHOTOS = "bundle_send_goods_content_selected_local_photos"

        @JvmStatic
        fun start(context: Context, data: SendGoodsDataBean, photos: ArrayList<ImageBean>, contentPhotos: ArrayList<ImageBean>) {
            val intent = Intent(context, EditGoodsDetailActivity::class.java)
                    .putExtra(BUNDLE_DATA, data as java.io.Serializable).putExtra(BUNDLE_PHOTOS, photos).putExtra(BUNDLE_CONTENT_PHOTOS, contentPhotos)
            // A non-Activity context cannot receive a result, so that caller never hears of a
            // save.
            if (context is Activity) context.startActivityForResult(intent, REQUEST_CODE) else context.startActivity(intent)
        }
    }
}

class EditGoodsDetailFragment : Fragment(), PhotoSelectorImpl.IPhotoBackListener {
    private lateinit var sendData: SendGoodsDataBean
    private lateinit var photos: ArrayList<ImageBean>
    private lateinit var contentPhotos: ArrayList<ImageBean>
    private lateinit var photoSelector: PhotoSelectorImpl
    private lateinit var topText: EditText
    private lateinit var bottomText: EditText
    private lateinit var contentImages: TextView
    private val serviceManager = AppApplication.AppComponentHolder.getAppComponent().serviceManager()
    private val shopRepository = ShopRepository(serviceManager)
    private val upLoadRepository = UpLoadRepository(serviceManager)
    /**
     * Non-null while a publish is running. save returns early while it is set, and failed clears
     * it so the user can publish again.
     */
    private var saving: Subscription? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The casts expect the extras that start puts in; a missing extra makes a non-null cast
        // throw.
        sendData = requireArguments().getSerializable(EditGoodsDetailActivity.BUNDLE_DATA) as SendGoodsDataBean
        photos = requireArguments().getSerializable(EditGoodsDetailActivity.BUNDLE_PHOTOS) as ArrayList<ImageBean>
        contentPhotos = requireArguments().getSerializable(EditGoodsDetailActivity.BUNDLE_CONTENT_PHOTOS) as ArrayList<ImageBean>
        photoSelector = PhotoSelectorImpl(this, this, 0)
        val root = inflater.inflate(R.layout.activity_edit_goods_detail, container, false)
        topText = root.findViewById(R.id.et_goods_top_text)
        bottomText = root.findViewById(R.id.et_goods_bottom_text)
        contentImages = root.findViewById(R.id.tv_goods_content_images)
        topText.setText(sendData.top_text)
        bottomText.setText(sendData.bottom_text)
        showContentImageCount()
        // Each pick starts with an empty preselection, and getPhotoSuccess appends, so repeated
        // picks add to earlier ones rather than replacing them.
        contentImages.setOnClickListener { photoSelector.getPhotoListFromSelector(9, ArrayList()) }
        root.findViewById<View>(R.id.tv_edit_goods_publish).setOnClickListener { save() }
        return root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        photoSelector.onActivityResult(requestCode, resultCode, data)
    }

    override fun getPhotoSuccess(photoList: List<ImageBean>) {
        contentPhotos.addAll(photoList)
        showContentImageCount()
    }

    override fun getPhotoFailure(errorMsg: String) {
        ToastUtils.showToast(context, errorMsg)
    }

    private fun showContentImageCount() {
        // Counts remote detail images kept in sendData plus local ones picked here. With 2 remote
        // and 3 local images the label ends in " (5)"; with none it has no suffix.
        val count = contentPhotos.size + (sendData.netContentImages?.size ?: 0)
        contentImages.text = getString(R.string.send_goods_add_content_image) + if (count > 0) " ($count)" else ""
    }

    /** The form as the publish page takes it back. */
    fun currentData(): Intent {
        // Blank or whitespace-only text is stored as null, so "  " and "" both clear the field.
        sendData.top_text = topText.text.toString().trim().ifEmpty { null }
        sendData.bottom_text = bottomText.text.toString().trim().ifEmpty { null }
        return Intent().putExtra(EditGoodsDetailActivity.BUNDLE_DATA, sendData as java.io.Serializable)
                .putExtra(EditGoodsDetailActivity.BUNDLE_PHOTOS, photos).putExtra(EditGoodsDetailActivity.BUNDLE_CONTENT_PHOTOS, contentPhotos)
    }

    private fun upload(path: String, original: Boolean): Observable<String> =
            upLoadRepository.doUpLoadImageTaskWithCompress(requireContext(), path, "public", original, null).map { it.node }

    /** Remote media stay as their urls; local images and videos (with their covers) are uploaded first. */
    private fun save() {
        if (saving != null) return
        // Called for its side effect: it copies the current texts into sendData before the request
        // reads it.
        currentData()
        // Beans with neither url nor imgUrl carry no media and are dropped.
        val media = photos.filter { !it.url.isNullOrEmpty() || !it.imgUrl.isNullOrEmpty() }.map { bean ->
            when {
                // A non-empty url means the media is already remote; a video keeps its cover as
                // given, next to that url.
                !bean.url.isNullOrEmpty() -> Observable.just(if (bean.isVideo) SendGoodsDataBean.SendMediaBean(bean.cover, bean.url)
                        else SendGoodsDataBean.SendMediaBean(bean.url))
                // A local video is uploaded with original true, and its cover is uploaded
                // afterwards with false. An empty cover gives a null cover node.
                bean.isVideo -> upload(bean.imgUrl, true).flatMap { video ->
                    (if (bean.cover.isNullOrEmpty()) Observable.just<String?>(null) else upload(bean.cover, false))
                            .map { cover -> SendGoodsDataBean.SendMediaBean(cover, video) }
                }
                else -> upload(bean.imgUrl, false).map { SendGoodsDataBean.SendMediaBean(it) }
            }
        }
        // Remote detail images come first in their stored order, followed by local picks in the
        // order they were added.
        val content = (sendData.netContentImages ?: emptyList()).map { Observable.just(it.url) } +
                contentPhotos.map { upload(it.imgUrl, false) }
        // concat runs the uploads one after another in order, and toList waits for all of them.
        // One failing upload therefore fails the whole publish before any goods request is sent.
        val request = Observable.concat(media).toList().flatMap { photoNodes ->
            Observable.concat(content).toList().flatMap { contentNodes ->
                sendData.photos = photoNodes
                sendData.content_images = contentNodes
                if (sendData.goodsId == null) shopRepository.createGoods(sendData) else shopRepository.updateGoods(sendData)
            }
        }
        saving = request.subscribe(object : BaseSubscribeForV2<GoodsBean?>() {
            override fun onSuccess(data: GoodsBean?) {
                // Posted before finishing, so listeners on the "goods_updated" tag get the
                // returned goods, which may be null.
                EventBus.getDefault().post(data, "goods_updated")
                ToastUtils.showToast(context, getString(R.string.send_goods_success))
                requireActivity().setResult(EditGoodsDetailActivity.RESULT_SAVED)
                requireActivity().finish()
            }

            override fun onFailure(message: String?, code: Int) {
                failed(message)
            }

            override fun onException(throwable: Throwable) {
                failed(throwable.message)
            }
        })
    }

    /**
     * Server failures and exceptions end alike: the running flag is released and a toast shows the
     * message, or a generic server error when there is none.
     */
    private fun failed(message: String?) {
        saving = null
        ToastUtils.showToast(context, message ?: getString(R.string.ts_err_server))
    }

    override fun onDestroy() {
        // Cancels an unfinished upload or save, so its callbacks do not reach a destroyed
        // fragment.
        saving?.unsubscribe()
        super.onDestroy()
    }
}
