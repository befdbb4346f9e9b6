/*
 * Bridges a Play Services task's failure callback to a coroutine: the task's exception resumes the
 * continuation, so the awaiting caller throws it.
 */
package com.quaroto.usa.energy.amodel

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

@Suppress("NOTHING_TO_INLINE")
class LoginModelSaveDBAwaitFailureListener(private val continuation: CancellableContinuation<Any?>) :
    OnFailureListener {

    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)

    }
}
