package actions

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.selnotix.sol.R

/**
 * Action of list.
 *
 * @property title Title string.
 * @property titleRes Title resource id.
 * @property subTitle Subtitle string.
 * @property subTitleRes Subtitle resource id.
 * @property counter Counter value.
 * @property iconRes Icon resource id.
 * @property type Action [ActionItemType].
 */
data class ActionItem(
	val title: String? = null,
	@StringRes val titleRes: Int? = null,
	val subTitle: String? = null,
	@StringRes val subTitleRes: Int? = null,
	val counter: Int? = null,
	@DrawableRes val iconRes: Int? = null,
	val type: ActionItemType? = null,
	val availableType: Int = 0
) : Parcelable {
	/**
	 * Reads fields in exactly the order writeToParcel writes them. Each nullable Int is preceded
	 * by a 0/1 presence flag, so a mismatched flag shifts every later field.
	 */
	@Suppress("DEPRECATION")
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		if (parcel.readInt() == 0) null else parcel.readInt(),
		parcel.readParcelable(ActionItemType::class.java.classLoader),
		parcel.readInt()
	)

	/**
	 * Action with a title, an optional icon and an optional type.
	 *
	 * @param title Title string.
	 * @param iconRes Icon resource id.
	 * @param type Action [ActionItemType].
	 */
	constructor(
		title: String,
		@DrawableRes iconRes: Int? = null,
		type: ActionItemType? = null
	) : this(
		title,
		null,
		null,
		null,
		null,
		iconRes,
		type,
		0
	)

	/**
	 * Action titled with the "not specified" filter value.
	 *
	 * @param layout Action type.
	 */
	constructor(
		layout: ActionItemType
	) : this(
		null,
		R.string.documents_filter_not_specified,
		null,
		null,
		null,
		null,
		layout,
		0
	)

	/**
	 * A nullable Int is written as flag 0 alone, or as flag 1 followed by the value. For example,
	 * counter 5 writes 1, 5 and a null counter writes 0. Keep this order in step with the parcel
	 * constructor.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(title)
		if (titleRes == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(titleRes)
		}
		parcel.writeString(subTitle)
		if (subTitleRes == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(subTitleRes)
		}
		if (counter == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(counter)
		}
		if (iconRes == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(iconRes)
		}
		// Read back with readParcelable using ActionItemType's class loader.
		parcel.writeParcelable(type, flags)
		parcel.writeInt(availableType)
	}

	/**
	 * 0 declares that no file descriptors are among the contents.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Android finds the creator through the static CREATOR field, so this name must stay.
	 */
	companion object CREATOR : Parcelable.Creator<ActionItem> {
		override fun createFromParcel(parcel: Parcel): ActionItem = ActionItem(parcel)

		override fun newArray(size: Int): Array<ActionItem?> = arrayOfNulls(size)
	}
}
