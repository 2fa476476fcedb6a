package app.mvi.reducer;

/**
 * Effects of the unregistration screen's feature: which of its two views the actor picked.
 */
public abstract sealed class ViewEvent permits Splash, Onboarding {
}
