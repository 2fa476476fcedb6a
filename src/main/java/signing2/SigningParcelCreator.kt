/*
 * Rebuilds parcelled objects from an integer id fixed at construction, so each creator instance
 * always decodes one type, and newArray makes arrays of that same type. Ids 0 to 28 each name one
 * type. Fields are read in a fixed order that must match the order the type wrote them: booleans
 * as ints, lists as a count followed by the items, and enums as their names. Nested values go
 * through other CREATOR objects or readParcelable.
 */
package signing2

import android.os.Parcel
import android.os.Parcelable
import app.acts.ActsPayload
import app.edo.signing.ActsListRoute
import app.edo.signing.SigningStepRoute
import app.filters.FiltersPayload
import app.parcel.CustomerFilter
import app.parcel.CustomerFilterWrapper
import app.parcel.DateFilter
import app.parcel.DateFilterWrapper
import app.parcel.DefaultDocumentFilter
import app.parcel.EmptyFilter
import app.parcel.FiltersModel
import app.parcel.FlagFilter
import app.parcel.NoFilter
import app.parcel.ParcelableValueWrapper
import app.parcel.ToggleFilter
import app.signing3.DocumentInfoModel
import app.signing3.DocumentModel
import app.signing3.DocumentsStateModel
import app.signing3.RequiredDocumentModel
import app.signing3.SigningPartModel
import documents.injection.DocumentsCloseRoute
import documents.injection.DocumentsObjectRoute
import documents.injection.FilterSelectorRoute
import documents.injection.FiltersRoute
import documents.injection.NoDocumentsRoute
import documents.injection.PdfViewerRoute
import documents.list.DocumentListEmpty
import rh.DocumentFormat
import rh.DocumentType
import rh.SignerType
import rh.SigningStatus

class SigningParcelCreator(val id: Int) : Parcelable.Creator<Any> {
  /**
   * A `!!` read of a missing value throws NullPointerException. An enum name that matches no
   * constant makes valueOf throw IllegalArgumentException.
   */
  override fun createFromParcel(source: Parcel): Any? {
    // Any id outside 0..28, negatives included, reaches the final branch and decodes as
    // ActsListRoute built from an ActsPayload.
    return when (this.id) {
      0 -> Signing(source.readParcelable(Signing::class.java.classLoader)!!, source.readParcelable(Signing::class.java.classLoader)!!)
      1 -> ActsSigning(source.readString())
      // Each singleton branch reads and drops one int before returning the shared object, so the
      // parcel position moves past that int.
      2 -> {
        source.readInt()
        PlaceholderSlots
      }
      // Reads three strings, the format name, the type name and three more strings, then two
      // lists. Each list is a count followed by that many items. A count of 0 gives an empty list,
      // and a negative count makes the list builder throw.
      3 -> DocumentInfoModel(source.readString()!!, source.readString()!!, source.readString()!!, DocumentFormat.valueOf(source.readString()!!), DocumentType.valueOf(source.readString()!!), source.readString()!!, source.readString()!!, source.readString()!!, List(source.readInt()) { SigningPartModel.CREATOR.createFromParcel(source) }, List(source.readInt()) { RequiredDocumentModel.CREATOR.createFromParcel(source) })
      // Here the type name is read before the format name, the reverse of the order for id 3.
      4 -> DocumentModel(source.readString()!!, source.readString()!!, source.readString()!!, DocumentType.valueOf(source.readString()!!), DocumentFormat.valueOf(source.readString()!!), source.readString()!!)
      // The two flags arrive as ints, and any non-zero value counts as true, so 2 gives true. The
      // string between the two lists may be null.
      5 -> DocumentsStateModel(source.readInt() != 0, source.readInt() != 0, List(source.readInt()) { DocumentModel.CREATOR.createFromParcel(source) }, source.readString(), List(source.readInt()) { DocumentInfoModel.CREATOR.createFromParcel(source) })
      6 -> RequiredDocumentModel(source.readString()!!, source.readString()!!)
      // The first two strings may be null. The signer type and status names come next, followed by
      // three required strings.
      7 -> SigningPartModel(source.readString(), source.readString(), SignerType.valueOf(source.readString()!!), SigningStatus.valueOf(source.readString()!!), source.readString()!!, source.readString()!!, source.readString()!!)
      8 -> FiltersPayload(FiltersModel.CREATOR.createFromParcel(source))
      9 -> {
        source.readInt()
        DocumentListEmpty
      }
      10 -> {
        source.readInt()
        NoDocumentsRoute
      }
      // readParcelable uses the class loader of the type being built to resolve the nested class.
      11 -> FilterSelectorRoute(source.readParcelable(FilterSelectorRoute::class.java.classLoader)!!)
      12 -> FiltersRoute(FiltersModel.CREATOR.createFromParcel(source))
      13 -> {
        source.readInt()
        DocumentsObjectRoute
      }
      14 -> {
        source.readInt()
        DocumentsCloseRoute
      }
      15 -> PdfViewerRoute(source.readParcelable(PdfViewerRoute::class.java.classLoader)!!, source.readString()!!)
      16 -> CustomerFilterWrapper(CustomerFilter.CREATOR.createFromParcel(source))
      17 -> {
        source.readInt()
        EmptyFilter
      }
      18 -> DateFilterWrapper(DateFilter.CREATOR.createFromParcel(source))
      19 -> {
        source.readInt()
        NoFilter
      }
      20 -> CustomerFilter(source.readString(), source.readString())
      // Only the first of the three strings is required.
      21 -> DateFilter(source.readString()!!, source.readString(), source.readString())
      22 -> ToggleFilter(source.readInt() != 0, source.readString()!!)
      23 -> DefaultDocumentFilter(source.readInt() != 0, source.readString()!!)
      24 -> FlagFilter(source.readInt() != 0, source.readString()!!)
      25 -> ParcelableValueWrapper(source.readParcelable(ParcelableValueWrapper::class.java.classLoader)!!)
      // The first nested value is read by class and may be null. The date filter and then the
      // customer filter follow, each through its own creator.
      26 -> FiltersModel(source.readParcelable(FiltersModel::class.java.classLoader), DateFilter.CREATOR.createFromParcel(source), CustomerFilter.CREATOR.createFromParcel(source))
      // Reads a nullable string, then a count and that many non-null parcelables, so a count of 3
      // reads three.
      27 -> ActsPayload(source.readString(), List(source.readInt()) { source.readParcelable(ActsPayload::class.java.classLoader)!! })
      // The second parcelable may be null, unlike the first.
      28 -> SigningStepRoute(source.readParcelable(SigningStepRoute::class.java.classLoader)!!, source.readParcelable(SigningStepRoute::class.java.classLoader))
      else -> ActsListRoute(ActsPayload.CREATOR.createFromParcel(source))
    }
  }

