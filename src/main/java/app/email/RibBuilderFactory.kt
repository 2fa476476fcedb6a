/*
 * Creates a child view for a rib, choosing the view class by id and casting the build value to
 * that class's input.
 */
package app.email

import app.email2.EmailRib

class RibBuilderFactory(
    private val buildParams: BuildParams,
    private val id: Int,
) : (Rib) -> Any {

    /**
     * A value of the wrong type throws ClassCastException, and every id above 3 yields
     * PlaceholderSlots.
     */
    override fun invoke(rib: Rib) = when (id) {
        // для email
        0 -> EmailRib(rib.parent, buildParams.value as EmailPayload)
        1 -> CameraView(rib.parent, buildParams.value as CameraState)
        2 -> RefusalByBankView(rib.parent, buildParams.value as KboFields)
        3 -> RefusalReasonView(rib.parent, (buildParams.value as RefusalReason).islam)
        else -> PlaceholderSlots(rib.parent, buildParams.value as RibId)
    }
}
