/*
 * A com.tencent.smtt WebView that shows HTML content inside a page with a viewport tag and images
 * capped at the page width. Listeners hear the content height after each finished load, a single
 * initial-load signal, and load errors. Its companion also keeps a small file cache under the app
 * cache directory, made of content.html and preview.png. cacheContent writes that cache,
 * getCachedContent and getCachedImage read it back, and clearCache empties it. destryWeb drops
 * both listeners before stopping and destroying the view.
 */
package com.evratix.thinksnsplus.modules.editor

import android.content.Context
import android.util.AttributeSet
import com.evratix.thinksnsplus.data.beans.eidtor.EditorSizeBean
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.File

/**
 * Shows a rich text (HTML) content. The editor screen (TSEditorActivity) keeps the content it
 * produced, with a preview image of it, in a cache that the screen which opened it reads back.
 */
class TSRichTextEditor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    interface AfterInitialLoadListener {
        /**
         * The first content finished loading.
         */
        fun onAfterInitialLoad(isReady: Boolean)

        fun onLoadError(errorCode: WebResourceError?) {}
    }

    interface OnDataCompletedCallBackLisenter {
        /**
         * The loaded document's height, in dp.
         */
        fun onWebViewsetDocSizeCallBack(editorSizeBean: EditorSizeBean) {}
    }

    private var afterInitialLoadListener: AfterInitialLoadListener? = null
    private var dataCompletedListener: OnDataCompletedCallBackLisenter? = null
    private var initialLoadDone = false

    init {
        setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This runs on every finished load, not only the first, so loading new content
                // also reports a new height.
                dataCompletedListener?.onWebViewsetDocSizeCallBack(EditorSizeBean(contentHeight.toFloat()))
                // initialLoadDone makes onAfterInitialLoad fire once per view, always with true;
                // later loads only report the height.
                if (!initialLoadDone) {
                    initialLoadDone = true
                    afterInitialLoadListener?.onAfterInitialLoad(true)
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Errors are forwarded every time they occur and leave initialLoadDone untouched.
                afterInitialLoadListener?.onLoadError(error)
            }
        })
    }

    fun setAfterInitialLoadListener(listener: AfterInitialLoadListener?) {
        afterInitialLoadListener = listener
    }

    fun setOnDataCompletedCallBackLisenter(listener: OnDataCompletedCallBackLisenter?) {
        dataCompletedListener = listener
    }

    /**
     * Listeners are cleared first, so callbacks arriving during stopLoading or destroy find
     * nothing to call. The view must not be used after destroy.
     */
    fun destryWeb() {
        afterInitialLoadListener = null
        dataCompletedListener = null
        stopLoading()
        destroy()
    }

    companion object {
        private const val CACHE_DIR = "ts_editor"
        private const val CONTENT_FILE = "content.html"
        private const val IMAGE_FILE = "preview.png"

        @JvmStatic
        fun loadContent(editor: TSRichTextEditor, content: String?) {
            // A null content gives an empty body. The viewport tag fits the page to the screen
            // width, and the style shrinks wider images to the page width.
            val html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                    "<style>img{max-width:100%}</style></head><body>${content ?: ""}</body></html>"
            editor.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }

        /**
         * Keeps the content an editing session produced and its preview image (PNG bytes).
         */
        @JvmStatic
        fun cacheContent(context: Context, content: String, image: ByteArray) {
            // mkdirs creates the directory when it is missing. Both files are overwritten, so only
            // the latest editing session is kept.
            val dir = File(context.cacheDir, CACHE_DIR).apply { mkdirs() }
            File(dir, CONTENT_FILE).writeText(content)
            File(dir, IMAGE_FILE).writeBytes(image)
        }

        /**
         * The last kept content, or null when none.
         */
        @JvmStatic
        fun getCachedContent(context: Context): String? =
                File(File(context.cacheDir, CACHE_DIR), CONTENT_FILE).takeIf { it.exists() }?.readText()

        /**
         * The last kept preview image, empty when none.
         */
        @JvmStatic
        fun getCachedImage(context: Context): ByteArray =
                File(File(context.cacheDir, CACHE_DIR), IMAGE_FILE).takeIf { it.exists() }?.readBytes() ?: ByteArray(0)

        @JvmStatic
        fun clearCache(context: Context) {
            // Deletes the whole directory, so both getters return null or empty bytes until
            // cacheContent runs again.
            File(context.cacheDir, CACHE_DIR).deleteRecursively()
        }
    }
}
