package app.theme3

/**
 * Default factories of the theme's composition locals, read when no [AppTheme] encloses the
 * composable: unscaled typography, the fixed size tokens, the default colours and shapes.
 * Each holder (ContentPaddingLocalHolder, SpacingLocalHolder, DimensionsLocalHolder,
 * IconSizeLocalHolder) passes one of them to staticCompositionLocalOf.
 */
object ThemeDefaults {

    /** Typography at scale 1 (ContentPaddingLocalHolder.contentPaddingLocal). */
    @JvmField
    val CONTENT_PADDING: () -> AppTypography = { AppTypography(1.0f) }

    /** The size tokens (SpacingLocalHolder.spacingLocal). */
    @JvmField
    val SPACING: () -> Dimensions = { Dimensions() }

    /** The colour set (DimensionsLocalHolder.dimensionsLocal). */
    @JvmField
    val DIMENSIONS: () -> AppColors = { AppColors() }

    /** The shapes (IconSizeLocalHolder.iconSizeLocal). */
    @JvmField
    val ICON_SIZE: () -> AppShapes = { AppShapes() }
}
