/*
 * Carries a failed Play services Task's exception into the awaiting coroutine by resuming its
 * continuation with a failure Result.
 */
package com.quaroto.usa.energy.amodel

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.Result

private class NextAwaitFailureListener(private val continuation: CancellableContinuation<Any?>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resumeWith(Result.failure(e))
    }
}
