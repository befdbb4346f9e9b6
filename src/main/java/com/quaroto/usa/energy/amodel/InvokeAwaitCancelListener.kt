/*
 * Turns a Play services Task cancellation into cancellation of the coroutine suspended waiting on
 * it.
 */
package com.quaroto.usa.energy.amodel

import com.google.android.gms.tasks.OnCanceledListener
import kotlinx.coroutines.CancellableContinuation

private class InvokeAwaitCancelListener(private val continuation: CancellableContinuation<Any?>) : OnCanceledListener {
    override fun onCanceled() {
        continuation.cancel()
    }
}
