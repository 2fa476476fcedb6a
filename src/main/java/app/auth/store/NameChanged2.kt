/*
 * Result subtype carrying a single name string.
 */
package app.auth.store

class NameChanged2(val name: String) : Result()
