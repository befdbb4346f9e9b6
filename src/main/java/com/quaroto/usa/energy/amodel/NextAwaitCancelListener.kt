/*
 * Cancels the suspended coroutine's continuation once the Play services Task it awaits reports
 * cancellation.
 */
package com.quaroto.usa.energy.amodel

import com.google.android.gms.tasks.OnCanceledListener
import kotlinx.coroutines.CancellableContinuation

private class NextAwaitCancelListener(private val continuation: CancellableContinuation<Any?>) : OnCanceledListener {
    override fun onCanceled() {
        continuation.cancel()
    }
}
