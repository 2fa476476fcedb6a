package loading.state

import io.reactivex.disposables.Disposable
import app.theme.AppTheme

/**
 * Состояние в процессе загрузки.
 *
 * @property currentLoading - подписка на текущую загрузку.
 */
data class Loading(
    val currentLoading: Disposable
) : AppTheme()
