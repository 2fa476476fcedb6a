/*
 * Turns amounts into text with non-breaking-space digit groups, a comma decimal separator and a
 * trailing non-breaking space plus ₽. format fixes a BigDecimal's scale, then formatString strips
 * any ₽ suffix, validates the text, groups the integer digits and appends the symbol. Each
 * accepted result is kept in prevValue and returned for text that fails the amount patterns.
 */
package currency

import java.math.BigDecimal
import java.math.RoundingMode

@Suppress("MemberVisibilityCanBePrivate")
class CurrencyFormatter {

	private companion object {
		val zeroPattern = Regex("-?0([.,]\\d{0,2})?")
		val leadingZeroPattern = Regex("0\\d+([.,]\\d{0,2})?")
		val amountPattern = Regex("-?[1-9]\\d*([.,]\\d{0,2})?")
		val whitespacePattern = Regex("\\s")
		val trailingZeroPattern = Regex("\\d+([.,])0")
		val trailingDoubleZeroPattern = Regex("\\d+([.,])00")
		val trailingSingleZeroPattern = Regex("\\d+([.,])[1-9]0")
		val nonZeroDecimalPattern = Regex("\\d+([.,])[1-9]")
	}

	/**
	 * Символ валюты, добавляемый к числу
	 */
	private val currencySymbol = "₽"

	/**
	 * Строка, содержащая ранее отформатированную сумму. Если текущая сумма не корректна, то этот форматтер возвращает [prevValue].
	 */
	private var prevValue = ""

	/**
	 * Форматирует числовое значение представленное [BigDecimal] в строку с валютой и разделителями между триадами
	 * @param amount Форматируемое число
	 */
	fun format(amount: BigDecimal): String {
		val plainString = amount.toPlainString()
		return when {
			// Zero fractions such as 1000.00 are dropped, giving 1 000 ₽; negative amounts match
			// none of these patterns and go to the else branch.
			plainString matches trailingZeroPattern ->
				formatBigDecimal(amount.setScale(0))
			plainString matches trailingDoubleZeroPattern ->
				formatBigDecimal(amount.setScale(0))
			// One nonzero fraction digit is padded: 1234.5 becomes 1234.50, then 1 234,50 ₽.
			plainString matches nonZeroDecimalPattern ->
				formatBigDecimal(amount.setScale(2, RoundingMode.HALF_UP))
			else ->
				formatString(plainString)
		}
	}

	fun formatBigDecimal(bigDecimal: BigDecimal): String {
		val plainString = bigDecimal.toPlainString()
		return formatString(plainString)
	}

	fun formatString(value: String): String {
		var result = value
		val currencySymbol = currencySymbol
		if (currencySymbol.isNotEmpty()) {
			val currencySymbolSuffix = when {
				currencySymbol.isEmpty() -> ""
				else -> "\u00A0$currencySymbol"
			}
			result = result.removeSuffix(currencySymbolSuffix)
		}
		result = result.replace(whitespacePattern, "").replace(".", ",")

		// Leading zeros are trimmed: 007,5 becomes 7,5, while 00,5 becomes ,5 and is rejected
		// below.
		val hasLeadingZeroes = result matches leadingZeroPattern
		if (hasLeadingZeroes) {
			result = result.trimStart('0')
		}

		// Пустое значение или значение, начинающееся с точки, запятой или пробела, не выводим
		val hasInvalidFormat =
			result.isEmpty()
				|| result.startsWith(".")
				|| result.startsWith(",")
				|| result.startsWith(" ")
		// Rejected text returns an empty string and leaves prevValue unchanged.
		if (hasInvalidFormat) {
			return ""
		}

		val overallIsTrue = result.isEmpty()
			|| result matches amountPattern
			|| result matches zeroPattern

		if (overallIsTrue) {
			if (result.length > 3) {
				// Only digits before the comma are grouped: 1234567,89 has commaIndex 7, two
				// separators and startPos 1, giving 1 234 567,89.
				val commaIndex = result.indexOf(',').let { it.takeIf { it != -1 } ?: result.length }
				if (commaIndex > 3) {
					// The minus is not counted; for -123 startPos equals signLength, so no space
					// follows the sign.
					val signLength = if (result.startsWith("-")) 1 else 0
					val separatorCount = (commaIndex - signLength) / 3
					val startPos = commaIndex - (3 * separatorCount)
					val sb = StringBuilder()
					if (startPos > signLength) {
						sb.append(result.substring(0, startPos)).append("\u00A0") //\u00A0 - неразрывный пробел
					} else {
						sb.append(result.substring(0, startPos))
					}
					for (i in 0 until separatorCount) {
						val index = startPos + i * 3
						if (i > 0) {
							sb.append("\u00A0") //\u00A0 - неразрывный пробел
						}
						sb.append(result.substring(index, index + 3))
					}
					if (commaIndex > 0) {
						sb.append(result.substring(commaIndex))
					}
					result = sb.toString()
				}
			}
			if (currencySymbol.isNotEmpty()) {
				val currencySymbolSuffix = when {
					currencySymbol.isNotEmpty() -> "\u00A0$currencySymbol"
					else -> ""
				}
				result += currencySymbolSuffix
			}
			prevValue = result
			return result
		}
		// Text matching neither amount pattern, such as one with three fraction digits, yields the
		// last accepted result.
		return prevValue

	}
}
