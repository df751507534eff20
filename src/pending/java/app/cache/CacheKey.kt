package app.cache

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.m0_2

data class CacheKey(
    val key: String,
    val extras: Map<String, String>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel, flags: Int
    ) {
        dest.writeString(key)
        // The count precedes the pairs, so a reader knows how many key/value strings follow.
        dest.writeInt(extras.size)
        for ((key, value) in extras) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    override fun toString(): String = "Key(key=$key, extras=$extras)"

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CacheKey> = m0_2(14) as Parcelable.Creator<CacheKey>
    }

}
