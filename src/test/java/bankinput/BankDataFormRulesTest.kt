/*
 * Builds the bank data form's FeatureStore directly from its action handler, reducer and news
 * mapper, with no view attached. Tests drive it with UI events mapped by BankInputUiEventMapper,
 * or with actions such as BankFoundAction and ErrorAction sent straight in. After each step the
 * state is read back and passed through BankInputStateMapper to get the model the screen would
 * show. Each test therefore checks state, shown model and published news together, reading them
 * right after accept returns.
 */
package bankinput

import android.app.Application
import app.bank.input.BankInputStateMapper
import app.bank.input.BankInputUiEventMapper
import app.bankaccount2.AccountActionHandler
import app.bankaccount2.AccountStateReducer
import app.bankaccount2.BankFoundAction
import app.bankaccount2.EffectResultMapper
import app.bankaccount2.ErrorAction
import app.bankaccount2.LookupBankResult
import app.bankaccount2.SetBankAccountResult
import app.bankaccount2.State
import app.bankaccount2.WishIdentityMapper
import bankinput2.AccountTextEvent
import bankinput2.BankInputViewModel
import bankinput2.BankNameOrBicEvent
import bankinput2.PutAccountAndBankEvent
import bankinput2.VisibilityEvent
import banking.SetBankAccountModel
import fieldpair.FieldName
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rx.RxTrampolines
import store.FeatureStore

