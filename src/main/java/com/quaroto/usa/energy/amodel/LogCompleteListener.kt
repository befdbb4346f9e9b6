/*
 * Logs the account data once a Void task completes, on success and on failure alike, without
 * reading the task's result or exception.
 */
package com.quaroto.usa.energy.amodel

import android.util.Log
import com.quaroto.usa.energy.ktln.InfoAccount
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class LogCompleteListener(private val dataReg: InfoAccount?) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // A null account shows up as the text null through string concatenation.
        Log.d("resgrUserFore", "addOnCompleteListener  "+dataReg)
    }
}
