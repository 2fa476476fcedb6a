/*
 * The address feature's parts are run by hand rather than inside a feature. dispatch sends one
 * status to ActionProcessor and, for each effect, maps the command from the state before that
 * effect and only then reduces, so commands always see the old state. FlagSupplier plays the
 * bootstrap: given false it yields statuses that reset the type, given true it yields none. The
 * found-address test takes a real address from the backend's address search through
 * AddressesMapper, so the command text is the service's own value.
 */
package app.address

import account.BusinessActivityType
import account.EmploymentStatus
import android.app.Application
import app.citizenship.Citizenship
import app.mapper.AddressesMapper
import app.user.UserProfile
import banking.Address
import domain.AddressType
import network.api.DadataApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mirorio.onboarding.ribs.repository.dto.FindAddressesRequestDto
import server.BackendServer
import server.signIn

/**
 * The first commit's address feature (bootstrap flag, action processor, reducer,
 * command mapper). The address type follows the citizenship and the "registration is where I live"
 * switch; an address found by the address service is kept and confirmed into the command that
 * shows it; confirming with no address is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressFeatureTest {
    private val backend = BackendServer()

    @After
    fun stop() = backend.shutdown()

    private fun profile(citizenship: Citizenship) = UserProfile(
        id = "u-1", phoneNumber = "79990001122", phoneNumberConfirmed = true, email = "",
        emailConfirmed = false, hasPassword = true, hasCodeword = true, givenName = "Иван",
        familyName = "Петров", middleName = "", codewordHint = "", citizenship = citizenship,
        registrationStatus = BusinessActivityType.NotRegistered, refusedInfo = null,
        fnsRegistrationClarificationInfo = null, onboardStatus = EmploymentStatus.Started,
        isPartnerCodeProvided = true, partnerId = "", isRegisteredIndependently = true,
        isRegionProvided = true, canContinueRegistration = true, isDocumentsUploaded = false,
        isAddressProvided = false, bankAccountNumber = null, bankBic = null,
        hasResidencePermit = false, usesPassportInsteadOfId = false, shouldReviewPermissions = false,
        hasDashboardAccess = false
    )

    /**
     * The state starts with AddressType.ACTUAL, so the reset checks show the bootstrap statuses
     * changing the type.
     */
    private fun state(citizenship: Citizenship) =
        AddressState(2, 4, false, null, profile(citizenship), AddressType.ACTUAL)

    /** Runs [status] through the processor and folds each effect into the state, collecting the commands. */
    private fun dispatch(state: AddressState, status: Status, commands: MutableList<Option?>): AddressState {
        var current = state
        // blockingIterable runs the processor's stream to its end, so every effect is folded in
        // the order it was emitted.
        ActionProcessor()(current, status).blockingIterable().forEach {
            val effect = it as MessageType
            // Each effect adds exactly one entry, null included, and the command is mapped before
            // current is reduced.
            commands.add(EffectToCommandMapper()(status, effect, current))
            current = StateReducer()(current, effect)
        }
        return current
    }

    @Test
    fun theTypeFollowsCitizenshipAndTheSwitch() {
        val commands = mutableListOf<Option?>()
        // Every status from FlagSupplier(false) is folded in, so the resulting type depends only
        // on citizenship: RUS gives REGISTRATION, KAZ gives TEMPORARY_REGISTRATION.
        val reset = { s: AddressState ->
            FlagSupplier(false)().blockingIterable().fold(s) { acc, status -> dispatch(acc, status as Status, commands) }
        }
        assertEquals(AddressType.REGISTRATION, reset(state(Citizenship.RUS)).addressType)
        assertEquals(AddressType.TEMPORARY_REGISTRATION, reset(state(Citizenship.KAZ)).addressType)
        assertTrue(FlagSupplier(true)().toList().blockingGet().isEmpty())

        // Checking the switch gives REGISTRATION even for KAZ, and unchecking gives ACTUAL, not
        // the type that follows from citizenship.
        val checked = dispatch(state(Citizenship.KAZ), BoolResultOption(true), commands)
        assertEquals(AddressType.REGISTRATION to true, checked.addressType to checked.isDomicileSwitchChecked)
        val unchecked = dispatch(checked, BoolResultOption(false), commands)
        assertEquals(AddressType.ACTUAL, unchecked.addressType)
        // The first two entries come from the two resets and carry no flag; after them, each
        // switch change gives a BoolFlagOption with its new value.
        assertEquals(listOf(null, null, true, false), commands.map { (it as? BoolFlagOption)?.flag })
    }

    @Test
    fun aFoundAddressIsKeptAndConfirmed() {
        val client = backend.signIn("79123456792", "device-12")
        val found: List<Address> = client.createApi(DadataApi::class.java)
            .findAddresses(FindAddressesRequestDto("Тверская", 30, true))
            .map { AddressesMapper()(it) }.blockingFirst()
        // single() requires the address search to return exactly one address for this query.
        val address = found.single()
        val commands = mutableListOf<Option?>()

        // ValueOption with no address picked asks for a search with empty text and the current
        // type, ACTUAL.
        val empty = dispatch(state(Citizenship.RUS), ValueOption.INSTANCE, commands)
        val search = commands.single() as SearchAddressCommand
        assertEquals(AddressType.ACTUAL to "", search.addressType to search.searchAddressText)
        // Confirming with no address makes dispatch throw IllegalStateException, which runCatching
        // captures for the check.
        val failure = runCatching { dispatch(empty, ErrorOption.INSTANCE, commands) }.exceptionOrNull()
        assertTrue(failure is IllegalStateException)

        // AddressAction keeps the very instance it was given in the state.
        val picked = dispatch(empty, AddressAction(address), commands)
        assertSame(address, picked.address)
        dispatch(picked, ValueOption.INSTANCE, commands)
        // Once an address is kept, the search command's text is that address's value as the
        // service returned it.
        assertEquals("г Москва, ул Тверская, д 7", (commands.last() as SearchAddressCommand).searchAddressText)
        // Confirming with an address gives a ShowAddressCommand carrying that address and returns
        // the same state instance unchanged.
        val confirmed = dispatch(picked, ErrorOption.INSTANCE, commands)
        assertSame(address, (commands.last() as ShowAddressCommand).address)
        assertSame(picked, confirmed)

        dispatch(picked, EmptyOption.INSTANCE, commands)
        assertSame(NoneOption.INSTANCE, commands.last())
        // Apart from the search, show and none commands checked above, the entry at index 1
        // carries no command.
        assertNull(commands[1])
    }
}
