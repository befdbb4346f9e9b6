/*
 * Supplies the activity's default ViewModel factory on demand, reading it from the activity each
 * time invoke is called.
 */
package com.quaroto.usa.energy.mod_login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
