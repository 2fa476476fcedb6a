package app.theme

/**
 * The wish of the strategy screen's feature (its state is a WishScreenStrategyHolder); the screen
 * sends only the field-less [ThemeDefault], which [WishPassthrough] hands on unchanged.
 */
abstract class WishEffect
