package app.results

import android.os.Parcelable

/**
 * Where the file selector takes a file from: the camera ([CameraSource]), the gallery
 * ([CameraSource2]), the device's documents ([AddFileSource]), or a source the caller describes
 * itself ([PermissionResult]: the permissions it needs and the tag it stands for). Sources are
 * kept in the selector's saved state, so each is parcelable.
 */
sealed class FileSelectorSource : Parcelable
