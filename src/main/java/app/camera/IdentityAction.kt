/*
 * Passes each camera action through unchanged, returning the same instance.
 */
package app.camera

object IdentityAction : (CameraAction) -> CameraAction {
    override fun invoke(wish: CameraAction): CameraAction = wish

}
