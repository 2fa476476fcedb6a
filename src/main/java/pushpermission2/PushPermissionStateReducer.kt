/*
 * Returns the same state instance for every known push-permission effect, so these effects matter
 * only for news; an unknown effect throws.
 */
package pushpermission2

import pushpermission.feature.PushPermissionState

class PushPermissionStateReducer : (PushPermissionState, PushPermissionEffect) -> PushPermissionState {
    public override fun invoke(state: PushPermissionState, effect: PushPermissionEffect): PushPermissionState {
        if (effect !is PushPermissionGranted && effect !is PushPermissionDenied && effect !is PushPermissionError) {
            throw NoWhenBranchMatchedException()
        }
        return state
    }
}
