/*
 * Maps a Play services Task cancellation onto the awaiting coroutine by cancelling its
 * continuation.
 */
package com.quaroto.usa.energy.amodel

import com.google.android.gms.tasks.OnCanceledListener
import kotlinx.coroutines.CancellableContinuation

private class SpecialAwaitCancelListener(private val continuation: CancellableContinuation<Any?>) : OnCanceledListener {
    override fun onCanceled() {
        continuation.cancel()
    }
}
