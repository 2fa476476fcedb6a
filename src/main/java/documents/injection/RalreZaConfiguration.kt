package documents.injection

import android.os.Parcel
import android.os.Parcelable
import android.net.Uri
import app.parcel.FiltersModel
import app.util3.ConfirmationResult
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

/**
 * The screens of the document archive's root ([DocumentsRouter]), kept in its back stack: the
 * documents list, the filters, the month or partner picker, the PDF viewer and the loading layout.
 */
sealed class RalreZaConfiguration : Parcelable

/** The documents list, in a bottom sheet: the root's first screen. */
@Parcelize
object DocumentsListRoute : RalreZaConfiguration()

/** The loading layout, over the list while a first page of documents loads. */
@Parcelize
object LoadingLayoutConfiguration : RalreZaConfiguration()

/**
 * The creator of the archive's routes that write themselves by hand ([FilterSelector],
 * [FiltersScreen], [PdfViewer]); [id] picks the route and the branch reads the fields in the order
 * its writeToParcel wrote them.
 */
class RouteParcelCreator(private val id: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any = when (id) {
        11 -> FilterSelector(source.readParcelable(ConfirmationResult::class.java.classLoader)!!)
        12 -> FiltersScreen(parcelableCreator<FiltersModel>().createFromParcel(source))
        15 -> PdfViewer(source.readParcelable(Uri::class.java.classLoader)!!, source.readString()!!)
        else -> throw IllegalArgumentException("No archive route is parcelled under $id")
    }

    override fun newArray(size: Int): Array<out Any?> = when (id) {
        11 -> arrayOfNulls<FilterSelector>(size)
        12 -> arrayOfNulls<FiltersScreen>(size)
        15 -> arrayOfNulls<PdfViewer>(size)
        else -> throw IllegalArgumentException("No archive route is parcelled under $id")
    }
}
