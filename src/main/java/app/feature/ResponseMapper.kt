/*
 * Adapts one of two DTO-to-model mappers to Function1<Any, Any?>. Kind 0 feeds a
 * CheckPasswordResponseDto to the PasswordRepositoryImpl mapper, and any other kind feeds a
 * LoginResponseDto to the PhoneRepositoryImpl mapper.
 */
package app.feature

import mapper.CheckPasswordDtoToModelMapper as PasswordRepositoryImpl
import mapper.LoginResponseDtoToModelMapper as PhoneRepositoryImpl
import ru.mirorio.sso.repository.dto.CheckPasswordResponseDto
import ru.mirorio.sso.repository.dto.LoginResponseDto

/**
 * The caller must pair mapper and kind correctly. A mismatch fails with ClassCastException at
 * invoke.
 */
class ResponseMapper(private val mapper: Function1<*, *>, private val kind: Int) :
    Function1<Any, Any?> {
    override fun invoke(p0: Any): Any? =
        when (kind) {
            0 -> {
                (this.mapper as PasswordRepositoryImpl).invoke(
                    p0 as CheckPasswordResponseDto
                )
            }

            else -> {
                (this.mapper as PhoneRepositoryImpl).invoke(
                    p0 as LoginResponseDto
                )
            }
        }
}
