package app.registration2

/**
 * Actions of the dashboard feature, handled by DashboardActor (the parameterless ones are the Kind
 * singletons).
 */
abstract class RegistrationAction
