/*
 * One-argument callback taking a document type: index 0 reports a delete press, and any other
 * index reports a type selection, both to the parent rib.
 */
package app.uploadphotos

import kotlin.jvm.internal.Lambda

class TypeSelectionHandler(
    private val pass: UploadPhotoOfDocsRib,
    private val index: Int
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(type: String) {
        when (index) {
            0 -> pass.parentRib.accept(ButtonDeleteClicked(type))
            else -> pass.parentRib.accept(DocTypeSelected(type = type))
        }
    }

}
