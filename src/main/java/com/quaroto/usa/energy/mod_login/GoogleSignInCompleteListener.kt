/*
 * Reacts to a Google credential sign-in: a failure passes the task's exception to showError, and a
 * success saves the GoogleSignInAccount and reports a Google result.
 */
package com.quaroto.usa.energy.mod_login

import android.content.ContentValues
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GoogleSignInCompleteListener(private val activity: LoginActivity, private val acct:GoogleSignInAccount) :
    OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        Log.d(ContentValues.TAG, "signInWithCredential:onComplete:" + task.isSuccessful)

        if (!task.isSuccessful) {
            // Launched without a dispatcher, so showError runs on the lifecycle scope's main
            // dispatcher instead of IO.
            activity.lifecycleScope.launch() {
                activity.model.showError(task.exception!!)
            }
        } else {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                // Saves the Google account given at construction, not the task's AuthResult.
                activity.saveData(acct)
                activity.model.succesLogin(ResultSign.Google())
            }
        }
    }

}
