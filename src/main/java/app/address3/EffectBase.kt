package app.address3

/**
 * News of the manual address input feature (imported as AddressEvent): the address text to
 * route on.
 */
sealed class EffectBase
