package app.fileselect

import io.reactivex.Observable

/**
 * The PDF viewer feature's effects: [FileUriAction], the file to share; [DialogConfirmEffect], the
 * viewer closes.
 */
internal sealed class DialogEffect

/** The viewer closes. */
internal class DialogConfirmEffect : DialogEffect()

/** This value as the only item, or nothing for null. */
internal fun Any?.justOrEmpty(): Observable<Any?> = if (this == null) Observable.empty() else Observable.just(this)
