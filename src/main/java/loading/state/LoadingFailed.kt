package loading.state

import app.theme.AppTheme

/**
 * Состояние, когда загрузка завершилась с ошибкой.
 *
 * @property cause - ошибка загрузки
 */
data class LoadingFailed(
    val cause: Throwable
) : AppTheme()
