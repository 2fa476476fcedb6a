/*
 * Checks RootStoreRegistry against a real AppCompat activity and a hand-driven lifecycle.
 * getOrCreateStore returns one store per key, and the resolver records every state class it is
 * asked to create. When the screen's lifecycle reaches DESTROYED, the registry drops the store and
 * its entry in the view model's states unless isSaved is set, in which case both remain.
 */
package app.messaging

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.model.ModelBase
import app.model.Resolver
import kotlin.reflect.KClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.selnotix.sol.R

/**
 * The root activity's screen state stores: one store a key for as long as its screen lives; when the
 * screen goes for good its store and its states go, but while the activity saves its state (a
 * configuration change, the process put aside) they are kept for the activity that comes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RootStoreRegistryTest {

    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // The app theme is set before super.onCreate so that AppCompat finds its theme
            // attributes when the activity is created.
            setTheme(R.style.Theme_Blanc)
            super.onCreate(savedInstanceState)
        }
    }

    class CounterState : ModelBase()

    private val created = ArrayList<KClass<*>>()

    /**
     * Whatever class is requested, the resolver returns a new CounterState and logs the class, so
     * the tests can count creations.
     */
    private val factory = object : Resolver {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ModelBase> resolve(state: KClass<*>): T {
            created += state
            return CounterState() as T
        }
    }

    private class Screen : LifecycleOwner {
        /**
         * createUnsafe skips the main-thread checks. Starting at CREATED means that moving to
         * DESTROYED delivers an event to any observer the registry added.
         */
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.CREATED }
    }

    private val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    @Test
    fun aScreenThatGoesTakesItsStoreAlong() {
        val registry = RootStoreRegistry(activity)
        val screen = Screen()
        val store = registry.getOrCreateStore("profile", screen.lifecycle, factory)
        // A second call with the same key and lifecycle must return the identical store, not a new
        // one.
        assertSame(store, registry.getOrCreateStore("profile", screen.lifecycle, factory))

        store.get<CounterState>(CounterState::class) { null }
        // One entry shows the first get created the state through the resolver exactly once.
        assertEquals(listOf<KClass<*>>(CounterState::class), created)
        // A states entry is seeded under the store's scope so that its removal, or its survival,
        // can be observed.
        store.viewModel.states[store.scope] = hashMapOf<String, Any>()

        screen.lifecycle.currentState = Lifecycle.State.DESTROYED

        assertFalse(registry.stores.containsKey("profile"))
        assertFalse(store.viewModel.states.containsKey(store.scope))
    }

    @Test
    fun whileTheActivitySavesItsStateTheStoreStays() {
        val registry = RootStoreRegistry(activity)
        val screen = Screen()
        val store = registry.getOrCreateStore("profile", screen.lifecycle, factory)
        store.viewModel.states[store.scope] = hashMapOf<String, Any>()

        // Setting isSaved simulates the activity saving its state before the screen is destroyed.
        registry.isSaved = true
        screen.lifecycle.currentState = Lifecycle.State.DESTROYED

        assertSame(store, registry.stores["profile"])
        assertTrue(store.viewModel.states.containsKey(store.scope))
    }
}
