/*
 * Builds error mapping for document signing from four shared instances. Modes 0 and 2 register
 * exception factories on a ThrowableHandlerChain. Modes 1 and 3 run a Throwable through
 * mapThrowable, passing the mode 0 or mode 2 instance. DocumentsRepository.signDocument applies
 * signatureDefaultMapper and then timeoutDefaultMapper, while the code requests use
 * timeoutDefaultMapper alone.
 */
package zalrorel

import errors2.ApiErrorMapper
import ru.mirorio.registration.repository.exception.CodeTimeoutException
import ru.mirorio.registration.repository.exception.CodeTimeoutExceptionFactory
import ru.mirorio.registration.repository.exception.IncorrectSignatureException
import ru.mirorio.registration.repository.exception.IncorrectSignatureExceptionFactory
import ru.mirorio.registration.repository.exception.SignatureBlockedExceptionFactory
import errors.addThrowableMapper
import errors.mapThrowable
import errors.chain.ThrowableHandlerChain

class ErrorMapping(
	val i: Int
) : (Any?) -> Any? {
	/**
	 * Only i == 0 registers the signature set (incorrect signature, ApiErrorMapper(18), blocked).
	 * Every other i, including 2, registers the timeout and blocked set.
	 */
	fun mapErrors(method: ThrowableHandlerChain) {
		when (i) {
			0 -> {
				method.addThrowableMapper(
					IncorrectSignatureExceptionFactory("IncorrectSignature", 1, IncorrectSignatureException.Data::class.java)
				)
				method.addThrowableMapper(ApiErrorMapper(18))
				method.addThrowableMapper(SignatureBlockedExceptionFactory())
			}

			else -> {
				method.addThrowableMapper(
					CodeTimeoutExceptionFactory("Timeout", 1, CodeTimeoutException.Data::class.java)
				)
				method.addThrowableMapper(SignatureBlockedExceptionFactory())
			}
		}
	}

	override fun invoke(p1: Any?): Any? = when (i) {
		0 -> {
			mapErrors(p1 as ThrowableHandlerChain)
		}

		1 -> {
			(p1 as Throwable).mapThrowable(signatureMapper)
		}

		2 -> {
			mapErrors(p1 as ThrowableHandlerChain)
		}

		else -> {
			(p1 as Throwable).mapThrowable(timeoutMapper)
		}
	}

	companion object {
		val signatureMapper = ErrorMapping(0)
		val signatureDefaultMapper = ErrorMapping(1)
		val timeoutMapper = ErrorMapping(2)
		val timeoutDefaultMapper = ErrorMapping(3)
	}
}
