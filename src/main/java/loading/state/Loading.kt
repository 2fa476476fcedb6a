package loading.state

import io.reactivex.disposables.Disposable
import loading.state.LoadingResult as AppTheme

/**
 * Состояние в процессе загрузки.
 *
 * @property currentLoading - подписка на текущую загрузку.
 */
data class Loading(
    val currentLoading: Disposable
) : AppTheme()
