package brarolin

/**
 * How the taxes root opens the taxes screen (BraroLinBuilder's payload): [DEFAULT], the current and
 * previous month's taxes in a bottom sheet.
 */
enum class TaxesMode {
    DEFAULT,
}
