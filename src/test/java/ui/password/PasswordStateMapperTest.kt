/*
 * The tests build a password-change state and pass it through the screen's mapper, then check the
 * model the screen would show: title, hint text, bar colour, button and field visibility. The
 * analyzer computes the length and character-class results for the typed password, so the mapper
 * gets the same inputs the screen produces. Every other field of the state is fixed to a neutral
 * value, and only the password, mode, focus and strategy vary.
 */
package ui.password

import android.app.Application
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.auth.model.FlagPayload
import app.auth.model.PasswordStateIdle
import app.checksum.PasswordAnalyzer
import auth.session.PasswordChangeState
import auth.session.PasswordEditTextState
import auth.session.PasswordMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The new-password screen's rules, through its own mapper: at least six characters with digits,
 * upper- and lower-case letters (a non-word character makes it strong), a hint for what is missing,
 * and the repeat field only in the confirm step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordStateMapperTest {
    /**
     * The mapper reads its texts and colours from the application's resources, so it needs a real
     * context under Robolectric.
     */
    private val mapper = PasswordStateMapper(ApplicationProvider.getApplicationContext())
    private val analyzer = PasswordAnalyzer()

    /**
     * The repeat field gets the same value as the main one, so both fields always match. No
     * progress, no sent state, no token and no current password are set.
     */
    private fun state(
        password: String,
        mode: PasswordMode = PasswordMode.ENTER,
        focused: Boolean = true,
        strategy: app.auth.model.PasswordState = PasswordStateIdle,
    ) = PasswordChangeState(
        mainPasswordEditTextState = PasswordEditTextState(
            value = password,
            symbolsValidationResult = analyzer.checkCharClasses(password),
            lengthValidationResult = analyzer.checkStrength(password),
            isFocused = focused,
        ),
        secondaryPasswordEditTextState = PasswordEditTextState(value = password),
        passwordFieldsState = mode,
        progressBarPercent = 0,
        passwordSentState = null,
        resetPasswordToken = null,
        currentPassword = null,
        isOldAndNewPasswordTheSame = false,
        strategy = strategy,
    )

    @Test
    fun shortPasswordShowsWhatIsMissing() {
        val model = mapper(state("abc"))
        assertEquals("Смена пароля", model.passwordInputTitleText)
        // Six characters are required, so the hint counts 6 − 3 = 3 characters still to type and
        // then names the classes that are missing.
        assertEquals("Ещё 3 символа\nНе забудь заглавную букву и цифру", model.progressBarViewModel.description)
        assertEquals(Color.rgb(255, 83, 104), model.progressBarViewModel.color)
        assertFalse(model.enterButtonIsEnabled)
        // For "abcdef12" the length and the digit are enough, so only the capital letter is named,
        // and the button stays disabled.
        assertEquals("Паролю не хватает заглавной буквы", mapper(state("abcdef12")).progressBarViewModel.description)
        assertFalse(mapper(state("abcdef12")).enterButtonIsEnabled)
    }

    @Test
    fun letterAndDigitPasswordPassesAndASymbolMakesItStrong() {
        // Seven characters with an upper-case letter, lower-case letters and a digit but no symbol
        // give the middle grade.
        val fair = mapper(state("Abcdef1"))
        assertTrue(fair.enterButtonIsEnabled)
        assertEquals("Хороший пароль, \nно чем больше символов — тем лучше", fair.progressBarViewModel.description)
        assertEquals(Color.rgb(249, 228, 44), fair.progressBarViewModel.color)

        // The '!' is the non-word character that lifts the same length to the strong grade.
        val strong = mapper(state("Abcde1!"))
        assertTrue(strong.enterButtonIsEnabled)
        assertEquals("Надёжный пароль", strong.progressBarViewModel.description)
        assertEquals(Color.rgb(0, 187, 102), strong.progressBarViewModel.color)
    }

    @Test
    fun repeatFieldShowsOnlyInTheConfirmStepOutOfTheMainField() {
        // In the entry step the repeat field stays hidden even when the main field has lost focus.
        assertFalse(mapper(state("Abcde1!", PasswordMode.ENTER, focused = false)).secondaryPasswordFieldModel.isVisible)
        // In the confirm step it stays hidden while the main field has focus.
        assertFalse(mapper(state("Abcde1!", PasswordMode.CONFIRM, focused = true)).secondaryPasswordFieldModel.isVisible)
        val confirm = mapper(state("Abcde1!", PasswordMode.CONFIRM, focused = false, strategy = FlagPayload(false)))
        assertTrue(confirm.secondaryPasswordFieldModel.isVisible)
        // The confirm step's title differs from the entry step's title checked above.
        assertEquals("Новый пароль", confirm.passwordInputTitleText)
        // The sign-in strategy with a false flag shows the screen's empty view.
        assertTrue(confirm.isChatButtonVisible)
        // A true flag hides the button again. The earlier states use the idle strategy, which
        // their checks leave aside.
        assertFalse(mapper(state("Abcde1!", strategy = FlagPayload(true))).isChatButtonVisible)
    }
}
