package zalralia

/**
 * News of a back press on the documents list: whether the list still had work in flight.
 */
class ProcessingChanged(val isProcessing: Boolean) : ZalraLiaNews()
