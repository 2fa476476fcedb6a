package app.flags2

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal
import java.util.Calendar

/**
 * Модель о полностью считанном чеке
 * @property receiptId Идентификатор чека
 * @property amount Сумма чека
 * @property paymentDate Дата платежа
 * @property clientInn ИНН клиента
 * @property clientName Наименование клиента
 * @property partnerName Наименование магазина
 * @property partnerInn ИНН магазина
 * @property qr QR-код
 * @property link Ссылка на чек
 * @property linkFNS Ссылка ФНС
 * @property sourceType Источник чека
 * @property services Список услуг чека
 * @property active Признак активности чека
 * @property cancellationTime Время аннулирования чека
 * @property offlineReceiptActive Активен ли офлайн-чек
 * @property offlineReceiptStatus Статус офлайн-чека
 * @property offlineReceiptErrorStatus Статус ошибки офлайн-чека
 * @property offlineReceiptErrorTitle Заголовок ошибки офлайн-чека
 * @property offlineReceiptErrorMessage Сообщение ошибки офлайн-чека
 * @property offlineReceiptDuplicateReceiptLink Ссылка на дубликат чека
 */
@Parcelize
data class FullCheckModel(
    val receiptId: String,
    val amount: BigDecimal,
    val paymentDate: Calendar,
    val clientInn: String?,
    val clientName: String?,
    val partnerName: String?,
    val partnerInn: String?,
    val qr: Bitmap?,
    val link: String,
    val linkFNS: String?,
    val sourceType: String,
    val services: List<ServiceItem>,
    val active: Boolean,
    val cancellationTime: Calendar?,
    val offlineReceiptActive: Boolean?,
    val offlineReceiptStatus: String?,
    val offlineReceiptErrorStatus: String?,
    val offlineReceiptErrorTitle: String?,
    val offlineReceiptErrorMessage: String?,
    val offlineReceiptDuplicateReceiptLink: String?
): Parcelable
