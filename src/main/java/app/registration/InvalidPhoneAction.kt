/*
 * Action for an InvalidPhoneException failure, which ActionHandler re-emits as InvalidPhoneEffect.
 */
package app.registration

import ru.mirorio.sso.exception.InvalidPhoneException

class InvalidPhoneAction(val exception: InvalidPhoneException) : PhoneEffect()
