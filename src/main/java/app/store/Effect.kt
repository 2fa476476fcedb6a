package app.store

import banking.MetricsRecord

/**
 * Effects of the taxes root's feature. [Reducer] keeps the state as it is for each; [NewsPublisher]
 * turns the tax info's loading, result and failure and a failed download into news, and
 * [PostProcessor] turns [FailUrlResult] into the download of its address.
 */
sealed class Effect

/** The tax info is loading. */
object ReloadEffect : Effect()

/** The tax info came: [result] holds its amounts as the taxes screen reads them. */
class SuccessResult(val result: MetricsRecord) : Effect()

/** Loading the tax info failed with [cause]. */
class LoadErrorResult(val cause: Throwable) : Effect()

/** The previous month's payment order is at [failUrl]: the post-processor downloads it. */
class FailUrlResult(val failUrl: String) : Effect()

/** The payment order's download is being prepared (storage permission asked, its name looked up). */
object ResetEffect : Effect()

/** The user refused the storage permission, so the payment order is not downloaded. */
object OpenSettingsEffect : Effect()

/** The system's download manager took the payment order's download. */
object ExitEffect : Effect()

/** The payment order is on the device (just downloaded or downloaded before). */
object ClosePhotoEffect : Effect()

/** The payment order's download failed with [cause]. */
class ErrorResult(val cause: Throwable) : Effect()
