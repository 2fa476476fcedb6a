/*
 * Carries the current address text; EffectToAction creates it when a store event arrives.
 */
package app.address3

class AddressEffect(val addressText: String) : EffectBase()
