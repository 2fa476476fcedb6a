package app.cyradex

/**
 * Where the flow's last photo came from: picked from the gallery ([AddedPhotoSource]) or to be
 * taken with the camera ([DetailsSource]). Kept in [FlowState.lastSource].
 */
sealed class PhotoSource
