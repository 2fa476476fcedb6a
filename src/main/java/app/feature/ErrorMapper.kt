/*
 * Routes one Function1 through an integer kind, so a single class can serve as many small
 * callbacks. Some kinds register error mappers on a ThrowableHandlerChain, some map a Throwable,
 * kind 4 returns Completion.DONE and kind 9 pulls the access token from a token response. The
 * companion holds one shared instance per kind from 0 to 17. Each named mapError kind, and kind 17
 * through else, hands ChatHelpers.tryMap the instance whose kind is one lower, and that instance's
 * invoke runs a registerMappers branch. A kind's behaviour therefore depends on its own branches
 * and on those of its neighbour.
 */
package app.feature

import errors.chain.ThrowableChains as ChatHelpers
import errors.chain.ThrowableHandlerChain
import errors2.ApiErrorMapper
import result.Completion
import ru.mirorio.sso.exception.CodeVerifyThrottledException
import ru.mirorio.sso.exception.CodeVerifyThrottledMapper
import ru.mirorio.sso.exception.WrongCodewordMapper
import ru.mirorio.sso.exceptions.ValidationExceptionMapper
import ru.mirorio.sso.repository.dto.AccessTokensResponseDto

/**
 * kind is the only state and is fixed at construction.
 */
internal class ErrorMapper(private val kind: Int) : Function1<Any, Any?> {
    /**
     * Adds mappers to the given chain, chosen by kind, in the order written here. Kinds with no
     * branch here, including 16, fall to else.
     */
    internal fun registerMappers(handler: ThrowableHandlerChain) {
        when (kind) {
            0 -> {
                ChatHelpers.addThrowableMapper(
                    handler,
                    ValidationExceptionMapper()
                )
                ChatHelpers.addThrowableMapper(
                    handler,
                    WrongCodewordMapper()
                )
            }

            5 -> {
                ChatHelpers.addThrowableMapper(
                    handler,
                    ApiErrorMapper(20)
                )
                ChatHelpers.addThrowableMapper(
                    handler,
                    ApiErrorMapper(17)
                )
            }

            7 -> {
                ChatHelpers.addThrowableMapper(
                    handler,
                    ApiErrorMapper(17)
                )
                ChatHelpers.addThrowableMapper(
                    handler,
                    ApiErrorMapper(24)
                )
            }

            10 -> {
                ChatHelpers.addThrowableMapper(
                    handler,
                    WrongCodewordMapper()
                )
                ChatHelpers.addThrowableMapper(
                    handler,
                    ApiErrorMapper(21)
                )
            }

            12 -> {
                ChatHelpers.addThrowableMapper(
                    handler,
                    ApiErrorMapper(23)
                )
                ChatHelpers.addThrowableMapper(
                    handler,
                    ApiErrorMapper(22)
                )
            }

            14 -> {
                ChatHelpers.addThrowableMapper(
                    handler,
                    ApiErrorMapper(17)
                )
            }

            2 -> {
                ChatHelpers.addThrowableMapper(
                    handler,
                    ValidationExceptionMapper()
                )
            }

            else -> {
                // Kind 16 and any other kind without a branch above land here. They get two
                // ApiErrorMapper entries and a throttling mapper.
                ChatHelpers.addThrowableMapper(
                    handler,
                    ApiErrorMapper(19)
                )
                ChatHelpers.addThrowableMapper(
                    handler,
                    ApiErrorMapper(18)
                )
                // Built with the code string "CodeVerifyThrottled", the number 1 and
                // CodeVerifyThrottledException.Data as its data type.
                ChatHelpers.addThrowableMapper(
                    handler,
                    CodeVerifyThrottledMapper(
                        "CodeVerifyThrottled",
                        1,
                        CodeVerifyThrottledException.Data::class.java
                    )
                )
            }
        }
    }

