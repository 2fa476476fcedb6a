/*
 * Holds a user hash and an optional secondary hash, read-only after construction.
 */
package app.tortario

class UserCredentials(
    val userHash: String,
    val secondaryHash: String?,
)
