package kotlin

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.internal.IMPLEMENTATIONS

@JvmField
var appContext: Context? = null

@JvmField
var flag: Boolean? = null

/**
 * Adds the specified [exception] to the list of exceptions that were
 * suppressed in order to deliver this exception.
 * Nothing is added when [exception] is this exception itself.
 *
 * @param [exception] - the exception to be added to the suppressed exceptions of this exception
 */
public fun Throwable.addSuppressed(exception: Throwable) {
    // Skipping self-suppression matters because the JVM's Throwable.addSuppressed throws
    // IllegalArgumentException when given itself.
    if (this !== exception) {
        IMPLEMENTATIONS.addSuppressed(this, exception)
    }
}


/**
 * Get the intercepted delegate for this continuation, potentially creating one if necessary.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted()
        ?: this

public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
        receiver: R,
        completion: Continuation<T>
): Continuation<Unit> {
    // A lambda that is not a BaseContinuationImpl throws ClassCastException here. The continuation
    // returned is bound to receiver and completion but not yet started.
    return (this as BaseContinuationImpl).create(receiver, completion)
}
