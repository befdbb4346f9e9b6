/*
 * Resumes a suspended coroutine with the exception when a Play services task fails, so the
 * awaiting code throws it.
 */
package com.quaroto.usa.energy.amodel

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class RegistrUFireFailureListener(
    private val continuation: CancellableContinuation<Any?>
) : OnFailureListener {
    override fun onFailure(error: Exception) {
        continuation.resumeWithException(error)
    }
}
