package app.report2;

/**
 * What the splash screen reports to its parent, the root: {@link ReportDefault} once the splash
 * is done and the root may route by the saved session.
 */
public abstract class ViewEvent {
}
