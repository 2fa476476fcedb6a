package screen.state

/**
 * An effect of the screen's feature (a disposable to keep, an error to show, ...), which
 * [StateReducer] applies to the [State] and [EffectRouter] maps to news.
 */
internal sealed class AllPermissionsConfiguration
