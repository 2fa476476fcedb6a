/*
 * Round-trips UserProfile through a Parcel: writeToParcel fills it, CREATOR reads it back, and
 * data-class equality compares every field at once. The profile helper fixes all scalar fields and
 * varies only the two nested infos. One test covers both infos as null, and the other covers both
 * filled.
 */
package app.user

import account.BusinessActivityType
import account.EmploymentStatus
import android.app.Application
import app.citizenship.Citizenship
import app.enums.RefusalType
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration.ClarificationType

/**
 * The user profile travels in the screens' saved state: what UserProfile.writeToParcel writes,
 * its CREATOR reads back field for field, nested refusal and clarification included.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileParcelTest {

    /**
     * Fields mix true and false, null and non-null, and an empty middle name. A reader that is one
     * slot out of step would therefore give a profile that is not equal.
     */
    private fun profile(refused: RefusedInfo?, clarification: FnsRegistrationClarificationInfo?) = UserProfile(
        id = "u-1", phoneNumber = "79990001122", phoneNumberConfirmed = true, email = "a@b.ru",
        emailConfirmed = false, hasPassword = true, hasCodeword = false, givenName = "Иван",
        familyName = "Петров", middleName = "", codewordHint = "кот", citizenship = Citizenship.RUS,
        registrationStatus = BusinessActivityType.Refused, refusedInfo = refused,
        fnsRegistrationClarificationInfo = clarification, onboardStatus = EmploymentStatus.Completed,
        isPartnerCodeProvided = true, partnerId = "p-7", isRegisteredIndependently = false,
        isRegionProvided = true, canContinueRegistration = false, isDocumentsUploaded = true,
        isAddressProvided = true, bankAccountNumber = null, bankBic = "044525225",
        hasResidencePermit = false, usesPassportInsteadOfId = true, shouldReviewPermissions = false,
        hasDashboardAccess = true
    )

    /**
     * Passes flags 0 to writeToParcel and hands the writer and the reader to parcels.roundTrip as
     * two lambdas.
     */
    private fun roundTrip(profile: UserProfile): UserProfile =
        parcels.roundTrip({ profile.writeToParcel(it, 0) }, { UserProfile.CREATOR.createFromParcel(it) })

    @Test
    fun aProfileWithoutNestedInfosReadsBackEqual() {
        val profile = profile(null, null)
        assertEquals(profile, roundTrip(profile))
    }

    @Test
    fun nestedRefusalAndClarificationReadBackInline() {
        // The date comes from a fixed millisecond value, so equality does not depend on the clock.
        // The type, the list, the string and the clarification are all set.
        val refused = RefusedInfo(RefusalType.AddressRejected, listOf("Адрес не найден"), Date(1_700_000_000_000L),
            "до 15 ноября", ClarificationType.Retry)
        // Only the first field is set, which leaves three nulls inside the nested object to read
        // back.
        val clarification = FnsRegistrationClarificationInfo("Уточните ИНН", null, null, null)
        val profile = profile(refused, clarification)

        val read = roundTrip(profile)

        assertEquals(profile, read)
        assertEquals(BusinessActivityType.Refused, read.registrationStatus)
        assertEquals("p-7", read.partnerId)
    }
}
