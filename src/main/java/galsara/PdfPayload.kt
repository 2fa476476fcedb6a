package galsara

import io.reactivex.functions.Consumer

/**
 * The connect-with-a-manager view as its node sees it: it shows each [GalsaRaViewModel] it is
 * given.
 */
interface PdfPayload : Consumer<Any?>
