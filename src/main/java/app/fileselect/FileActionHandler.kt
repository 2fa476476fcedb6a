/*
 * Maps file screen events to effects: SnackbarType yields a FileUriAction with the state's current
 * Uri, and DialogConfirmWish yields a dialog confirmation effect.
 */
package app.fileselect

import io.reactivex.Observable

/**
 * Передает в Effect Uri файла для дальнейшей обработки
 */
internal class FileActionHandler : (FileState, Stream) -> Observable<Any?> {
    override fun invoke(state: FileState, event: Stream): Observable<Any?> = when (event) {
        is SnackbarType,
        -> Observable.just(FileUriAction(state.fileUri))

        is DialogConfirmWish,
        -> DialogConfirmEffect().justOrEmpty()
    }
}
