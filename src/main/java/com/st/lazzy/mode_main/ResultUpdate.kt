/*
 * Update results carrying one string each: a photo or a display name.
 */
package com.st.lazzy.mode_main

sealed class ResultUpdate {
    class Photo(val photo: String): ResultUpdate()
    class Name(val displayName: String): ResultUpdate()
}
