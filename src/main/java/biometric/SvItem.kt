package biometric

import android.os.Parcelable

/**
 * The routes of the PIN setup's biometry step: the PIN setup alone ([setuppin.EmptySetupPinItem]),
 * or the biometric prompt over it that encrypts the new PIN hash ([setuppin.SetupBiometricData]).
 */
abstract class SvItem : Parcelable
