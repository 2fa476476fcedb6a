/*
 * Records a request through the shared logger on ActivityProvider, passing its four constructor
 * values straight to record; registerSlot runs it as a callback.
 */
package app.requests

import logging.DefaultLogger
import app.provider.ActivityProvider

 class DispatchAction (
	val requestCode: Int,
	val slot: Int,
	val index: Int,
	val event: ViewEvent): () -> Unit {

	override fun invoke() {
		// The shared logger is created on first use.
		var logger = ActivityProvider.logger
		if (logger == null) {
			logger = DefaultLogger()
			ActivityProvider.logger = logger
		}
		logger.record(requestCode, slot, index, event)
	}
}
