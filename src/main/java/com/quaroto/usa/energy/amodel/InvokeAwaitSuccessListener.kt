/*
 * When a Play services Task succeeds, resumes the waiting coroutine with the task's result, passed
 * untyped as Any? for the caller to cast.
 */
package com.quaroto.usa.energy.amodel

import com.google.android.gms.tasks.OnSuccessListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.Result

private class InvokeAwaitSuccessListener(private val continuation: CancellableContinuation<Any?>) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        continuation.resumeWith(Result.success(result))
    }
}
