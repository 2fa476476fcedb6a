package app.media

import app.exec.NamedThreadFactory
import app.exec.ShutdownTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * A single-thread executor whose worker threads are named [name] followed by a counter from 1;
 * a shutdown hook stops it with the VM, waiting up to two seconds for running work. Tasks given
 * after shutdown are dropped. The same as MediaHelper.createNamedExecutor, which the left-out
 * MediaHelper.kt keeps with its many other members.
 */
fun createNamedExecutor(name: String): ExecutorService {
    val executor = Executors.unconfigurableExecutorService(
        ThreadPoolExecutor(
            1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(),
            NamedThreadFactory(name, AtomicLong(1L)), ThreadPoolExecutor.DiscardPolicy()
        )
    )
    Runtime.getRuntime().addShutdownHook(Thread(ShutdownTask(executor, 0), "Shutdown Hook for $name"))
    return executor
}
