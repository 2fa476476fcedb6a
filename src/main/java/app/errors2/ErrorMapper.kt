/*
 * Provides one shared function that maps a Throwable through tryMap, whose builder registers five
 * error mappers: API, down network, network, file-already-exists and file-too-large.
 */
package app.errors2

import chat.util.addThrowableMapper
import chat.util.tryMap
import errors2.ApiErrorMapper
import errors2.DownNetErrorMapper
import errors2.FileAlreadyExistsErrorMapper
import errors2.FileTooLargeErrorMapper
import errors2.NetErrorMapper

object ErrorMapper {

    /**
     * A fresh set of mapper instances is created on each call, and they are registered in the
     * order listed.
     */
    val throwableMapper = { throwable: Throwable ->
        throwable.tryMap {
            addThrowableMapper(ApiErrorMapper())
            addThrowableMapper(DownNetErrorMapper())
            addThrowableMapper(NetErrorMapper())
            addThrowableMapper(FileAlreadyExistsErrorMapper())
            addThrowableMapper(FileTooLargeErrorMapper())
        }
    }
}