  /**
   * Returns a null-filled array of the id's type, so an id of 40 gives ActsListRoute slots,
   * matching createFromParcel.
   */
  override fun newArray(size: Int): Array<out Any?> {
    return when (this.id) {
      0 -> arrayOfNulls<Signing>(size)
      1 -> arrayOfNulls<ActsSigning>(size)
      2 -> arrayOfNulls<PlaceholderSlots>(size)
      3 -> arrayOfNulls<DocumentInfoModel>(size)
      4 -> arrayOfNulls<DocumentModel>(size)
      5 -> arrayOfNulls<DocumentsStateModel>(size)
      6 -> arrayOfNulls<RequiredDocumentModel>(size)
      7 -> arrayOfNulls<SigningPartModel>(size)
      8 -> arrayOfNulls<FiltersPayload>(size)
      9 -> arrayOfNulls<DocumentListEmpty>(size)
      10 -> arrayOfNulls<NoDocumentsRoute>(size)
      11 -> arrayOfNulls<FilterSelectorRoute>(size)
      12 -> arrayOfNulls<FiltersRoute>(size)
      13 -> arrayOfNulls<DocumentsObjectRoute>(size)
      14 -> arrayOfNulls<DocumentsCloseRoute>(size)
      15 -> arrayOfNulls<PdfViewerRoute>(size)
      16 -> arrayOfNulls<CustomerFilterWrapper>(size)
      17 -> arrayOfNulls<EmptyFilter>(size)
      18 -> arrayOfNulls<DateFilterWrapper>(size)
      19 -> arrayOfNulls<NoFilter>(size)
      20 -> arrayOfNulls<CustomerFilter>(size)
      21 -> arrayOfNulls<DateFilter>(size)
      22 -> arrayOfNulls<ToggleFilter>(size)
      23 -> arrayOfNulls<DefaultDocumentFilter>(size)
      24 -> arrayOfNulls<FlagFilter>(size)
      25 -> arrayOfNulls<ParcelableValueWrapper>(size)
      26 -> arrayOfNulls<FiltersModel>(size)
      27 -> arrayOfNulls<ActsPayload>(size)
      28 -> arrayOfNulls<SigningStepRoute>(size)
      else -> arrayOfNulls<ActsListRoute>(size)
    }
  }
}
