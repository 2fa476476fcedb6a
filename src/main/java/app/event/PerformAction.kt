/*
 * Effect wrapping a receipt payload; NewsPublisher republishes it as ActionUpdate.
 */
package app.event

import app.payload.ReceiptPayloadBase

class PerformAction(val action: ReceiptPayloadBase) : Effect()
