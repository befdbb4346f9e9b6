/*
 * Bridges a Play Services task cancellation into a coroutine by cancelling the waiting
 * continuation, which raises CancellationException there.
 */
package com.quaroto.usa.energy.amodel

import com.google.android.gms.tasks.OnCanceledListener
import kotlinx.coroutines.CancellableContinuation

internal class SyncAwaitCanceledListener12(
    private val continuation: CancellableContinuation<*>) : OnCanceledListener {
    override fun onCanceled() {
        continuation.cancel()
    }
}
