package app.auth.rx

import app.auth2.RenewJwtCallback
import biometric.auth.BiometricActor
import ca.e_2
import app.callbacks.CheckFailedEvent
import app.callbacks.PasswordActor
import app.callbacks.UnexpectedErrorEvent
import app.camera.util.CameraUtils
import address3.ConsumerFunction
import filedownload.DownloadErrorHandler
import filedownload.PdfDownloadManager
import download.PlaceholderSlots
import ru.mirorio.network.exceptions.InvalidGrantException
import ru.mirorio.onboarding.ribs.repository.dto.SelfEmployedProfileResponseDto
import ru.mirorio.onboarding.ribs.repository.exception.SelfEmployedNotFound
import ru.mirorio.sso.exceptions.CheckPasswordOrCodewordTimeoutException
import network.api.SelfEmployedRepository
import z9.k_2
import io.reactivex.Observable

// Several unrelated mappings in one class; [kind] selects which one runs.
class ResultMapper(val target: Any, val kind: Int) : e_2<Any?, Any?> {
    /**
     * Each branch casts target and input to the types its kind expects, so a mismatched pairing
     * fails with ClassCastException.
     */
    override fun apply(input: Any?): Any {
        when (this.kind) {
            0 -> {
                val elementMapper = this.target as ElementMapper
                val mapped = elementMapper.mapper.invoke(input)
                // A null result from mapper becomes la.u_2.d instead of being wrapped by k_2.j.
                val result = if (mapped != null) {
                    k_2.just(mapped)
                } else {
                    la.u_2.d
                }
                return result
            }
            1 -> {
                CameraUtils.checkTarget(this.target)
                k_2.just(input)
                throw NullPointerException()
            }
            2 -> {
                val downloadManager = this.target as PdfDownloadManager
                val source = input as k_2<Any?>
                val slots = PlaceholderSlots(DownloadErrorHandler(downloadManager, 2), 2)
                val downloadDir = PdfDownloadManager.DOWNLOAD_DIR
                return source.g(slots, Integer.MAX_VALUE)
            }
            3 -> {
                val callback = this.target as RenewJwtCallback
                val throwable = input as Throwable
                val result: k_2<*>
                // InvalidGrantException is reported to the callback and replaced by la.u_2.d; any
                // other error is passed on through k_2.e.
                if (throwable is InvalidGrantException) {
                    callback.onError.invoke(throwable)
                    result = la.u_2.d
                } else {
                    result = k_2.error(throwable)
                }

                return result
            }
            4 -> {
                val actor = this.target as PasswordActor
                val throwable = input as Throwable
                // A timeout of exactly zero yields UnexpectedErrorEvent. A positive timeout
                // retries after that delay. A negative timeout, or any other error, falls through
                // to CheckFailedEvent.
                if (throwable is CheckPasswordOrCodewordTimeoutException) {
                    if (throwable.data.timeout == 0L) {
                        return Observable.just(UnexpectedErrorEvent(throwable))
                    }
                }

                if (throwable is CheckPasswordOrCodewordTimeoutException) {
                    val timeout = throwable.data.timeout
                    if (timeout > 0L) {
                        return actor.retryAfter(timeout, throwable as Exception)
                    }
                }

                return Observable.just(CheckFailedEvent(throwable))
            }
            5 -> {
                val statusObservable = this.target as SelfEmployedRepository
                val throwable = input as Throwable
                // Only SelfEmployedNotFound is handled here; every other error is rethrown
                // unchanged.
                if (throwable !is SelfEmployedNotFound) {
                    throw throwable
                }
                // With no profile found, createProfile and getProfile are combined and the result
                // is mapped through statusMapper.
                val statusSingle = statusObservable.api.createProfile()
                val buildBundleSingle: k_2<SelfEmployedProfileResponseDto>? = statusObservable.api.getProfile()
                // A null getProfile result ends in NullPointerException with the message "next is
                // null".
                if (buildBundleSingle != null) {
                    val combined = statusSingle.andThen(buildBundleSingle)
                    val mapper = ConsumerFunction(statusObservable.statusMapper, 25)
                    return la.p0_2(combined, mapper, 0)
                }
                throw NullPointerException("next is null")
            }
            else -> { // Lambda для Throwable
                val actor = this.target as BiometricActor
                val throwable = input as Throwable
                val message = "Запуск входа по биометрии.Провал"

                // A biometric login failure is logged and then replaced by la.u_2.d rather than
                // rethrown.
                actor.logError(actor, throwable, message)
                return la.u_2.d
            }
        }
    }
}
