package pin

import android.os.Parcelable

/**
 * The routes of the PIN sign-in's own back stack (app.core.RoutingBuilder, kind 1): the PIN input alone
 * ([app.pinhash.EmptyPinHashItem]), or the biometric prompt over it that decrypts the stored PIN
 * hash ([app.pinhash.DecryptPinHashByBiometric]).
 */
abstract class PinHashItem : Parcelable
