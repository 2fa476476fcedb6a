/*
 * Effect storing the InvalidPhoneException that StateReducer copies into State.error.
 */
package app.registration

import ru.mirorio.sso.exception.InvalidPhoneException

class InvalidPhoneEffect(val exception: InvalidPhoneException) : RegistrationEffect()
