/*
 * Wraps an outcome as either a non-null value or the exception that prevented it.
 */
package com.quaroto.usa.energy.mod_login

sealed class Result<out T> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
