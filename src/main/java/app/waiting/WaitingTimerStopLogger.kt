/*
 * RxJava Action that logs at INFO that the waiting screen refresh timer stopped; instances hold no
 * state.
 */
package app.waiting

import android.util.Log
import app.chat.util.logWithTag
import io.reactivex.functions.Action as TaskRunnable

/**
 * Логирует остановку таймера обновления экрана ожидания.
 */
class WaitingTimerStopLogger : TaskRunnable {

  /**
   * Tag and message are fixed, so each run writes the same line.
   */
  override fun run() {
    logWithTag(
      Log.INFO,
      "Таймер обновления экрана ожидания",
      "Остановлен",
    )
  }
}
