/*
 * Date formatter fixed to the Russian locale, for localized month and weekday names.
 */
package app.fenrezo

import java.text.SimpleDateFormat
import java.util.Locale

class RussianDateFormat(pattern: String) : SimpleDateFormat( pattern, Locale("ru"))
