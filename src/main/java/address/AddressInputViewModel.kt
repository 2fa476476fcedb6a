package address

/**
 * What the address step's main screen shows: the step label, the domicile switch (checked,
 * shown), the address picked (its text in the search field, the field's hint, the help under it
 * and whether that help shows) and whether the next button is enabled.
 */
data class AddressInputViewModel(
    val stepLabel: String,
    val domicileSwitchIsSelected: Boolean,
    val domicileSwitchIsVisible: Boolean,
    val addressSearchValue: String,
    val searchAddressHint: String,
    val searchAddressHelp: String,
    val searchAddressHelpIsVisible: Boolean,
    val nextButtonIsEnabled: Boolean,
)
