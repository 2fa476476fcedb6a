package mapper

import ru.mirorio.sso.repository.dto.LoginResponseDto
import ru.mirorio.sso.repository.dto.PhoneLoginDto

/**
 * The answer of a login by phone: the login it holds, with the confirm token that the SMS code is
 * verified with and how long the code lives.
 */
class LoginResponseDtoToModelMapper : Function1<LoginResponseDto, PhoneLoginDto> {
    override fun invoke(response: LoginResponseDto): PhoneLoginDto = response.value
}
