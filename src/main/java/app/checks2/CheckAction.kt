package app.checks2

import android.os.Parcelable

/**
 * Where the receipts root's back stack stands: the list ([ListChecks]), a receipt ([ViewCheck]),
 * the create form ([CreateCheck]) or the cancel-reason dialog ([CancelCheck]). Each is kept in
 * the saved back stack, so each is Parcelable.
 */
sealed class CheckAction : Parcelable
