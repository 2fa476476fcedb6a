/*
 * Defines five text styles that all share one font family and one scale factor. The public
 * constructor loads the aeroport font resource and delegates to the private one. The private
 * constructor builds every font size and line height through DocTitleResolver.scaledSp with that
 * scale.
 */
package app.theme2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.em
import app.text.DocTitleResolver
import ru.selnotix.sol.R

data class Typography(
    val textH: TextStyle,
    val textLg: TextStyle,
    val textMd: TextStyle,
    val textSm: TextStyle,
    val button: TextStyle
) {
    constructor(scale: Float) : this(FontFamily(Font(R.font.aeroport)), scale)

    /**
     * Each pair below is font size and line height in unscaled sp: heading 32/34, large 19/24,
     * medium and button 16/20, small 13/16. Letter spacing is given in em and is not passed
     * through scaledSp.
     */
    private constructor(fontFamily: FontFamily, scale: Float) : this(
        textH = TextStyle(
            fontSize = DocTitleResolver.scaledSp(32f, scale),
            fontFamily = fontFamily,
            lineHeight = DocTitleResolver.scaledSp(34f, scale),
            letterSpacing = (-0.02).em
        ),
        textLg = TextStyle(
            fontSize = DocTitleResolver.scaledSp(19f, scale),
            fontFamily = fontFamily,
            lineHeight = DocTitleResolver.scaledSp(24f, scale),
            letterSpacing = (-0.003).em
        ),
        textMd = TextStyle(
            fontSize = DocTitleResolver.scaledSp(16f, scale),
            fontFamily = fontFamily,
            lineHeight = DocTitleResolver.scaledSp(20f, scale),
            letterSpacing = 0.0.em
        ),
        textSm = TextStyle(
            fontSize = DocTitleResolver.scaledSp(13f, scale),
            fontFamily = fontFamily,
            lineHeight = DocTitleResolver.scaledSp(16f, scale),
            letterSpacing = 0.01.em
        ),
        button = TextStyle(
            fontSize = DocTitleResolver.scaledSp(16f, scale),
            fontFamily = fontFamily,
            lineHeight = DocTitleResolver.scaledSp(20f, scale),
            letterSpacing = 0.0.em
        )
    )
}
