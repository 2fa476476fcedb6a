/*
 * Action wrapping a receipt payload; Actor answers it with a PerformAction effect.
 */
package app.event

import app.payload.ReceiptPayloadBase

class ActionWrapper(val action: ReceiptPayloadBase) : Action()
