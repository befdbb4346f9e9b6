/*
 * Reports a failed task to LoginModel by launching showError in the model's viewModelScope, so the
 * call is dropped once that scope is cancelled.
 */
package com.quaroto.usa.energy.amodel

import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.launch

class ShowErrorOnFailure(private val model: LoginModel) : OnFailureListener {
    override fun onFailure(e: Exception) {
        model.viewModelScope.launch{
            model.showError(e)
        }
    }
}
