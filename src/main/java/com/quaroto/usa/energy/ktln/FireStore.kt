/*
 * Downloads a database file from Firebase Storage into the app's database directory, and stores
 * Google sign-in details in preferences. getFile calls fetchFileDB, which uses checkKiril to pick
 * which stored object to fetch, then writes those bytes to the Prod_DB path. Each suspend function
 * runs its work on Dispatchers.IO in GlobalScope and awaits the result.
 */
package com.quaroto.usa.energy.ktln

import android.util.Log
import android.widget.TextView
import com.quaroto.usa.energy.PrefHelper
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

object FireStore {
    var app = AnalyticsApplication.instance
    val helper = PrefHelper.getInstance()!!
    private val db = FirebaseFirestore.getInstance()

    suspend fun getFile(): Boolean = GlobalScope.async(Dispatchers.IO) {
        val df = fetchFileDB()
        Log.i("ss32fener", "  df " + df.size)

        val path = app?.getDatabasePath("Prod_DB")
        path?.writeBytes(df)
        Log.i("ss32fener", "  sz " + path?.path)

        // Success needs the written file to exceed 1000 bytes, so the empty array from a failed
        // fetch yields false.
        path!!.exists() && path.readBytes().size>1000
    }.await()


    suspend fun fetchFileDB(): ByteArray = GlobalScope.async(Dispatchers.IO) {
        val mStorageRef = FirebaseStorage.getInstance()
        val isRus = if (checkKiril()) "myDBprod" else "myDBprodEN"
        val file = mStorageRef.reference.child("dbru_07_06-19/$isRus")

        try {
            // Blocks this IO thread until the download finishes, capped at 4096576 bytes; a larger
            // object or any error ends up as the empty array below.
            Tasks.await(file.getBytes(4096576))
        } catch (ex: Exception) {
            Log.i("fetchFile", "geteFsile: " + ex.localizedMessage)
            ByteArray(0)
        }
    }.await() as ByteArray

    suspend fun login(account: GoogleSignInAccount?, tv: TextView?):Boolean = GlobalScope.async (Dispatchers.IO){
        helper.setPreferenceOffline("reg", account!!.email)
        helper.setPreferenceOffline("name", account.displayName)
        helper.setPreferenceOffline("photo", "${account.photoUrl}")
        helper.setPreferenceOffline("id_account", account.id)
       true
    }.await()

     /**
      * Any Cyrillic character in the default locale's language display name selects myDBprod;
      * otherwise myDBprodEN is used.
      */
     private fun checkKiril(): Boolean {
       var str = Locale.getDefault().displayLanguage
       if(str==null) return true
       for (c in str) {
           if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CYRILLIC) {
               return true
           }
       }
       return false
   }

}
