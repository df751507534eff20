/*
 * Carries a string key and string extras across Android's Parcel: writeToParcel writes the key,
 * the entry count, then each pair in map iteration order, and CREATOR reads them back in that same
 * order into a LinkedHashMap, so the extras keep their order after the round trip.
 */
package app.cache

import android.os.Parcel
import android.os.Parcelable

data class CacheKey(
    val key: String,
    val extras: Map<String, String>,
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel, flags: Int
    ) {
        dest.writeString(key)
        dest.writeInt(extras.size)
        for ((key, value) in extras) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    /**
     * Prints as Key(...) instead of the data-class default that starts with CacheKey.
     */
    override fun toString(): String = "Key(key=$key, extras=$extras)"

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CacheKey> = object : Parcelable.Creator<CacheKey> {
            // Reads what writeToParcel wrote: the key, the count, then the key/value pairs.
            override fun createFromParcel(source: Parcel): CacheKey {
                val key = source.readString()!!
                val extras = LinkedHashMap<String, String>()
                repeat(source.readInt()) { extras[source.readString()!!] = source.readString()!! }
                return CacheKey(key, extras)
            }

            override fun newArray(size: Int): Array<CacheKey?> = arrayOfNulls(size)
        }
    }

}
