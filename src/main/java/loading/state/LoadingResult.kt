package loading.state

/**
 * Результат загрузки, который хранит состояние экрана: загрузка идёт ([Loading]), завершилась с
 * ошибкой ([LoadingFailed]) или успешно ([LoadingSuccess]). Null в состоянии: загрузки ещё не было.
 */
sealed class LoadingResult
