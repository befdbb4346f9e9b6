/*
 * Reacts to a sign-in with a ResultSign already known: on success it calls Network.getFileZip,
 * saves the mAuth data and reports that sign, and on failure it shows the exception.
 */
package com.quaroto.usa.energy.mod_login

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.quaroto.usa.energy.util.Network
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignInCompleteListener(private val activity: LoginActivity, private val sign:ResultSign) :
    OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                Log.i("getFileZip14", "onCreate: ")
                // Runs before saveData in the same IO coroutine, so saving and succesLogin wait
                // until this call returns.
                Network.getFileZip("pig_all")
                activity.saveData(activity.mAuth!!)
                activity.model.succesLogin(sign)
            }
        } else {
            activity.lifecycleScope.launch() {
                activity.model.showError(task.exception!!)
            }
        }
    }
}
