package com.st.lazzy.mode_main

suspend fun getFileFire() {
}
