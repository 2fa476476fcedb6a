package androidx.compose.ui.graphics.colorspace

import app.payload.RibBuilder
import javax.inject.Provider

/**
 * One provider class for many builders that take no arguments, picked by [number]; each get
 * builds a new builder. The onboarding root's: 3 the underage user's refusal, 4 the partner bank's
 * refusal, 5 the bank's refusal; the permissions root's: 6 the all-permissions screen.
 */
class a_2(private val number: Int) : Provider<RibBuilder> {

    override fun get(): RibBuilder = when (number) {
        3 -> solvavel.UnderageUserRibBuilder()
        4 -> partnerrefusal.RefusalByPartnerBuilder()
        5 -> refusal.RefusalByBankBuilder()
        6 -> app.rib.SolvaVel()
        else -> throw IllegalArgumentException("No builder number $number")
    }
}
