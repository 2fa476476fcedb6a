/*
 * Holds secret bytes together with a PIN hash as a SecretBase subtype.
 */
package app.pin

class SecretPayload(val secretData: ByteArray, val pinHash: ByteArray) : SecretBase()
