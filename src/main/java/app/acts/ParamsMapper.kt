/*
 * Turns build parameters into a screen's data source and ignores the invoke argument.
 */
package app.acts

import app.download.BuildParams
import regionsearch.RegionSearchSource
import regionsearch.Payload as RegionsPayload

class ParamsMapper(
    private val buildParams: BuildParams,
    private val variant: Int
) : (Any) -> Any {
    override fun invoke(
        it: Any
    ): Any {
        // Variant 0 reads the acts payload into an ActsListModel. Any other variant reads the
        // region payload into a RegionSearchSource. A payload of the wrong type throws
        // ClassCastException.
        return when (variant) {
            0 -> {
                ActsListModel(
                    actsList = (buildParams.payload as Payload).actsList
                )
            }

            else -> {
                RegionSearchSource(
                    (buildParams.payload as RegionsPayload).regionsList
                )
            }
        }
    }
}
