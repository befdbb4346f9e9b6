/*
 * Bridges a Play Services task success into a coroutine, resuming the waiting continuation so the
 * suspended call returns the task's typed result.
 */
package com.quaroto.usa.energy.amodel

import com.google.android.gms.tasks.OnSuccessListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class SyncAwaitSuccessListener10<TResult>(
    private val continuation: CancellableContinuation<TResult>) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult) {
        continuation.resume(result)
    }
}
