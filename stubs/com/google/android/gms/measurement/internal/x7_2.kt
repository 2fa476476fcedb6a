// Stand-in for x7_2, a shrunk class of static helpers that the app's callers name under
// play-services-measurement's package. Each member hands on to the served library whose helper it
// was: gms tasks (Tasks.forException/forResult/call), kotlin's class mapping, and RxJava's
// CompositeDisposable.
package com.google.android.gms.measurement.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import kotlin.reflect.KClass

object x7_2 {

    /** A task that has already failed with [exception]. */
    @JvmStatic
    fun <T> m(exception: Exception): Task<T> = Tasks.forException(exception)

    /** A task that has already succeeded with [result]. */
    @JvmStatic
    fun <T> n(result: T): Task<T> = Tasks.forResult(result)

    /** Runs [callable] on [executor]; the task completes with its result or its exception. */
    @JvmStatic
    fun <T> f(executor: Executor, callable: Callable<T>): Task<T> = Tasks.call(executor, callable)

    /** The Java class of [kClass]. */
    @JvmStatic
    fun <T : Any> q(kClass: KClass<T>): Class<T> = kClass.java

    /** The class of [annotation]. */
    @JvmStatic
    fun <T : Annotation> o(annotation: T): KClass<out T> = annotation.annotationClass

    /** Adds [disposable] to [disposables], so that clearing them disposes it. */
    @JvmStatic
    fun D(disposables: CompositeDisposable, disposable: Disposable) {
        disposables.add(disposable)
    }
}
