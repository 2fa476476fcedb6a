package app.event4;

/**
 * Events of the dashboard screen's view (card taps, refresh, the acts switch, text); DashboardEventMapper maps each to its key.
 */
public abstract class SnackbarType {
    public SnackbarType() {
    }
}
