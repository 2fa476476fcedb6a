package loading.state

import loading.state.LoadingResult as AppTheme

/**
 * Состояние, когда загрузка завершилась успешно.
 *
 * @property result - результат загрузки.
 */
data class LoadingSuccess(
    val result: Any?
) : AppTheme()
