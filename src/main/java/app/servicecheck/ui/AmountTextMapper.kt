package app.servicecheck.ui

/**
 * Maps the amount field's text to [DecimalValue]. The field shows a comma as the decimal separator
 * and may hold group spaces; an empty or unreadable text gives a null value (counted as zero).
 */
internal object AmountTextMapper : (String) -> DecimalValue {
    override fun invoke(text: String) = DecimalValue(
        text.replace(" ", "").replace('\u00a0'.toString(), "").replace(',', '.').toBigDecimalOrNull()
    )
}
