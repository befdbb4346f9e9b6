/*
 * Bridges a Play Services task's success callback to a coroutine: the result resumes the
 * continuation as its value, typed Any? whatever TResult is.
 */
package com.quaroto.usa.energy.amodel

import com.google.android.gms.tasks.OnSuccessListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

@Suppress("NOTHING_TO_INLINE")
class LoginModelSaveDBAwaitSuccessListener<TResult>(private val continuation: CancellableContinuation<Any?>) :
    OnSuccessListener<TResult> {

    override fun onSuccess(result: TResult) {
        continuation.resume(result)
    }
}
