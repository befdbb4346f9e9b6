package com.quaroto.usa.energy.ktln_live

import androidx.lifecycle.MutableLiveData

/**
the extension function have fun name some like "set". This  fun have Example
the extension function have fun name some like "default" Example: default(true)

fun some(some: SomeClass) = MutableLiveData<SomeClass>().set(some)
fun some1() = MutableLiveData<Boolean>().default(false)
 */
fun <T : Any>MutableLiveData<T>.default(initialData:T) :MutableLiveData<T> {
    // Uses setValue, so call it only on the main thread; it returns the receiver so it can chain
    // onto the constructor.
    this.value = initialData
    return  this
}
fun <T : Any?>MutableLiveData<T>.set(newValue:T) :MutableLiveData<T> {
    this.value = newValue
    return  this
}
