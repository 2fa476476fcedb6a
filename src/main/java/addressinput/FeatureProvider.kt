package addressinput

import address2.RootAddressInputNode

/**
 * The current state of a feature, for its node's saved state, picked by [kind]: 0 the EDO root's, 2 the manual
 * address form's, 3 the address step root's save feature, 13 the camera's, 15 the document photos
 * screen's, 18 the photo preview's, 20 the password change's current-password check's.
 */
class FeatureProvider(private val owner: Any, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> (owner as app.documents4.EdoRib).feature.state
        2 -> (owner as app.address2.ManualAddressInputInteractor).feature.state
        3 -> (owner as RootAddressInputNode).feature.state
        13 -> (owner as app.valvono.CameraInteractor).feature.state
        15 -> (owner as app.upload.OnboardingNode).feature.state
        18 -> (owner as photopreview.PhotoPreviewRib).feature.state
        20 -> (owner as app.password.PasswordInteractor).feature.state
        else -> throw IllegalArgumentException("No feature number $kind")
    }
}
