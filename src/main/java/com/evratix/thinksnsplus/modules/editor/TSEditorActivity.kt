/*
 * Hosts a plain text editor for HTML content. The activity passes its launch extras to the
 * fragment as arguments, and the fragment shows the content rendered from HTML under the given
 * title. The finish button turns the text back into HTML, stores it with a PNG snapshot of the
 * edit box through TSRichTextEditor.cacheContent, and closes with RESULT_OK. The result intent is
 * empty, so callers read the outcome from that cache.
 */
package com.evratix.thinksnsplus.modules.editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Html
import android.view.View
import com.evratix.baseproject.base.TSActivity
import com.evratix.baseproject.base.TSFragment
import com.evratix.common.mvp.BasePresenter
import com.evratix.common.mvp.i.IBasePresenter
import com.evratix.thinksnsplus.R
import kotlinx.android.synthetic.main.fragment_ts_editor.*
import java.io.ByteArrayOutputStream

/**
 * Edits a rich text content. "Done" keeps the content and a preview image of it in
 * TSRichTextEditor's cache and answers RESULT_OK; leaving otherwise answers nothing.
 */
class TSEditorActivity : TSActivity<BasePresenter<*>, TSEditorFragment>() {

    /**
     * Passing intent.extras through unchanged means BUNDLE_CONTENT and BUNDLE_TITLE reach the
     * fragment under the same keys.
     */
    override fun getFragment() = TSEditorFragment().apply { arguments = intent.extras }

    override fun componentInject() {}

    companion object {
        const val BUNDLE_CONTENT = "bundle_editor_content"
        const val BUNDLE_TITLE = "bundle_editor_title"

        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int, content: String?, title: String) {
            activity.startActivityForResult(Intent(activity, TSEditorActivity::class.java)
                    .putExtra(BUNDLE_CONTENT, content)
                    .putExtra(BUNDLE_TITLE, title), requestCode)
        }
    }
}

class TSEditorFragment : TSFragment<IBasePresenter>() {

    override fun getBodyLayoutId() = R.layout.fragment_ts_editor

    override fun setCenterTitle() = arguments?.getString(TSEditorActivity.BUNDLE_TITLE) ?: ""

    override fun setRightTitle() = getString(R.string.editor_finish)

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Null content becomes an empty string, which Html.fromHtml turns into empty text.
        et_editor_content.setText(Html.fromHtml(arguments?.getString(TSEditorActivity.BUNDLE_CONTENT) ?: ""))
    }

    override fun setRightClick() {
        val text = et_editor_content.text
        // Whitespace-only text is stored as an empty string, not as HTML wrapping blanks.
        val content = if (text.isNullOrBlank()) "" else Html.toHtml(text)
        // The cache is written before setResult, so it is already in place when the caller handles
        // RESULT_OK.
        TSRichTextEditor.cacheContent(mActivity, content, preview())
        mActivity.setResult(Activity.RESULT_OK, Intent())
        mActivity.finish()
    }

    /**
     * The text as it shows, drawn on white, as PNG bytes.
     */
    private fun preview(): ByteArray {
        // coerceAtLeast(1) stops createBitmap from throwing when the view has not been laid out
        // yet and its size is 0. In that case the result is a 1x1 white image.
        val bitmap = Bitmap.createBitmap(et_editor_content.width.coerceAtLeast(1), et_editor_content.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            et_editor_content.draw(this)
        }
        // The quality value of 100 has no effect for PNG, which is lossless.
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }
}
