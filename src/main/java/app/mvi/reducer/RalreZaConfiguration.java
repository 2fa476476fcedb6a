package app.mvi.reducer;

/**
 * Actions of the unregistration screen's feature: the view switches its screen events ask for
 * (ScreenEventMapper turns ToListEvent into List2, ToGridEvent into Grid).
 */
public abstract sealed class RalreZaConfiguration permits List2, Grid {
}
