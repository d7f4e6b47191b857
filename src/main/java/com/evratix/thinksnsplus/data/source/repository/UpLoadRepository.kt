package com.evratix.thinksnsplus.data.source.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.SendCertificationBean
import com.evratix.thinksnsplus.data.beans.UploadTaskResult
import com.evratix.thinksnsplus.data.beans.VerifiedBean
import com.evratix.thinksnsplus.data.source.remote.ServiceManager
import com.evratix.thinksnsplus.data.source.remote.UpLoadClient
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

/**
 * Uploads files to the server's storage. Like the other repositories, it works on the io scheduler
 * and answers on the main thread.
 */
class UpLoadRepository @Inject constructor(serviceManager: ServiceManager) {
    private val upLoadClient: UpLoadClient = serviceManager.getUpLoadClient()
    private val userInfoClient = serviceManager.getUserInfoClient()

    /**
     * Uploads the image at filePath to the storage channel; unless isOriginal, an image larger than
     * MAX_SIDE px is scaled down and sent as JPEG first. The answer's node is what forms send.
     * The last argument (a progress listener) may be null and is not reported to.
     */
    fun doUpLoadImageTaskWithCompress(context: Context, filePath: String?, channel: String, isOriginal: Boolean, listener: Any?): Observable<UploadTaskResult> {
        return Observable.fromCallable {
            val source = File(filePath ?: throw IllegalArgumentException("no file"))
            if (isOriginal) source else compress(context, source)
        }.flatMap { file ->
            val mime = if (file.name.endsWith(".png", true)) "image/png" else "image/jpeg"
            upLoadClient.upload(channel, MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse(mime), file)))
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends a certification: the pictures picked anew (the ID card's front and back, the work card)
     * are uploaded first and their nodes take the place of the ones kept from an earlier
     * application.
     */
    fun sendCertification(certification: SendCertificationBean): Observable<VerifiedBean> {
        val context = AppApplication.AppComponentHolder.getAppComponent().Application()
        val nodes = certification.picList.map { image ->
            if (image.imgUrl.isNullOrEmpty()) Observable.just("")
            else doUpLoadImageTaskWithCompress(context, image.imgUrl, "public", false, null).map { it.node }
        }
        return Observable.zip(nodes) { uploaded ->
            certification.data.id_card.front = (uploaded.getOrNull(0) as String?).takeUnless { it.isNullOrEmpty() } ?: certification.data.id_card.front
            certification.data.id_card.rear = (uploaded.getOrNull(1) as String?).takeUnless { it.isNullOrEmpty() } ?: certification.data.id_card.rear
            certification.data.work_card = (uploaded.getOrNull(2) as String?).takeUnless { it.isNullOrEmpty() } ?: certification.data.work_card
            certification
        }.flatMap { userInfoClient.sendCertification(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun compress(context: Context, source: File): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.path, bounds)
        val longest = maxOf(bounds.outWidth, bounds.outHeight)
        if (longest <= MAX_SIDE) return source
        var sample = 1
        while (longest / (sample * 2) >= MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(source.path, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: return source
        val out = File(context.cacheDir, "upload_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
        return out
    }

    companion object {
        private const val MAX_SIDE = 1280
    }
}
