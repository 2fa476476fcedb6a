package reducer

/**
 * The date patterns the chat formats with: [TIME] for a message's clock time, [DAYS_MONTHS_YEAR] for the
 * day a message group is keyed by (parsed back as dd.MM.yyyy by MessageGroupKey).
 */
enum class DateFormatType(val pattern: String) {
    TIME("HH:mm"),
    DAYS_MONTHS_YEAR("dd.MM.yyyy")
}
