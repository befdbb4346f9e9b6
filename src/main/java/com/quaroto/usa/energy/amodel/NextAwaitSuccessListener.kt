/*
 * Hands a successful Play services Task's result to the awaiting coroutine by resuming its
 * continuation with a success Result of type Any?.
 */
package com.quaroto.usa.energy.amodel

import com.google.android.gms.tasks.OnSuccessListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.Result

private class NextAwaitSuccessListener(private val continuation: CancellableContinuation<Any?>) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        continuation.resumeWith(Result.success(result))
    }
}
