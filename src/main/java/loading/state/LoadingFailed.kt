package loading.state

import loading.state.LoadingResult as AppTheme

/**
 * Состояние, когда загрузка завершилась с ошибкой.
 *
 * @property cause - ошибка загрузки
 */
data class LoadingFailed(
    val cause: Throwable
) : AppTheme()
