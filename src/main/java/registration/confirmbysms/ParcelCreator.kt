package registration.confirmbysms

import android.os.Parcel
import android.os.Parcelable
import app.action.CodeExpiredFailure
import app.action.ConfirmAction
import app.action.InvalidCodeAction
import app.action.ResendTimeout
import app.action.SavedState
import app.action.SmsCodeEntered
import app.action.SmsCodeEntry
import app.action.ThrowableFailure
import registration2.AuthByPin
import registration2.Completed
import registration2.EnterPassword
import registration2.SecuritySteps
import app.model2.ListPayload
import app.model2.ProfileOnlyPayload
import ru.mirorio.sso.exception.CodeExpiredException

/**
 * One creator shared by the SMS confirmation's and the registration root's parcelable types;
 * [creatorId] picks the type. Each branch reads the fields in the order its type's writeToParcel
 * writes them. An id no type uses is an error.
 */
class ParcelCreator<T>(private val creatorId: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T {
        val value: Any = when (creatorId) {
            2 -> SavedState(
                source.readParcelable<ConfirmMethod>(ConfirmMethod::class.java.classLoader)!!,
                source.readLong(),
                source.readLong(),
                source.readString()!!
            )
            // ConfirmAction writes a single int: read past it and return the object.
            3 -> {
                source.readInt()
                ConfirmAction
            }
            4 -> CodeExpiredFailure(source.readSerializable() as CodeExpiredException)
            5 -> ThrowableFailure(source.readSerializable() as Throwable)
            6 -> ResendTimeout(source.readLong())
            7 -> {
                source.readInt()
                InvalidCodeAction
            }
            8 -> SmsCodeEntered(source.readString()!!)
            9 -> SmsCodeEntry(source.readString()!!)
            17 -> AuthByPin(source.readString()!!)
            19 -> EnterPassword(source.readParcelable<ProfileOnlyPayload>(ProfileOnlyPayload::class.java.classLoader)!!)
            // Completed writes a single int: read past it and return the object.
            21 -> {
                source.readInt()
                Completed
            }
            25 -> SecuritySteps(source.readParcelable<ListPayload>(ListPayload::class.java.classLoader)!!)
            else -> throw IllegalArgumentException("No parcelable type for creator id $creatorId")
        }
        return value as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        val array: Array<*> = when (creatorId) {
            2 -> arrayOfNulls<SavedState>(size)
            3 -> arrayOfNulls<ConfirmAction>(size)
            4 -> arrayOfNulls<CodeExpiredFailure>(size)
            5 -> arrayOfNulls<ThrowableFailure>(size)
            6 -> arrayOfNulls<ResendTimeout>(size)
            7 -> arrayOfNulls<InvalidCodeAction>(size)
            8 -> arrayOfNulls<SmsCodeEntered>(size)
            9 -> arrayOfNulls<SmsCodeEntry>(size)
            17 -> arrayOfNulls<AuthByPin>(size)
            19 -> arrayOfNulls<EnterPassword>(size)
            21 -> arrayOfNulls<Completed>(size)
            25 -> arrayOfNulls<SecuritySteps>(size)
            else -> throw IllegalArgumentException("No parcelable type for creator id $creatorId")
        }
        return array as Array<T?>
    }
}
