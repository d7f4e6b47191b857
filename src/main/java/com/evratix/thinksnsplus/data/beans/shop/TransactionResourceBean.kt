/*
 * Pairs an id with a data string, usable both as an Android Parcelable and through Java
 * serialization.
 */
package com.evratix.thinksnsplus.data.beans.shop

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable
import java.io.Serializable

@Parcelize
data class TransactionResourceBean(
        var id: Long = 0L,
        var data: String = ""
) : Parcelable, Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

}
