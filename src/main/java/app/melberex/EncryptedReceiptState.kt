package app.melberex

import android.os.Parcel
import android.os.Parcelable
import app.melberex.ReceiptLinkParcelCreator as ParcelCreator

/**
 * MelbeRexNode casts buildParams.payload to this type and takes encryptedReceiptLink as its
 * initial content.
 */
internal class EncryptedReceiptState(val encryptedReceiptLink: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(encryptedReceiptLink)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EncryptedReceiptState> = ParcelCreator(19)
    }
}
