/*
 * News reporting that loading citizenships failed, keeping the error.
 */
package app.citizenship.flow

import app.citizenship.flow.DecorationUpdateScope as News

class ErrorState(val cause: Throwable) : News()
