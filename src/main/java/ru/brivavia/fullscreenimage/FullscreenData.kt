/*
 * Holds one image's address plus an optional thumbnail, numeric id and file name. Android can pack
 * it into a Parcel and rebuild it through CREATOR.
 */
package ru.brivavia.fullscreenimage

import android.os.Parcel
import android.os.Parcelable

data class FullscreenData (
    val imageUri: String,
    val thumbnail: String? = null,
    val fileId: Long? = null,
    val fileName : String? = null
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing one order without the
     * other would shift every later field. A null imageUri becomes an empty string.
     */
    private constructor(from: Parcel) : this(
        from.readString().orEmpty(),
        from.readString(),
        from.readLong(),
        from.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUri)
        dest.writeString(thumbnail)
        dest.writeLong(fileId ?: 0L)
        dest.writeString(fileName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullscreenData> = object : Parcelable.Creator<FullscreenData> {
            override fun createFromParcel(source: Parcel): FullscreenData {
                return FullscreenData(source)
            }

            override fun newArray(size: Int): Array<FullscreenData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
