/*
 * Plain JUnit checks, with no Android, of StateReducer and EffectToResultMapper, both called as
 * functions. The reducer takes a state and an effect and returns the next state. The mapper takes
 * the action, the effect and the state, and returns news or null when an effect produces none.
 * Together the tests fix which effects change loading, which leave the state untouched and which
 * reach the screen.
 */
package app.documents

import app.documents5.DocType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The certificate download's rules through the first commit's reducer and news mapper: a picked
 * type is kept, any load stage sets loading, a final effect clears it, and only some effects
 * become news.
 */
class PersonalDocsReducerTest {

    private val reducer = StateReducer()
    private val news = EffectToResultMapper()
    /**
     * This is the starting state: no type, not loading.
     */
    private val idle = DocState(docType = null, isLoading = false)

    @Test
    fun pickingATypeKeepsItAndEveryLoadStageSetsLoading() {
        val picked = reducer(idle, DocTypeEffect(DocType.INCOMES))
        assertEquals(DocState(DocType.INCOMES, false), picked)

        // Every LoadType value is looped over, so any stage added later must also set loading for
        // this test to pass.
        for (stage in LoadType.values()) {
            assertEquals(DocState(DocType.INCOMES, true), reducer(picked, LoadTypeEffect(stage)))
        }
    }

    @Test
    fun finalEffectsClearLoadingAndTheOthersLeaveTheState() {
        val loading = DocState(DocType.REGISTRATION, true)
        // Each of these effects keeps the REGISTRATION type and clears loading.
        listOf(ErrorEffect(IllegalStateException()), DownloadSuccessEffect(), PermissionDeniedEffect, LoadingStoppedEffect)
            .forEach { assertEquals(DocState(DocType.REGISTRATION, false), reducer(loading, it)) }
        // assertSame shows that these effects return the very same state instance, not an equal
        // copy.
        listOf(CloseEffect, FailUrlEffect("https://example.org/fail"), OpenSettingsEffect, RetryEffect)
            .forEach { assertSame(loading, reducer(loading, it)) }
    }

    @Test
    fun onlyTheCallingStageAndTheUserFacingEffectsBecomeNews() {
        val action = DocTypeAction(DocType.INCOMES)
        // Of the load stages, only DownloadTypeCalling becomes news; DownloadTypeStart maps to
        // null.
        assertSame(DownloadCallingResult, news(action, LoadTypeEffect(LoadType.DownloadTypeCalling), idle))
        assertNull(news(action, LoadTypeEffect(LoadType.DownloadTypeStart), idle))
        assertNull(news(action, DocTypeEffect(DocType.INCOMES), idle))
        assertSame(PermissionDeniedResult, news(action, PermissionDeniedEffect, idle))
        assertTrue(news(action, DownloadSuccessEffect(), idle) is DownloadSuccessResult)
        val cause = IllegalStateException("no file")
        // The error news wraps the effect's cause unchanged.
        assertSame(cause, (news(action, ErrorEffect(cause), idle) as ErrorState).cause)
    }
}
