package app.signing3

import android.os.Parcel
import android.os.Parcelable
import app.acts.Payload as ActsPayload
import app.filters.FiltersPayload
import app.parcel.FiltersModel
import kotlinx.parcelize.parcelableCreator
import app.documents.model.DocumentStatus
import app.documents.model.DocumentType
import app.documents.model.SignerType
import app.documents.model.SigningStatus

/**
 * The creator of the document flow models that write themselves by hand; [kind] picks the model
 * and each branch reads the fields in the order that model's writeToParcel wrote them (enums by
 * constant name, lists as a count and then their elements).
 */
class SigningParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        3 -> DocumentInfoModel(
            source.readString()!!, source.readString()!!, source.readString()!!,
            DocumentStatus.valueOf(source.readString()!!), DocumentType.valueOf(source.readString()!!),
            source.readString()!!, source.readString()!!, source.readString()!!,
            List(source.readInt()) { SigningPartModel.CREATOR.createFromParcel(source) },
            List(source.readInt()) { RequiredDocumentModel.CREATOR.createFromParcel(source) },
        )
        // DocumentModel writes its type before its status.
        4 -> DocumentModel(
            source.readString()!!, source.readString()!!, source.readString()!!,
            DocumentType.valueOf(source.readString()!!), DocumentStatus.valueOf(source.readString()!!),
            source.readString()!!,
        )
        // Booleans travel as ints, where any nonzero value means true.
        5 -> DocumentsStateModel(
            source.readInt() != 0, source.readInt() != 0,
            List(source.readInt()) { DocumentModel.CREATOR.createFromParcel(source) },
            source.readString()!!,
            List(source.readInt()) { DocumentInfoModel.CREATOR.createFromParcel(source) },
        )
        6 -> RequiredDocumentModel(source.readString()!!, source.readString()!!)
        7 -> SigningPartModel(
            source.readString()!!, source.readString()!!,
            SignerType.valueOf(source.readString()!!), SigningStatus.valueOf(source.readString()!!),
            source.readString()!!, source.readString()!!, source.readString()!!,
        )
        // The archive filters' payload: the filters model's own fields, with no class header.
        8 -> FiltersPayload(parcelableCreator<FiltersModel>().createFromParcel(source))
        // The acts list's payload: its title, then a count and that many acts (nulls kept).
        27 -> ActsPayload(
            source.readString()!!,
            List(source.readInt()) { source.readParcelable<Parcelable>(ActsPayload::class.java.classLoader) },
        )
        else -> throw IllegalArgumentException("No document flow model is parcelled under kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        3 -> arrayOfNulls<DocumentInfoModel>(size)
        4 -> arrayOfNulls<DocumentModel>(size)
        5 -> arrayOfNulls<DocumentsStateModel>(size)
        6 -> arrayOfNulls<RequiredDocumentModel>(size)
        7 -> arrayOfNulls<SigningPartModel>(size)
        8 -> arrayOfNulls<FiltersPayload>(size)
        27 -> arrayOfNulls<ActsPayload>(size)
        else -> throw IllegalArgumentException("No document flow model is parcelled under kind $kind")
    } as Array<T?>
}
