// Stand-in for the shrinker's shared date helper that the first commit names com.bumptech.glide.O (no Glide
// member has that name): a date written out in one of the app's DateFormatType patterns, in the default locale.
package com.bumptech.glide

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import reducer.DateFormatType

/**
 * This date in [type]'s pattern.
 */
fun Date.O(type: DateFormatType): String = SimpleDateFormat(type.pattern, Locale.getDefault()).format(this)
