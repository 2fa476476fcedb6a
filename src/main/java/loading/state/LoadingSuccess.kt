package loading.state

import app.theme.AppTheme

/**
 * Состояние, когда загрузка завершилась успешно.
 *
 * @property result - результат загрузки.
 */
data class LoadingSuccess(
    val result: Any?
) : AppTheme()
