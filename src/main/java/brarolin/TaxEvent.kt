package brarolin

/**
 * Events the taxes screen sends into its feature: [TaxInfoWrapper], the tax info the person picked.
 */
sealed class TaxEvent
