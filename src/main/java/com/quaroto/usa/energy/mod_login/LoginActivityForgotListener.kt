/*
 * Turns the completion of a Void Firebase task into a model call. On success it reports
 * ResultSign.Forgot for the email, and otherwise it shows the task's exception. Both calls run in
 * the activity's lifecycleScope.
 */
package com.quaroto.usa.energy.mod_login

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

class LoginActivityForgotListener(
    private val activity: LoginActivity,
    private val email: String
) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            activity.lifecycleScope.launch { activity.model.succesLogin(ResultSign.Forgot(email)) }

        } else {
            activity.lifecycleScope.launch { activity.model.showError(task.exception!!) }

        }
    }

}
