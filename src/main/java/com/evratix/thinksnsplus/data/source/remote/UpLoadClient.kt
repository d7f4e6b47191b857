package com.evratix.thinksnsplus.data.source.remote

import com.evratix.thinksnsplus.data.beans.UploadTaskResult
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import rx.Observable

/**
 * File storage: an uploaded file answers with the node that forms refer to it by.
 */
interface UpLoadClient {
    @Multipart
    @POST("api/v2/storage/{channel}")
    fun upload(@Path("channel") channel: String, @Part file: MultipartBody.Part): Observable<UploadTaskResult>
}
