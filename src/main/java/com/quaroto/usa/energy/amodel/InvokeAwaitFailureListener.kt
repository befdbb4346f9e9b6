/*
 * When a Play services Task fails, resumes the waiting coroutine with that exception, so the
 * suspended caller gets it thrown.
 */
package com.quaroto.usa.energy.amodel

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.Result

private class InvokeAwaitFailureListener(private val continuation: CancellableContinuation<Any?>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resumeWith(Result.failure(e))
    }
}