/**
 * The rules of the bank data form's feature (app.bankaccount2, as
 * bankinput.BankDataInputInteractor builds it) and of what its view shows (BankInputStateMapper):
 * the next button waits for a bank and a full account; another bank clears the account typed for
 * the first; a save's error shows under the account until it is typed again; a change of the saved
 * data needs something changed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankDataFormRulesTest {

    @get:Rule
    val rx = RxTrampolines()

    /**
     * Uses the application's resources, so the hints compared below are the app's real strings.
     */
    private val mapper = BankInputStateMapper(RuntimeEnvironment.getApplication().resources)
    private val events = BankInputUiEventMapper()
    private val sberbank = FieldName("ПАО Сбербанк", "044525225")
    /**
     * Twenty digits as typed with spaces, 3+2+3+1+11; the saved model holds them without spaces.
     */
    private val fullAccount = "408 17 810 8 99910004312"

    /**
     * Bank name, BIC and account are passed twice, at both ends of the state's arguments, so a
     * form starts with both sets equal.
     */
    private class Form(payload: AccountPayload, bankName: String = "", bic: String = "", account: String = "") {
        val feature = FeatureStore(
            initialState = State(payload, bankName, bic, account, false, null, false, bankName, bic, account),
            wishToAction = WishIdentityMapper.IDENTITY,
            actor = AccountActionHandler(),
            reducer = AccountStateReducer(),
            newsPublisher = EffectResultMapper(),
        )
        /**
         * Collects every news item from creation on; the !! fails the test at once if a null is
         * ever published.
         */
        val news = ArrayList<Any>().also { list -> Observable.wrap(feature.news).subscribe { list.add(it!!) } }
        /**
         * A getter, so each access reads the feature's latest state.
         */
        val state get() = feature.state as State
    }

    /**
     * The last step of four in onboarding, with no bank or account yet.
     */
    private fun onboardingForm() = Form(InputPayload(stepNumber = 4, stepsCount = 4))

    /**
     * Gives a snapshot of the current state, so it is called again after every event.
     */
    private fun shown(form: Form): BankInputViewModel = mapper(form.state)

    @Test
    fun theNextButtonWaitsForABankAndAFullAccountAndSavesTheDigitsOnly() {
        val form = onboardingForm()
        // The UI event goes through the same mapper the screen uses before it reaches the feature.
        form.feature.accept(events(AccountTextEvent(fullAccount)))
        assertFalse("no bank yet", shown(form).isEnterButtonEnabled)

        form.feature.accept(BankFoundAction(sberbank))
        // The first bank keeps the account typed before it.
        assertEquals(fullAccount, form.state.account)
        assertTrue(shown(form).isEnterButtonEnabled)
        assertTrue(shown(form).bicLayoutIsVisible)
        assertEquals("Банк", shown(form).bankNameHint)

        // Nineteen digits: the last digit of the full account is dropped.
        form.feature.accept(events(AccountTextEvent("408 17 810 8 9991000431")))
        assertFalse("one digit short", shown(form).isEnterButtonEnabled)

        form.feature.accept(events(AccountTextEvent(fullAccount)))
        form.feature.accept(events(PutAccountAndBankEvent))
        // Exactly one save result must be published. Its BIC comes from the bank found, and its
        // account is the typed text with the spaces removed.
        val saved = form.news.filterIsInstance<SetBankAccountResult>().single().setBankAccountModel
        assertEquals(SetBankAccountModel("044525225", "40817810899910004312"), saved)
    }

    @Test
    fun aTapOnTheBankOrBicFieldAsksTheSearchWithItsText() {
        val form = onboardingForm()
        form.feature.accept(events(BankNameOrBicEvent("0445")))
        // The only news is the lookup, carrying the field's text as typed; with no bank chosen,
        // the hint asks for a name or BIC.
        assertEquals("0445", (form.news.single() as LookupBankResult).nameOrBic)
        assertEquals("Название банка или БИК", shown(form).bankNameHint)
    }

    @Test
    fun anotherBankClearsTheAccountTypedForTheFirst() {
        val form = onboardingForm()
        form.feature.accept(BankFoundAction(sberbank))
        form.feature.accept(events(AccountTextEvent(fullAccount)))
        // A second bank with a different BIC empties the account field, so the button goes off
        // again.
        form.feature.accept(BankFoundAction(FieldName("АО «ТБанк»", "044525974")))
        assertEquals("", form.state.account)
        assertEquals("044525974", form.state.bic)
        assertFalse(shown(form).isEnterButtonEnabled)
    }

    @Test
    fun aSavesErrorShowsUnderTheAccountUntilItIsTypedAgain() {
        val form = onboardingForm()
        form.feature.accept(BankFoundAction(sberbank))
        form.feature.accept(events(AccountTextEvent(fullAccount)))
        // Sent as a failed save would send it; the button stays off while the error shows.
        form.feature.accept(ErrorAction("Счёт не принадлежит банку"))
        assertEquals("Счёт не принадлежит банку", shown(form).error)
        assertFalse(shown(form).isEnterButtonEnabled)

        // Only the last digit changes, from 2 to 3, yet that edit is enough to clear the error and
        // enable the button.
        form.feature.accept(events(AccountTextEvent("408 17 810 8 99910004313")))
        assertNull(shown(form).error)
        assertTrue(shown(form).isEnterButtonEnabled)
    }

    @Test
    fun theAccountHintCountsTheDigitsLeftWhileTheFieldIsFocused() {
        val form = onboardingForm()
        assertFalse(shown(form).isAccountHintVisible)
        // The account hint shows only after the focus event arrives.
        form.feature.accept(events(VisibilityEvent(true)))
        assertEquals("Номер счёта состоит из 20 цифр", shown(form).accountHint)
        form.feature.accept(events(AccountTextEvent("408 17")))
        // "408 17" holds 5 digits, so 15 of the 20 remain; the hint text doubles as the failure
        // message.
        assertTrue(shown(form).accountHint, shown(form).accountHint.contains("15"))
    }

    @Test
    fun aChangeOfTheSavedDataNeedsSomethingChanged() {
        // A change form whose state matches its payload, so nothing differs and the button starts
        // off.
        val form = Form(ChangePayload("ПАО Сбербанк", "044525225", fullAccount), "ПАО Сбербанк", "044525225", fullAccount)
        assertFalse("nothing changed", shown(form).isEnterButtonEnabled)
        assertFalse("no step label in a change", shown(form).stepLabelTextIsVisible)
        form.feature.accept(events(AccountTextEvent("408 17 810 8 99910004313")))
        assertTrue(shown(form).isEnterButtonEnabled)
    }
}
