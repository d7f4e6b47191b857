package com.evratix.baseproject.base

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * An uploaded image as the server returns it: avatars, covers and evaluation pictures. node is
 * the file's upload id, sent back when a form refers to the file; vendor names the storage that
 * serves url.
 */
@Parcelize
data class Avatar(
        var url: String? = null,
        var node: String? = null,
        var vendor: String? = null,
        @SerializedName("mime")
        var imgMimeType: String? = null,
        var width: Int = 0,
        var height: Int = 0
) : Parcelable, Serializable
