package app.registration2;

/**
 * Actions of the dashboard feature (DashboardActor): the singleton kinds are its parameterless actions, made from the view's events by DashboardEventMapper.
 */
public abstract class Kind extends RegistrationAction {
    public Kind() {
    }
}
