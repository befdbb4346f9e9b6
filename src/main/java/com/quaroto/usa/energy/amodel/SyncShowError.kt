/*
 * Holds an exception and hands it to the model's showError only when run is called.
 */
package com.quaroto.usa.energy.amodel

class SyncShowError(private val model: LoginModel, private val e: Exception) {
    suspend fun run(){
        model.showError(e)
    }
}
