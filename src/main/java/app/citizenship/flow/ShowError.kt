/*
 * News reporting a failed citizenship save, carrying the thrown error.
 */
package app.citizenship.flow

import app.citizenship.flow.DecorationUpdateScope as News

class ShowError(val cause: Throwable) : News()
