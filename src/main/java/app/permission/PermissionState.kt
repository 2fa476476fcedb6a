/*
 * Tracks whether one runtime permission is held and exposes the result as Compose state, so
 * readers recompose whenever it is refreshed.
 */
package app.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionState(
	val permission: String,
	val context: Context,
	val activity: Activity
): RequestOptionsHolder {

	/**
	 * The status is computed once at construction; later refreshes come from assigning
	 * status.value, as PermissionStateObserver does.
	 */
	val status = mutableStateOf(computeStatus())
	val allowed: ConstraintContentLambda
		get() = status.value
	var launcher: ActivityResultLauncher<String>? = null

	fun computeStatus(): ConstraintContentLambda =
		if (ContextCompat.checkSelfPermission(context, permission) == PERMISSION_GRANTED)
			granted
		else PdfPayload(ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
}
