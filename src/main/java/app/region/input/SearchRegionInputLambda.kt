/*
 * Fills a bottom sheet with the search screen by setting the dialog's factory; the builder is
 * fetched and given this configuration's payload each time that factory runs.
 */
package app.region.input

import bottomsheet.BottomSheetDialog
import rib.build.BuildContext
import app.payload.RibBuilder as SearchRegionInputBuilder

class SearchRegionInputLambda(
    private val router: RegionInputRouter,
    private val dependency: SearchRegionInputScreen,
) : (BottomSheetDialog) -> Unit {
    override fun invoke(dialog: BottomSheetDialog) {
        dialog.factory = { ctx: BuildContext ->
            (router.searchRegionInputScreenBuilderProvider.get() as SearchRegionInputBuilder)
                .create(
                    ctx,
                    dependency.payload
                )
        }
    }
}
