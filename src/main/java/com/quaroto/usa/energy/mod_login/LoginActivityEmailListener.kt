/*
 * Handles the result of a Firebase email sign-in task. On success it saves data through the
 * activity on the IO dispatcher, then reports the email login to the model. On failure it stops
 * the loading state, shows the task's exception and logs it.
 */
package com.quaroto.usa.energy.mod_login

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginActivityEmailListener(
    private val activity: LoginActivity,
    private val email: String,
    private val password: String
) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                activity.mAuth?.let {
                    activity.saveData(it)
                }
                // Runs in the same coroutine as saveData, so it is reached only after that call
                // returns.
                activity.model.succesLogin(ResultSign.Email(email, password))
            }

        } else {
            activity.model.startLoading(false)
            // lifecycleScope launches on the main dispatcher by default, so the error reaches the
            // model on the UI thread.
            activity.lifecycleScope.launch { activity.model.showError(task.exception!!) }
            // If sign in fails, display a message to the user.
            Log.w("signI2sword", "signInWithEmail:failure", task.exception)
        }
    }
}
