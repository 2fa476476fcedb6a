/*
 * Carries a Throwable cause as a subtype of JsonValue.
 */
package app.registration2

class ErrorEffect(val cause: Throwable) : JsonValue()
