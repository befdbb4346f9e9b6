/*
 * Drives a login screen's state: each login call runs the repository request on the IO dispatcher,
 * awaits its string result, then launches on the main dispatcher to publish a success or failure
 * state into the shared state LiveData. An empty result string means success, and any other string
 * is passed into the failure state. Email login checks input first and, on a bad value, publishes
 * a failure holding a string resource id without calling the repository.
 */
package com.quaroto.usa.energy.ktln_live

import androidx.lifecycle.MutableLiveData
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.mod_login.emailValidate
import com.quaroto.usa.energy.mod_login.passwordValidate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class AuthViewModel {

    val state: MutableLiveData<State> = MutableLiveData<State>().default(State.DefaultState())


    private var authRepository: LoginRepositoryImpl = LoginRepositoryImpl()

    fun loginGoogle(){
        CoroutineScope(Dispatchers.IO).async {
            val result = authRepository.loginGoogle().await()
            if (result.isEmpty())
                launch (Dispatchers.Main){
                    state.set(State.Succestate())
                }
             else
                launch (Dispatchers.Main){
                    state.set(State.FaildedState(result))
                }
        }
    }

    fun loginEmail(email: String, password: String){

        // The email is checked before the password, so input that fails both reports only the
        // email error.
        if (!email.emailValidate()) {
            state.set(State.FaildedState(R.string.not_valid_email))
            return
        }
        if (!password.passwordValidate()) {
            state.set(State.FaildedState(R.string.short_passw))
            return
        }

        CoroutineScope(Dispatchers.IO).async {
            val result = authRepository.login(email,password).await()
            if (result.isEmpty())
                launch (Dispatchers.Main){
                    state.set(State.Succestate())
                }
            else
                launch (Dispatchers.Main){
                    state.set(State.FaildedState(result))
                }
        }
    }
}
