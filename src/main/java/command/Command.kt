/*
 * Pairs a BiometricAction with its byte payload; requestCode and resultCode are always null.
 */
package command

class Command(
        val action: BiometricAction,
        val data: ByteArray) {
    val requestCode: Int? = null
    val resultCode: Int? = null
}
