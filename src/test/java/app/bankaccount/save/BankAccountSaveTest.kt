package app.bankaccount.save

import app.view.InputStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import banking.SetBankAccountModel

/**
 * The bank data input's save step through the first commit's news mapper and reducer:
 * each outcome of the save becomes one piece of news for the screen, and none changes the state.
 */
class BankAccountSaveTest {

    private val action = SetBankAccountAction(SetBankAccountModel("044525225", "40817810099910004312"))

    @Test
    fun eachSaveOutcomeBecomesOneNews() {
        val mapper = ActionFromEffect()
        val state = State(InputStrategy(false, 4, 6))

        val submitted = mapper(action, SubmitBankAccount("044525225", "40817810099910004312"), state)
        assertEquals("044525225", (submitted as SaveBankAccountAction).bic)
        assertEquals("40817810099910004312", submitted.account)

        assertSame(DismissedAction, mapper(action, DismissedEffect, state))
        assertSame(NoopAction, mapper(action, NoopEffect, state))

        val known = IllegalArgumentException("bic")
        assertSame(known, (mapper(action, KnownFailure(known), state) as KnownFailureAction).cause)
        val unknown = IllegalStateException("server")
        assertSame(unknown, (mapper(action, UnknownFailure(unknown), state) as UnknownFailureAction).cause)
    }

    @Test
    fun theSaveLeavesTheStateAsItIs() {
        val state = State(InputStrategy(false, 4, 6))
        listOf(DismissedEffect, NoopEffect, KnownFailure(RuntimeException())).forEach {
            assertSame(state, IdentityReducer()(state, it))
        }
    }
}
