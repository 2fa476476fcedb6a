package app.promocode2

import theme.AppTheme

/**
 * The defaults mean empty text, not too long, and no lookup result yet.
 */
data class PromoCodeEditTextState(val value: String = "",
                                  val isTooLong: Boolean = false,
                                  val loadingResult: AppTheme? = null
)
