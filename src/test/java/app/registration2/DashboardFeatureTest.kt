/*
 * Unit-tests the dashboard feature's pieces in isolation: the State's derived document flags, the
 * StateReducer's handling of registration status and the push flag, and the PostProcessor that
 * picks the next load after each result. It also covers the NewsPublisher's one-off messages and
 * the DashboardStateMapper, which turns the state into screen items. States are built by a helper
 * with defaults, and the document fixtures come from agreement and act helpers in which only the
 * id and the status vary. No backend is involved; Robolectric only supplies resources to the
 * mapper.
 */
package app.registration2

import account.BusinessActivityType
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.dashboard.DashboardStateMapper
import app.documents.model.DocumentStatus
import app.documents.model.DocumentType
import app.flags2.Toggles
import app.signing3.DocumentModel
import app.signing3.DocumentsStateModel
import app.types.ErrorCode
import banking.ProductsShowcaseStateModel
import banking.StatusDetails
import dashboard.MessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The dashboard screen's feature: the state's document and registration rules, the reducer's
 * tax-service warning, the chain of loads, the news it sends and the cards the mapper makes of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DashboardFeatureTest {

    /**
     * Every agreement built here has the id agr-1, which the news test relies on to tell the
     * agreement apart from other documents.
     */
    private fun agreement(status: DocumentStatus) =
        DocumentModel("agr-1", "2026-12-01T10:00:00Z", "Договор", DocumentType.SELFEMPLOYED_AGREEMENT, status, "ООО Ромашка")

    private fun act(id: String, status: DocumentStatus) =
        DocumentModel(id, "2026-12-02T10:00:00Z", "Акт", DocumentType.ACT, status, "ООО Ромашка")

    /**
     * Toggles are fixed on in every state built here, so no rule that depends on a toggle hides a
     * card in these tests.
     */
    private fun state(
        status: BusinessActivityType = BusinessActivityType.Registered,
        elements: List<ListItem> = emptyList(),
        documents: DocumentsStateModel = DocumentsStateModel(),
        shouldReviewPermissions: Boolean = false,
        showcase: ProductsShowcaseStateModel = ProductsShowcaseStateModel(),
        needToOpenVskByPush: Boolean = false,
        unreadNotifications: Int = 0
    ) = State(
        "Иванов Иван Иванович", elements, "partner-1", status, shouldReviewPermissions, 0, Toggles(true, true),
        showcase, documents, unreadNotifications, needToOpenVskByPush
    )

    @Test
    fun unregisteringWithNothingToReviewPutsTheTaxServiceWarningFirstAndAnotherStatusTakesItAway() {
        val reducer = StateReducer()
        val start = state(elements = listOf(ConstantValue.SECOND, ConstantValue.FOURTH))

        // Unregistering with no documents to review puts THIRD, the tax-service warning, in front
        // of the elements already there.
        val unregistering = reducer(start, RegistrationStatusEffect(BusinessActivityType.Unregistering))
        assertEquals(listOf(ConstantValue.THIRD, ConstantValue.SECOND, ConstantValue.FOURTH), unregistering.elements)
        // the same status again (the settings' and the dashboard's loads each send it) keeps it
        val again = reducer(unregistering, RegistrationStatusEffect(BusinessActivityType.Unregistering))
        assertEquals(unregistering.elements, again.elements)

        // Any other status removes THIRD, leaves the rest in their order and updates
        // registrationStatus.
        val registered = reducer(unregistering, RegistrationStatusEffect(BusinessActivityType.Registered))
        assertEquals(listOf(ConstantValue.SECOND, ConstantValue.FOURTH), registered.elements)
        assertEquals(BusinessActivityType.Registered, registered.registrationStatus)
    }

    @Test
    fun actsToSignKeepTheTaxServiceWarningAway() {
        // An act waiting for signature keeps the reducer from adding the warning even on
        // Unregistering, and shouldOpenRegistration stays false.
        val start = state(
            elements = listOf(ConstantValue.SECOND),
            documents = DocumentsStateModel(true, false, listOf(act("act-1", DocumentStatus.WAITING_FOR_SIGNATURE)))
        )

        val next = StateReducer()(start, RegistrationStatusEffect(BusinessActivityType.Unregistering))

        assertEquals(listOf(ConstantValue.SECOND), next.elements)
        assertFalse(next.shouldOpenRegistration)
    }

    @Test
    fun documentWarningsNeedSigningOnAndSomethingUnsigned() {
        // One new agreement, one signed act and one act waiting for signature: with signing on,
        // both flags are true.
        val documents = listOf(
            agreement(DocumentStatus.NEW),
            act("act-1", DocumentStatus.SIGNED),
            act("act-2", DocumentStatus.WAITING_FOR_SIGNATURE)
        )
        val on = state(documents = DocumentsStateModel(true, false, documents))
        assertTrue(on.canReviewDocuments)
        assertTrue(on.hasUnreadDocuments)

        // The first DocumentsStateModel flag, signing enabled, set to false clears both flags
        // despite the unsigned documents.
        val off = state(documents = DocumentsStateModel(false, false, documents))
        assertFalse(off.canReviewDocuments)
        assertFalse(off.hasUnreadDocuments)

        // With every document signed, nothing is left to review or unread.
        val allSigned = state(
            documents = DocumentsStateModel(true, false, listOf(agreement(DocumentStatus.SIGNED), act("act-1", DocumentStatus.SIGNED)))
        )
        assertFalse(allSigned.canReviewDocuments)
        assertFalse(allSigned.hasUnreadDocuments)
    }

    @Test
    fun eachLoadChainsTheNextOneWhetherItSucceededOrNot() {
        val postProcessor = PostProcessor()
        val s = state()

        // The chain runs NullKind, then ListKind, then StringKind, then NumberKind; the loaded
        // state and the other node type move on to the same next kind.
        assertSame(ListKind.INSTANCE, postProcessor(NullKind.INSTANCE, FnsFeaturesState(Toggles(true, false)), s))
        assertSame(ListKind.INSTANCE, postProcessor(NullKind.INSTANCE, NullNode(), s))
        assertSame(StringKind.INSTANCE, postProcessor(ListKind.INSTANCE, ProductsShowcaseState(ProductsShowcaseStateModel()), s))
        assertSame(StringKind.INSTANCE, postProcessor(ListKind.INSTANCE, StringNode(), s))
        assertSame(NumberKind.INSTANCE, postProcessor(StringKind.INSTANCE, ElementsLoaded(arrayListOf()), s))
        // TypeKind with a marker ends the chain, and null means that no further action is
        // dispatched.
        assertNull(postProcessor(TypeKind.INSTANCE, MarkerNode.INSTANCE, s))
    }

    @Test
    fun aSignedDocumentIsReportedUnlessItIsTheAgreementStillUnsigned() {
        val news = NewsPublisher()
        val documents = DocumentsStateModel(true, false, listOf(agreement(DocumentStatus.NEW)))

        // Selecting the agreement while it is still NEW publishes EmptyValue; any other id is
        // reported by name, even one missing from the list.
        assertSame(EmptyValue.INSTANCE, news(DocumentSelectAction("agr-1"), DocumentsLoadedState("agr-1", documents), state()))
        assertEquals("act-7", (news(DocumentSelectAction("act-7"), DocumentsLoadedState("act-7", documents), state()) as NameValue).value)
        // With no selected id the publisher sends nothing.
        assertNull(news(MapKind.INSTANCE, DocumentsLoadedState(null, documents), state()))
    }

    @Test
    fun theShowcaseOpensTheVskAppealOnlyWhenAPushAskedForIt() {
        val showcase = ProductsShowcaseStateModel(
            true,
            emptyList(),
            listOf(
                StatusDetails(ErrorCode.UNKNOWN, "Накопительный счёт", "До 16% годовых", true, "https://example.org/deposit"),
                StatusDetails(ErrorCode.VSK, "Страхование", "Полис ВСК", true, "https://example.org/vsk")
            )
        )
        val news = NewsPublisher()
        // SpanNode is the reducer input that sets the push flag.
        val pushed = StateReducer()(state(showcase = showcase), SpanNode.INSTANCE)
        assertTrue(pushed.needToOpenVskByPush)

        // With the flag set, the news is the visible product's link for the VSK code; the same
        // showcase without the flag sends nothing.
        val appeal = news(ListKind.INSTANCE, ProductsShowcaseState(showcase), pushed) as StringValue
        assertEquals("https://example.org/vsk", appeal.value)
        assertNull(news(ListKind.INSTANCE, ProductsShowcaseState(showcase), state(showcase = showcase)))
    }

    @Test
    fun theMapperShowsTheSectionsInTheStateOrderAndSkipsWarningsWithNothingToSign() {
        val resources = ApplicationProvider.getApplicationContext<Application>().resources
        // One NEW act and one act waiting for signature give two unsigned documents, which is why
        // the warning title must contain 2.
        val documents = DocumentsStateModel(
            true, false,
            listOf(act("act-1", DocumentStatus.NEW), act("act-2", DocumentStatus.WAITING_FOR_SIGNATURE))
        )
        val s = state(
            elements = listOf(
                ConstantValue.FIFTH, ConstantValue.FIRST, ConstantValue.SECOND, ConstantValue.SIXTH, ConstantValue.FOURTH,
                TextItem("Продукты и сервисы"),
                BannerItem("Страхование", "Полис ВСК", "https://example.org/vsk", null, "https://example.org/icon/svg/")
            ),
            documents = documents,
            shouldReviewPermissions = true,
            unreadNotifications = 3
        )

        // Seven state elements become six items, so the mapper leaves one of the fixed cards out
        // while keeping the state's order for the rest.
        val model = DashboardStateMapper(resources)(s)

        assertEquals("Иванов Иван Иванович", model.fio)
        // shouldReviewPermissions set to true is what turns the profile badge on.
        assertTrue(model.showProfileBadge)
        assertEquals(
            listOf(MessageType.ACTS_WARNING, MessageType.CHECKS, MessageType.TAXES, MessageType.NOTIFICATIONS, MessageType.TITLE, MessageType.LINK),
            model.dashboardList.map { it.type }
        )
        assertTrue(model.dashboardList[0].title!!.contains("2"))
        // The fourth item, NOTIFICATIONS, must be clickable with three unread notifications.
        assertTrue(model.dashboardList[3].clickable)
        // The banner's link is carried in the item's description.
        assertEquals("https://example.org/vsk", model.dashboardList[5].description)
        assertFalse(model.showChatBadge)
    }
}
