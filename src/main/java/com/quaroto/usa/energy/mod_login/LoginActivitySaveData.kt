/*
 * Finishes a Google sign-in by preparing local data, syncing the account's stored data,
 * registering the user and writing account fields to preferences. The sync and registration run in
 * order inside this suspend call. The saveDB download runs in its own coroutine.
 */
package com.quaroto.usa.energy.mod_login

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.quaroto.usa.energy.ktln.getCurrentTimeStamp
import com.quaroto.usa.energy.ktln.getNameAccountClear
import com.quaroto.usa.energy.ktln.setPref
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun LoginActivity.saveGoogleData(acct: GoogleSignInAccount) {
    Log.d("sa2Dataweee", "Googlext2 :" + acct.email)
    var insynhDB: Boolean? = null
    // This coroutine is launched and not joined, so getSyncAllData below can start before saveDB
    // has finished.
    lifecycleScope.launch(Dispatchers.IO) {
        this@saveGoogleData.room?.let {
            this@saveGoogleData.model.saveDB(File(cacheDir, "prod.csv.zip"), cacheDir, this@saveGoogleData.network, it)
        }
    }


    // The sync runs only when the email yields a name and dbLocal, db and room are all set.
    // Otherwise insynhDB stays null.
    acct.email?.getNameAccountClear()?.let { name ->
        dbLocal?.let { dbLocal ->
            db?.let { dbFirestore ->
                room?.let { room ->
                    insynhDB = model.getSyncAllData(name, getDatabasePath("myDBprod"), room, dbFirestore, dbLocal)
                }
            }
        }


    }

    room?.let { room ->
        db?.let { dbFirestore ->
            model.registrUFire(
                null,
                acct, getCurrentTimeStamp(), room, dbFirestore
            )


        }
    }

    Log.d("saveDataweee", "Googlext2 :$insynhDB")
    acct.email?.let { setPref("reg", it) }
    acct.id?.let { setPref("account_id", it) }
    acct.email?.let { setPref("email", it) }
    acct.displayName?.let { setPref("displayName", it) }
    acct.familyName?.let { setPref("familyName", it) }
    Log.d("saveDataweee", "grantedScopes :${acct.photoUrl}")
    // If photoUrl is null, the string template stores the text "null".
    setPref("photo", "${acct.photoUrl}")

    // initData is set only when a sync ran and returned false. A skipped sync, where insynhDB is
    // null, leaves it untouched.
    if (insynhDB != null && !insynhDB!!) {
        setPref("initData", getCurrentTimeStamp())
    }


}
