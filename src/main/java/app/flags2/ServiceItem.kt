package app.flags2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Услуга в чеке
 * @property name Название услуги
 * @property amount Сумма услуги
 */
@Parcelize
class ServiceItem(
    val name: String,
    val amount: BigDecimal
): Parcelable
