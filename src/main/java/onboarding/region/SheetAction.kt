package onboarding.region

/**
 * Actions of the region input feature, handled by RegionInputActor.
 */
sealed class SheetAction

/**
 * Loads the regions list from the self-employed service.
 */
object LoadRegionsAction : SheetAction()

/**
 * Shows again the regions list already loaded (kept in the state).
 */
object RestoreRegionsAction : SheetAction()

/**
 * Shows the decoration (the explanation sheet).
 */
object ShowDecorationAction : SheetAction()
