/*
 * Declares four suspending sign-in actions: email and password, Google, registration and guest.
 * Each returns a Deferred nullable string.
 */
package com.quaroto.usa.energy.ktln_inter

import kotlinx.coroutines.Deferred

interface LoginRepository {

    suspend fun login(email: String, password: String): Deferred<String?>

    suspend fun loginGoogle(): Deferred<String?>

    suspend fun registration(): Deferred<String?>

     suspend fun asGuest(): Deferred<String?>

}
