/*
 * Hosts ServiceCheckBuilder in a small BaseActivity subclass. The test stores the TransferRequest
 * in a companion field, then Robolectric builds and sets up the activity, and createRib reads that
 * field. Everything the screen sends to the receipt form lands in toForm, so typing, button state
 * and clicks are checked against what the form would get. RxTrampolines keeps the screen's Rx work
 * on the test thread, so each setText or click has taken effect by the next assertion.
 */
package app.transfer

import android.app.Application
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.view.View
import app.download.BuildParams
import app.plugin.Plugin
import app.rib.nodes.ScreenNode
import base.BaseActivity
import java.math.BigDecimal
import k2.Customisations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rib.build.ActivationMode
import rib.build.BuildContext
import ru.selnotix.sol.R
import rx.RxTrampolines

/**
 * The service line editor as its builder makes it on a host activity: what is typed makes
 * the line, an amount with more than two decimals is cut to kopecks (and shown so), the line can
 * be added only with a name and a non-zero amount, and an edited line can be deleted; both go up
 * to the receipt form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceLineEditorScreenTest {

    /**
     * Robolectric creates this activity itself with no constructor arguments, which is why the
     * request comes from the companion field.
     */
    class EditorActivity : BaseActivity() {
        val toForm = ArrayList<Any>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so that the views inflated later resolve
            // their theme attributes.
            setTheme(R.style.Theme_Blanc)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this))
        }

        override fun createRib(savedInstanceState: Bundle?): ScreenNode {
            val buildContext = BuildContext(
                com.bumptech.glide.c_2.Root, ActivationMode.CLIENT, savedInstanceState, Customisations(),
                { emptyList<Plugin>() },
            )
            // Each item the builder sends out is appended to toForm, in order.
            return ServiceCheckBuilder { toForm.add(it) }.build(BuildParams(request, buildContext))
        }
    }

    @get:Rule
    val rx = RxTrampolines()

    private fun open(with: TransferRequest): EditorActivity {
        // Has to be set before buildActivity, because createRib reads it during setup.
        request = with
        return Robolectric.buildActivity(EditorActivity::class.java).setup().get()
    }

    @Test
    fun aNewLineIsTypedCutToKopecksAndAddedToTheForm() {
        // A new line starts with no name and a zero amount, so Add starts disabled. The 3 comes
        // back as the record's count.
        val activity = open(TransferRequest(false, 3, "", BigDecimal.ZERO))
        val add = activity.findViewById<Button>(R.id.addServiceCheckButton)
        val amount = activity.findViewById<EditText>(R.id.amountEditText)
        assertEquals(activity.getString(R.string.service_check_button_add), add.text.toString())
        assertFalse(activity.findViewById<View>(R.id.deleteServiceCheckButton).isShown)
        assertFalse(add.isEnabled)

        activity.findViewById<EditText>(R.id.nameEditText).setText("Уборка")
        assertFalse(add.isEnabled) // a name without an amount
        // Worked case: "1 500,259" loses its grouping space and its third decimal, so it shows
        // "1500,25" and gives 1500.25. The amount is cut, not rounded, since rounding would give
        // ,26.
        amount.setText("1 500,259")
        assertEquals("1500,25", amount.text.toString())
        assertTrue(add.isEnabled)

        add.performClick()
        val line = activity.toForm.single() as PaymentRecord
        assertEquals(3, line.count)
        assertEquals("Уборка", line.name)
        assertEquals(BigDecimal("1500.25"), line.amount)
    }

    @Test
    fun anEditedLineShowsItsValuesAndCanBeDeleted() {
        val activity = open(TransferRequest(true, 1, "Доставка", BigDecimal("300")))
        assertEquals("Доставка", activity.findViewById<EditText>(R.id.nameEditText).text.toString())
        assertEquals("300", activity.findViewById<EditText>(R.id.amountEditText).text.toString())
        assertEquals(activity.getString(R.string.service_check_button_save),
            activity.findViewById<Button>(R.id.addServiceCheckButton).text.toString())

        // a zero amount can't be saved
        activity.findViewById<EditText>(R.id.amountEditText).setText("0")
        assertFalse(activity.findViewById<Button>(R.id.addServiceCheckButton).isEnabled)

        activity.findViewById<View>(R.id.deleteServiceCheckButton).performClick()
        // A delete sends only the index of the line.
        assertEquals(1, (activity.toForm.single() as PaymentRemoval).index)
    }

    private companion object {
        /**
         * lateinit, so a test that reads it before open fails instead of running with a default
         * request.
         */
        lateinit var request: TransferRequest
    }
}
