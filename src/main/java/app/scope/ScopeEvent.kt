package app.scope

/**
 * The two events of a scope's lifecycle: components may be acquired from a scope only between
 * BEGIN and END, and everything acquired for it is released at END.
 */
enum class ScopeEvent {
    BEGIN,
    END,
}
