/*
 * Render data for the address screen: the field text and whether Next is enabled.
 */
package app.onboarding.address

class AddressViewModel(
    val addressText: String,
    val nextEnabled: Boolean
)
