/*
 * Reports a task failure to LoginModel by launching showError on the main dispatcher in
 * viewModelScope, and logs the exception message.
 */
package com.quaroto.usa.energy.amodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowErrorOnMainFailure(private val model: LoginModel) : OnFailureListener {
    override fun onFailure(e: Exception) {
        model.viewModelScope.launch(Dispatchers.Main) {
            model.showError(e)
        }
        // The log call does not wait for the launched showError coroutine.
        Log.d("resgrUserFore", "addOnFailureListener" + e.localizedMessage)

    }
}
