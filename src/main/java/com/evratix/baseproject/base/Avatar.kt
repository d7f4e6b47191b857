package com.evratix.baseproject.base

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * An uploaded image as the server returns it: avatars, covers and evaluation pictures.
 */
@Parcelize
data class Avatar(var url: String? = null) : Parcelable, Serializable
