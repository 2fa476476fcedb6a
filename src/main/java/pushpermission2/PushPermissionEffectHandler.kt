/*
 * Maps each of the three known push-permission effects (granted, denied or error) to the same
 * PushPermissionNews instance, so subscribers get one identical value per effect and cannot read
 * the outcome from it. Any other effect throws.
 */
package pushpermission2

import com.badoo.mvicore.element.NewsPublisher
import pushpermission.feature.PushPermissionNews
import app.view.FocusState.instance as PushPermissionNews
import pushpermission.feature.PushPermissionState

class PushPermissionEffectHandler : NewsPublisher<PushPermissionWish, PushPermissionEffect, PushPermissionState, PushPermissionNews> {
    public override fun invoke(wish: PushPermissionWish, effect: PushPermissionEffect, state: PushPermissionState): PushPermissionNews {
        if (effect !is PushPermissionGranted && effect !is PushPermissionDenied && effect !is PushPermissionError) {
            throw NoWhenBranchMatchedException()
        }
        return PushPermissionNews
    }
}
