/*
 * Runs a blocking URL download and a blocking file write on the IO dispatcher and suspends the
 * caller until each one finishes.
 */
package com.quaroto.usa.energy.db_ktln

import com.litesuits.common.io.FileUtils

import java.io.File
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class DBHelper {

    /**
     * Reads the whole response body into memory. Any error from URL or readBytes is rethrown to
     * the caller by await.
     */
    suspend fun fetchFromUrl(url: String): ByteArray {
        val payload = GlobalScope.async(Dispatchers.IO) {
            URL(url).readBytes()
        }
        return payload.await()
    }

     /**
      * Returns only after the write completes, and rethrows any I/O error through await.
      */
     suspend fun saveLocalCash(file:File, byteArray: ByteArray) {
        val payload = GlobalScope.async(Dispatchers.IO) {
            FileUtils.writeByteArrayToFile(file,byteArray);
        }
        payload.await()
    }

}
