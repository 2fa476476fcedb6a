package app.scope

import com.jakewharton.rxrelay3.BehaviorRelay

/**
 * The application-wide scope. Its lifecycle starts empty; MobileApp accepts BEGIN before acquiring
 * any component from it, and accepting END releases everything acquired for it.
 */
class AppScope {

    /**
     * Replays the latest event, so a component acquired after BEGIN still sees that the scope
     * has begun.
     */
    val lifecycle: BehaviorRelay<ScopeEvent> = BehaviorRelay.create()
}
