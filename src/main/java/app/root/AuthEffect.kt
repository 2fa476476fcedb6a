package app.root

/**
 * An effect of the root session feature: what RootActor emits on start, login, session timeout,
 * errors and block (AfterAuthEffect, ProfileLoadedEffect, ErrorEffect and the stateless ones
 * that share one INSTANCE each).
 */
abstract class AuthEffect
