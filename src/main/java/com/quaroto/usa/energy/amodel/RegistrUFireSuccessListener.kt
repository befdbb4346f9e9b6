/*
 * Resumes a suspended coroutine with a succeeded Play services task's result, returning that value
 * to the awaiting caller.
 */
package com.quaroto.usa.energy.amodel

import com.google.android.gms.tasks.OnSuccessListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class RegistrUFireSuccessListener(
    private val continuation: CancellableContinuation<Any?>
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        continuation.resume(result)
    }
}
