/*
 * A Sources strategy variant that carries only a title string.
 */
package app.pin

import authstrategy.Sources

class TitleStrategy(val title: String) : Sources()
