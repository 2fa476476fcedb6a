package driver

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A new user's first screens on a phone of 360 x 740 dp, from the app's start and by touch: the driver fails
 * where a control that shows is 0 px or off the screen, or a tap's touch would land on another view.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class SmallPhoneWalkTest {

    @Test
    fun signUpsScreensCanBeUsedByTouch() = AppDriver().play(
        listOf(
            "wait 8000",
            "type @phoneEditText 9001234567",
            "tap @nextEventButton",
            "wait 3000",
            "sms 79001234567",
            "wait 3000",
            "tap У меня нет промокода",
            "tap Продолжить без промокода",
            "wait 3000",
            "tap Москва",
            "wait 3000",
            "type Qwerty123!",
            "tap @nextEventButton",
            "wait 1000",
            "type @passwordSecondaryEditText Qwerty123!",
            "tap @nextEventButton",
            "wait 3000",
        ),
    )
}
