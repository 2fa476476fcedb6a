/*
 * Stateless callback that takes a Disposable, ignores it and logs at INFO that the waiting screen
 * refresh timer started.
 */
package app.waiting

import android.util.Log
import app.chat.util.logWithTag
import io.reactivex.disposables.Disposable

/**
 * Логирует запуск таймера обновления экрана ожидания.
 */
object WaitingTimerStartLogger : (Disposable) -> Unit {

  /**
   * Tag and message are fixed, so every call writes the same line.
   */
  override fun invoke(p1: Disposable) {
    logWithTag(
      Log.INFO,
      "Таймер обновления экрана ожидания",
      "Запущен",
    )
  }
}
