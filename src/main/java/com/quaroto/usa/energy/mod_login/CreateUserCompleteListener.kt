/*
 * Reacts to the outcome of an email/password account creation, reporting either a Registration
 * result or the task's exception to the activity's model.
 */
package com.quaroto.usa.energy.mod_login

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateUserCompleteListener(private val activity: LoginActivity, private val email:String, private val password:String) :
    OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            Log.d("create2a2rd", "createUserWithEmail:success")
            // Runs on the IO dispatcher within the activity's lifecycle scope, so saveData
            // finishes before succesLogin is called, and both are cancelled if the activity is
            // destroyed.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                activity.saveData(activity.mAuth!!)
                activity.model.succesLogin(ResultSign.Registration(email, password))
            }
        } else {
            Log.w("create2a2rd", "createUserWithEmail:failure", task.exception)
            activity.lifecycleScope.launch() {
                activity.model.showError(task.exception!!)
            }

        }

    }

}
