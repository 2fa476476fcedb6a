package app.ui5

/**
 * Эффект установки локали по умолчанию
 */
class LanguageSelected : TaxEffect()