    /**
     * Returns whatever ChatHelpers.tryMap gives for t and the chosen mapper. Trace: kind 11 passes
     * mapper11, an ErrorMapper(10), whose invoke registers WrongCodewordMapper and
     * ApiErrorMapper(21).
     */
    internal fun mapError(t: Throwable): Throwable {
        return when (kind) {
            6 -> {
                ChatHelpers.tryMap(
                    t,
                    mapper6
                )
            }

            3 -> {
                ChatHelpers.tryMap(
                    t,
                    mapper3
                )
            }

            1 -> {
                ChatHelpers.tryMap(
                    t,
                    mapper1
                )
            }

            11 -> {
                ChatHelpers.tryMap(
                    t,
                    mapper11
                )
            }

            8 -> {
                ChatHelpers.tryMap(
                    t,
                    mapper8
                )
            }

            15 -> {
                ChatHelpers.tryMap(
                    t,
                    mapper15
                )
            }

            13 -> {
                ChatHelpers.tryMap(
                    t,
                    mapper13
                )
            }

            else -> {
                // Kind 17 reaches here and uses mapper17, which is ErrorMapper(16) and so takes
                // registerMappers' else list. Any other unlisted kind also lands here.
                ChatHelpers.tryMap(
                    t,
                    mapper17
                )
            }
        }
    }

    /**
     * Dispatch point for callers that hold the instance as Function1<Any, Any?>. The cast on p0
     * must match the kind, or a ClassCastException is thrown. Register kinds return Unit, and map
     * kinds return the mapped Throwable.
     */
    override fun invoke(p0: Any): Any? =
        when (kind) {
            4 -> {
                // Kind 4 does not read p0 and always yields the DONE marker.
                Completion.DONE
            }

            0 -> {
                registerMappers(
                    handler = p0 as ThrowableHandlerChain
                )
            }

            1 -> {
                mapError(
                    t = p0 as Throwable
                )
            }

            2 -> {
                registerMappers(
                    handler = p0 as ThrowableHandlerChain
                )
            }

            3 -> {
                mapError(
                    t = p0 as Throwable
                )
            }

            5 -> {
                registerMappers(
                    handler = p0 as ThrowableHandlerChain
                )
            }

            6 -> {
                mapError(
                    t = p0 as Throwable
                )
            }

            7 -> {
                registerMappers(
                    handler = p0 as ThrowableHandlerChain
                )
            }

            8 -> {
                mapError(
                    t = p0 as Throwable
                )
            }

            10 -> {
                registerMappers(
                    handler = p0 as ThrowableHandlerChain
                )
            }

            11 -> {
                mapError(
                    t = p0 as Throwable
                )
            }

            12 -> {
                registerMappers(
                    handler = p0 as ThrowableHandlerChain
                )
            }

            13 -> {
                mapError(
                    t = p0 as Throwable
                )
            }

            14 -> {
                registerMappers(
                    handler = p0 as ThrowableHandlerChain
                )
            }

            15 -> {
                mapError(
                    t = p0 as Throwable
                )
            }

            // Kind 16 goes to registerMappers, which has no branch for it, so it takes the else
            // list.
            16 -> {
                registerMappers(
                    handler = p0 as ThrowableHandlerChain
                )
            }

            // Kind 9 expects an AccessTokensResponseDto and returns its accessToken.
            9 -> {
                (p0 as AccessTokensResponseDto).accessToken
            }

            else -> {
                // Kind 17 and any unknown kind treat p0 as a Throwable.
                mapError(
                    t = p0 as Throwable
                )
            }
        }

    /**
     * Instance mapperN is built with kind N - 1; for example, mapper6 is ErrorMapper(5). mapError
     * relies on this pairing.
     */
    companion object {
        val mapper1 = ErrorMapper(0)
        val mapper2 = ErrorMapper(1)
        val mapper3 = ErrorMapper(2)
        val mapper4 = ErrorMapper(3)
        val mapper5 = ErrorMapper(4)
        val mapper6 = ErrorMapper(5)
        val mapper7 = ErrorMapper(6)
        val mapper8 = ErrorMapper(7)
        val mapper9 = ErrorMapper(8)
        val mapper10 = ErrorMapper(9)
        val mapper11 = ErrorMapper(10)
        val mapper12 = ErrorMapper(11)
        val mapper13 = ErrorMapper(12)
        val mapper14 = ErrorMapper(13)
        val mapper15 = ErrorMapper(14)
        val mapper16 = ErrorMapper(15)
        val mapper17 = ErrorMapper(16)
        val mapper18 = ErrorMapper(17)
    }
}
