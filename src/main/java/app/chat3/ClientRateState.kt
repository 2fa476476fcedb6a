package app.chat3

import app.chat.Digit

/**
 * Состояние оценки.
 * @property selectedRateMessageId идентификатор выбранного сообщения с оценкой. Null, если сообщения нет.
 * @property selectedRate выбранная оценка. Null, если оценка не выбрана.
 * @property isLoading идет загрузка?
 * @property rateCompleted завершена ли оценка ?
 * @property isError возникла ошибка при оценке ?
 */
data class ClientRateState(
    val selectedRateMessageId: Long? = null,
    val selectedRate: Digit? = null,
    val isLoading: Boolean = false,
    val rateCompleted: Boolean = false,
    val isError: Boolean = false,
)
