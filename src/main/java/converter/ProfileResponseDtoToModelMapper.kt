/*
 * Copies an SSO userinfo response into the app's SsoProfile, each field to the field of the same
 * name, with no checks, defaults or conversions.
 */
package converter

import app.user.SsoProfile
import ru.mirorio.sso.repository.dto.ProfileResponseDto

/**
 * The SSO profile (userinfo) as the app's [SsoProfile], field by field.
 */
class ProfileResponseDtoToModelMapper {
    /**
     * Named arguments pass all eleven fields through unchanged; a new SsoProfile parameter without
     * a default will not compile until it is added here.
     */
    fun map(dto: ProfileResponseDto): SsoProfile = SsoProfile(
        id = dto.id,
        phoneNumber = dto.phoneNumber,
        phoneNumberVerified = dto.phoneNumberVerified,
        email = dto.email,
        emailVerified = dto.emailVerified,
        hasPassword = dto.hasPassword,
        hasCodeword = dto.hasCodeword,
        givenName = dto.givenName,
        familyName = dto.familyName,
        middleName = dto.middleName,
        codewordHint = dto.codewordHint,
    )
}
