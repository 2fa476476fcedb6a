/*
 * Groups clientName, clientInn and a boolean flag as one immutable value.
 */
package payment.copy

class ClientInfo(
    val clientName: String,
    val clientInn: String,
    val flag: Boolean
)
