package app.edo.signing

import app.bytes.ComponentFactoryProvider
import app.mode.PhoneInputBuilder
import app.news.NewsConsumer
import app.payload.RibBuilder
import app.promocode.PromoCodeBuilder
import profile.ProfileRibBuilder
import registration.confirmbysms.RibConfirmBySmsBuilder
import javax.inject.Provider

/**
 * One provider class for many child builders, picked by [number]; each get builds a new builder
 * over [componentFactoryProvider] that tells its news to [newsConsumer]. The registration root's:
 * 24 the phone input, 25 the SMS code, 26 the promo code; the region input's: 22 the main screen,
 * 23 the search sheet.
 */
class AddressBuilderProvider(
    private val componentFactoryProvider: ComponentFactoryProvider,
    private val newsConsumer: NewsConsumer,
    private val number: Int,
) : Provider<RibBuilder> {

    override fun get(): RibBuilder = when (number) {
        // The password change's steps: the current password, the codeword check, the new password.
        1 -> app.password.PasswordRibBuilder(componentFactoryProvider, newsConsumer)
        2 -> app.profile.VerificationBuilder(componentFactoryProvider, newsConsumer)
        3 -> app.auth.model.RibPasswordBuilder(componentFactoryProvider, newsConsumer)
        // The receipt form's company search.
        9 -> companysearch.CompanySearchComponent(componentFactoryProvider, newsConsumer)
        // The profile container's profile menu.
        11 -> ProfileRibBuilder(componentFactoryProvider, newsConsumer)
        // The onboarding root's: the citizenship, the tax-service app connection, the push
        // permission prompt, the address input.
        // The address step's suggestion search and manual form.
        12 -> address3.SearchAddressScreenBuilder(componentFactoryProvider, newsConsumer)
        13 -> app.address2.ManualAddressInputBuilder(componentFactoryProvider, newsConsumer)
        // The bank data step's bank search.
        14 -> bank.search.BankSearchBuilderFactory(componentFactoryProvider, newsConsumer)
        15 -> citizenship.CitizenshipRibComponent(componentFactoryProvider, newsConsumer)
        16 -> app.ralreza.RalreZaRootBuilder(componentFactoryProvider, newsConsumer)
        17 -> pushpermission.RibPushPermissionBuilder(componentFactoryProvider, newsConsumer)
        18 -> address2.RootAddressInputBuilder(componentFactoryProvider, newsConsumer)
        // The document photo upload's: the camera, the photo preview, the photo confirmation.
        19 -> app.valvono.CameraRibBuilder(componentFactoryProvider, newsConsumer)
        20 -> photopreview.PhotoPreviewRibBuilder(componentFactoryProvider, newsConsumer)
        21 -> app.photoupload.ConfirmUploadingPhotoBuilder(componentFactoryProvider, newsConsumer)
        // The region input's: the main screen, the search sheet.
        22 -> region.MainRegionInputBuilder(componentFactoryProvider, newsConsumer)
        23 -> regionsearch.RegionInputBuilder(componentFactoryProvider, newsConsumer)
        24 -> PhoneInputBuilder(componentFactoryProvider, newsConsumer)
        25 -> RibConfirmBySmsBuilder(componentFactoryProvider, newsConsumer)
        26 -> PromoCodeBuilder(componentFactoryProvider, newsConsumer)
        else -> throw IllegalArgumentException("No builder number $number")
    }
}
