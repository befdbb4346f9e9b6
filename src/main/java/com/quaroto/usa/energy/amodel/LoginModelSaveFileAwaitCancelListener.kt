/*
 * Bridges a Play Services task's cancel callback to a coroutine: cancelling the continuation makes
 * the awaiting caller get CancellationException.
 */
package com.quaroto.usa.energy.amodel

import com.google.android.gms.tasks.OnCanceledListener
import kotlinx.coroutines.CancellableContinuation

@Suppress("NOTHING_TO_INLINE")
class LoginModelSaveFileAwaitCancelListener(private val continuation: CancellableContinuation<Any?>) :
    OnCanceledListener {
    override fun onCanceled() {
        continuation.cancel()
    }
}
