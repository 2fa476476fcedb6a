/*
 * Marks an address input result that carries the entered address string.
 */
package app.address2

class AddressRoute(val address: String) : AddressInputResult()
