package app.registration2;

/**
 * Fixed items of the dashboard list (the sections FIRST to SIXTH of ConstantValue), which DashboardStateMapper turns into list rows.
 */
public abstract class ConstantBase extends ListItem {
    public ConstantBase() {
    }
}
