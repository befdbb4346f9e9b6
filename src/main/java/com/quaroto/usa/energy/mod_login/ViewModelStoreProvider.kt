/*
 * Supplies the activity's ViewModelStore on demand, reading it from the activity each time invoke
 * runs.
 */
package com.quaroto.usa.energy.mod_login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
