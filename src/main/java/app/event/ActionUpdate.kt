/*
 * Update carrying a receipt payload, built by NewsPublisher from each PerformAction effect.
 */
package app.event

import app.payload.ReceiptPayloadBase

class ActionUpdate(val action: ReceiptPayloadBase) : Update()
