/*
 * Builds the app's nine text styles in one font family, passing each font size and line height
 * through DocTitleResolver.scaledSize with the constructor's scale. scale is not stored, so
 * equality, hashing and toString depend only on the resolved styles. all lists the styles in
 * declaration order.
 */
package app.theme3

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.em
import ru.selnotix.sol.R
import app.text.DocTitleResolver

class AppTypography(scale: Float) {
    private val family = FontFamily(Font(R.font.aeroport))

    /**
     * The line height of 88 is below the font size of 96. The em letter spacing is relative to the
     * resolved font size, so it follows scale on its own.
     */
    val d3: TextStyle = TextStyle(
        fontSize = DocTitleResolver.scaledSize(96f, scale),
        fontFamily = family,
        letterSpacing = (-0.035).em,
        lineHeight = DocTitleResolver.scaledSize(88f, scale)
    )

    val h1: TextStyle = TextStyle(
        fontSize = DocTitleResolver.scaledSize(60f, scale),
        fontFamily = family,
        letterSpacing = (-0.03).em,
        lineHeight = DocTitleResolver.scaledSize(56f, scale)
    )

    /**
     * Line height equals font size here; from h3 down, each line height exceeds its font size.
     */
    val h2: TextStyle = TextStyle(
        fontSize = DocTitleResolver.scaledSize(44f, scale),
        fontFamily = family,
        letterSpacing = (-0.03).em,
        lineHeight = DocTitleResolver.scaledSize(44f, scale)
    )

    val h3: TextStyle = TextStyle(
        fontSize = DocTitleResolver.scaledSize(32f, scale),
        fontFamily = family,
        letterSpacing = (-0.02).em,
        lineHeight = DocTitleResolver.scaledSize(34f, scale)
    )

    val h4: TextStyle = TextStyle(
        fontSize = DocTitleResolver.scaledSize(22f, scale),
        fontFamily = family,
        letterSpacing = (-0.005).em,
        lineHeight = DocTitleResolver.scaledSize(24f, scale)
    )

    val textLg: TextStyle = TextStyle(
        fontSize = DocTitleResolver.scaledSize(19f, scale),
        fontFamily = family,
        letterSpacing = (-0.003).em,
        lineHeight = DocTitleResolver.scaledSize(24f, scale)
    )

    val textMd: TextStyle = TextStyle(
        fontSize = DocTitleResolver.scaledSize(16f, scale),
        fontFamily = family,
        letterSpacing = 0.em,
        lineHeight = DocTitleResolver.scaledSize(20f, scale)
    )

    /**
     * The only style with positive letter spacing.
     */
    val textSm: TextStyle = TextStyle(
        fontSize = DocTitleResolver.scaledSize(13f, scale),
        fontFamily = family,
        letterSpacing = 0.01.em,
        lineHeight = DocTitleResolver.scaledSize(16f, scale)
    )

    /**
     * Same parameters as textMd but a separate field, so either can change without touching the
     * other.
     */
    val button: TextStyle = TextStyle(
        fontSize = DocTitleResolver.scaledSize(16f, scale),
        fontFamily = family,
        letterSpacing = 0.em,
        lineHeight = DocTitleResolver.scaledSize(20f, scale)
    )

    /**
     * Declared after all nine styles because property initializers run top to bottom; placed above
     * them, the list would hold nulls.
     */
    val all: List<TextStyle> = listOf(d3, h1, h2, h3, h4, textLg, textMd, textSm, button)

    /**
     * Compares the nine styles only; two instances built with different scales are equal when
     * scaledSize yields the same values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppTypography) return false

        if (d3 != other.d3) return false
        if (h1 != other.h1) return false
        if (h2 != other.h2) return false
        if (h3 != other.h3) return false
        if (h4 != other.h4) return false
        if (textLg != other.textLg) return false
        if (textMd != other.textMd) return false
        if (textSm != other.textSm) return false
        if (button != other.button) return false

        return true
    }

    /**
     * Folds the same nine styles in the same order with multiplier 31; keep this list in step with
     * equals.
     */
    override fun hashCode(): Int {
        var result = d3.hashCode()
        result = 31 * result + h1.hashCode()
        result = 31 * result + h2.hashCode()
        result = 31 * result + h3.hashCode()
        result = 31 * result + h4.hashCode()
        result = 31 * result + textLg.hashCode()
        result = 31 * result + textMd.hashCode()
        result = 31 * result + textSm.hashCode()
        result = 31 * result + button.hashCode()
        return result
    }

    override fun toString(): String {
        return "Typography(d3=$d3, h1=$h1, h2=$h2, h3=$h3, h4=$h4, textLg=$textLg, textMd=$textMd, textSm=$textSm, button=$button)"
    }
}
