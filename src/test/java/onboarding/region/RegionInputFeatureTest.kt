package onboarding.region

import app.chat.util.disposeHandle
import app.chat.util.getCachedResult
import banking.MunicipalityInfo
import io.reactivex.disposables.Disposables
import loading.state.Loading
import loading.state.LoadingFailed
import loading.state.LoadingSuccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The region input feature's effects, through the app's own classes: the loaded list is sorted by
 * name and kept as the load's result, a failure and a running load are kept too, and the found or
 * restored region becomes what the screen shows.
 */
class RegionInputFeatureTest {
    private val empty = RegionScreenState(regionsLoadingResult = null)
    private val updater = RegionStateUpdater()
    private val reducer = RegionStateReducer()

    @Test
    fun loadedRegionsAreSortedAndKept() {
        val loaded = listOf(MunicipalityInfo("Тверь", "28701000"), MunicipalityInfo("Москва", "45000000"))
        val sorted = RegionEffectMapper.sortedRegions(loaded) as SortedRegionsEffect
        assertEquals(listOf("Москва", "Тверь"), sorted.regions.map { it.name })
        // The list given upstream is left as it was.
        assertEquals("Тверь", loaded[0].name)

        val state = updater(empty, sorted)
        val result = state.regionsLoadingResult as LoadingSuccess
        assertEquals(sorted.regions, getCachedResult(result))
        // Only a finished load has a result.
        assertNull(getCachedResult(LoadingFailed(RuntimeException("down"))))
    }

    @Test
    fun runningLoadAndFailureAreKept() {
        val subscription = Disposables.empty()
        val loading = updater(empty, RegionDisposableEffect(subscription)).regionsLoadingResult as Loading
        assertSame(subscription, loading.currentLoading)
        disposeHandle(loading)
        assertTrue(subscription.isDisposed)

        val cause = RuntimeException("down")
        val failed = updater(empty, RegionErrorEffect(cause)).regionsLoadingResult as LoadingFailed
        assertSame(cause, failed.cause)
    }

    @Test
    fun foundAndRestoredRegionsAreShown() {
        val region = MunicipalityInfo("Москва", "45000000")
        val selected = reducer(LoadRegionsAction, RegionFoundEffect(region), empty) as RegionSelectedState
        assertSame(region, selected.foundRegion)
        val restored = reducer(LoadRegionsAction, RegionRestoredEffect(region), empty) as RegionUnselectedState
        assertSame(region, restored.foundRegion)
        assertSame(DecorationContent, reducer(ShowDecorationAction, ShowDecorationEffect, empty))
        assertNull(reducer(LoadRegionsAction, SortedRegionsEffect(listOf(region)), empty))
        // Effects that only touch the loading state leave the updater's state as it is.
        assertSame(empty, updater(empty, RegionFoundEffect(region)))
    }
}
