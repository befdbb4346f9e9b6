/*
 * Bridges a Play Services task failure into a coroutine, resuming the waiting continuation so the
 * task's exception is thrown where it suspended.
 */
package com.quaroto.usa.energy.amodel

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class SyncAwaitFailureListener5(
    private val continuation: CancellableContinuation<*>
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
