package app.dashboard2

import android.os.Parcelable

/**
 * Where the dashboard container's back stack stands: the dashboard itself ([Dashboard]), the
 * profile ([Profile]), the receipts ([Checks]), the permissions update ([PermissionsUpdating]) or
 * the loading layout ([LoadingLayoutRoute]). RootRouter builds one screen for each; they are kept
 * in the saved back stack, so each is Parcelable.
 */
sealed class DecorationContent : Parcelable
