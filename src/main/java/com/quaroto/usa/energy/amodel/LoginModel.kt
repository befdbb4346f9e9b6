/*
 * Holds the login screen's state and checks input before any sign-in or data loading. Validation
 * methods such as loginEmail and registration post either a message id to msgLive or a ResultSign
 * request to authLive. The screen observes these and answers with calls to the suspend helpers,
 * which do their work on Dispatchers.IO. Those helpers report results through succesLogin and
 * failures through showError, and both switch to the main thread before setting a value.
 * startLoading, showMsg, startAuth and writePref set LiveData values directly, so they must be
 * called on the main thread.
 */
package com.quaroto.usa.energy.amodel

import android.content.Context
import android.util.Log
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.dblib.ParametrsDB
import com.quaroto.usa.energy.dblib.ParametrsDB_
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.konstr.KonstrTime2
import com.quaroto.usa.energy.mod_login.ResultSign
import com.quaroto.usa.energy.util.Network
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class LoginModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    private val startLoadingLive = MutableLiveData<Boolean>()
    fun startLoading(): LiveData<Boolean> = startLoadingLive
    fun startLoading(data: Boolean) {
        startLoadingLive.value = data
    }

    private val errorLive = MutableLiveData<Exception>()
    fun showError(): LiveData<Exception> = errorLive
    /**
     * Posts on Dispatchers.Main, so coroutines running on IO, such as saveFile, can report an
     * exception without switching threads first.
     */
    suspend fun showError(data: Exception) {
        withContext(Dispatchers.Main) {
            errorLive.value = data
        }
    }


    private val msgLive = MutableLiveData<Int>()
    fun showMsg(): LiveData<Int> = msgLive
    fun showMsg(data: Int) {
        msgLive.value = data
    }

    private val authLive = MutableLiveData<ResultSign>()
    fun startAuth(): LiveData<ResultSign> = authLive
    fun startAuth(data: ResultSign) {
        authLive.value = data
    }

    private val loginLive = MutableLiveData<ResultSign>()
    fun succesLogin(): LiveData<ResultSign> = loginLive
    /**
     * Posts on the main thread like showError, so forgot can call it straight from its coroutine.
     */
    suspend fun succesLogin(data: ResultSign) {
        withContext(Dispatchers.Main) {
            loginLive.value = data
        }
    }

    private val prefLive = MutableLiveData<ResultSign>()
    fun writePref(): LiveData<ResultSign> = prefLive
    fun writePref(data: ResultSign) {
        prefLive.value = data
    }

    fun String.emailValidate(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

    /**
     * Accepts six or more characters: "abcde" fails and "abcdef" passes.
     */
    fun String.passwordValidate(): Boolean = this.length > 5


    /**
     * Only validates and asks the screen to send the reset mail (startAuth Forgot); the screen's
     * forgot() is what contacts FirebaseAuth.
     */
    fun forgotPassw(email: String) {
        if (!email.emailValidate()) {
            showMsg(R.string.not_valid_email)
        } else {
            startAuth(ResultSign.Forgot(email))
        }
    }

    /**
     * The guest request goes out only once the agreement box is checked; no credentials are
     * checked.
     */
    fun asGuast(checked: Boolean) {
        if (!checked) showMsg(R.string.you_need_agree) else {
            startAuth(ResultSign.Guast())
        }
    }


    /**
     * Checks run in a fixed order and only the first failure is shown. For example, a valid email
     * with password "abc" shows short_passw, and the repeat and agreement are not checked.
     */
    fun registration(email: String, password: String, passRep: String, isAgree: Boolean) {
        Log.i("qweecc", "onActivCancel: $email")
        if (!email.emailValidate()) showMsg(R.string.not_valid_email)
        else if (!password.passwordValidate()) showMsg(R.string.short_passw)
        else if (passRep != password) showMsg(R.string.notequal)
        else if (!isAgree) {
            showMsg(R.string.you_need_agree)
        } else
            startAuth(ResultSign.Registration(email, password))
    }

    fun AuthGoogle(isAgree: Boolean) {
        if (!isAgree) showMsg(R.string.you_need_agree) else {
            startAuth(ResultSign.Google())
        }
    }

    /**
     * Same order as registration, but without the repeat check; a valid request becomes
     * ResultSign.Email on authLive.
     */
    fun loginEmail(email: String, password: String, isAgree: Boolean) {
        if (!email.emailValidate()) showMsg(R.string.not_valid_email)
        else if (!password.passwordValidate()) showMsg(R.string.short_passw)
        else if (!isAgree) {
            showMsg(R.string.you_need_agree)
        } else startAuth(ResultSign.Email(email, password))
    }

    /**
     * Awaits the Firebase reset task, so succesLogin runs only after the mail request succeeds;
     * any exception goes to errorLive.
     */
    suspend fun forgot(email: String, mAuth: FirebaseAuth) {
        try {
            mAuth.sendPasswordResetEmail(email).await()
            succesLogin(ResultSign.Forgot(email))
        } catch (e: Exception) {
            showError(e)
        }
    }

    suspend fun registrUFire(acctF: FirebaseAuth? = null,
                             acctG: GoogleSignInAccount? = null,
                             currentTimeStamp: String,
                             room: ParametrsDB_TEMP,
                             db: FirebaseFirestore
    ) {
        // Moves to IO and calls a same-named function that takes the account, Firestore, timestamp
        // and Google account in a different order.
        withContext(Dispatchers.IO) {
            registrUFire(acctF, db, currentTimeStamp, acctG)
        }
    }


    /**
     * Returns IsExistTimeCheck's answer for the given database, computed off the main thread.
     */
    suspend fun isExistTime(room: ParametrsDB_TEMP): Boolean = withContext(Dispatchers.IO) {
        IsExistTimeCheck(room).check()

    }


    /**
     * Swaps the argument order and delegates on IO to the saveDefTime that takes the database
     * first.
     */
    suspend fun saveDefTime(ls: List<KonstrTime2>, room: ParametrsDB_TEMP) {
        withContext(Dispatchers.IO) {
            saveDefTime(room, ls)
        }
    }

    suspend fun getSyncAllData(acc: String,
                               fileDB: File,
                               room: ParametrsDB_TEMP,
                               db: FirebaseFirestore,
                               dbTemp: ParametrsDB
                               ): Boolean = withContext(Dispatchers.IO) {
        // Runs the full sync on IO with this model passed in, so the sync can report through its
        // LiveData; the result tells the caller whether it succeeded.
        SyncAllDataCoroutine(this@LoginModel, acc, db, room, fileDB).sync()
    }


    /**
     * Delegates on IO to the saveDB overload that takes the Network first.
     */
    suspend fun saveDB(file: File, fileExtr: File, db: Network, room: ParametrsDB_TEMP) {
        withContext(Dispatchers.IO) {
            saveDB(db, file, fileExtr, room)
        }
    }

    suspend fun saveFile(fileDB: File, cont: Context) {

        withContext(Dispatchers.IO) {
            Log.d("saveFileetr", "localFile  " + fileDB.exists())
            val storage: FirebaseStorage = FirebaseStorage.getInstance()
            val storageRef = storage.reference
            try {
                // Downloads only when no local copy exists, so a file already present is kept as
                // it is.
                if (!fileDB.exists()) {
                    val localFile = storageRef.child("/dbru_07_06-19/myDBprod").getFile(fileDB).await()
                    Log.d("getSyncParametr", "res  " + fileDB.exists() + " res " + localFile.totalByteCount)
                }
                // The instance is fetched only so its open state can be logged.
                val oneDay = ParametrsDB_.getInstance()
                Log.i("saveFileetr", "sweFile: ${oneDay?.isOpen}")

            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    suspend fun saveDB(fileDB: File, room: ParametrsDB_TEMP, dbLocal: ParametrsDB) {
        withContext(Dispatchers.IO) {
            Log.d("getSsrametr", "localFile  " + fileDB.exists())
            val storage: FirebaseStorage = FirebaseStorage.getInstance()
            val storageRef = storage.reference
            try {
                // Always downloads, overwriting fileDB, from the fixed storage path.
                val localFile = storageRef.child("/dbru_07_06-19/myDBprod").getFile(fileDB).await()
                Log.d("getSyncParametr", "res  " + fileDB.exists() + " res " + localFile.totalByteCount)
            } catch (e: Exception) {
                // A failed download is reported, but the copy below still runs against whatever
                // dbLocal can read.
                showError(e)
            }
            val list = dbLocal.listParametrs()?.getListAllParametrs()
            Log.d("dateCash3", "res  " + list?.size)
            // Titles are lowercased before insertion, so stored titles in room are all lowercase;
            // a null list skips both this step and the insert.
            list?.forEach { it?.title = it?.title?.toLowerCase() }
            room.listParametrs()?.insetrProdList(list)
        }
    }

}
