/*
 * Action for typed phone text, which ActionHandler echoes back as PhoneTextEffect.
 */
package app.registration

class PhoneInputAction(val text: String) : PhoneEffect()
