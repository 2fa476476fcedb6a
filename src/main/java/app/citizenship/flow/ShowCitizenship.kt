/*
 * News carrying the citizenship whose save has just completed.
 */
package app.citizenship.flow

import app.citizenship.flow.DecorationUpdateScope as News
import app.citizenship.Citizenship

class ShowCitizenship(val citizenship: Citizenship) : News()
