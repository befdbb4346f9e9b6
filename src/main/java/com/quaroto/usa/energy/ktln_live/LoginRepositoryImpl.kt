/*
 * Implements LoginRepository with methods that each start a GlobalScope coroutine and return its
 * Deferred, which completes with an empty string; AuthViewModel awaits that value and treats an
 * empty string as a successful login. Because these coroutines run in GlobalScope, cancelling the
 * caller's scope does not cancel them.
 */
package com.quaroto.usa.energy.ktln_live

import com.quaroto.usa.energy.ktln_inter.LoginRepository
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class LoginRepositoryImpl: LoginRepository {


    private val RC_SIGN_IN = 1001
    private var mGoogleApiClient: GoogleApiClient? = null

    private var mAuth: FirebaseAuth? = null


    override suspend fun login(email: String, password: String): Deferred<String> = GlobalScope.async {
        ""
    }

    override suspend fun loginGoogle(): Deferred<String> = GlobalScope.async {
        ""
    }

    override suspend fun registration(): Deferred<String> = GlobalScope.async {
        ""
    }

    override suspend fun asGuest(): Deferred<String> = GlobalScope.async {
        ""
    }

}
