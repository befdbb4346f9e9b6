/*
 * Validates input for sign-in, registration, password reset and guest entry, and turns each
 * outcome into a view command. The command is either ShowError with a string resource or
 * exception, or StartAuth or SuccesLogin with a ResultSign. The suspend methods do the data work
 * on the IO dispatcher. saveDB downloads a file from Firebase Storage and copies ParametrsDB
 * parameters into room. getSyncAllData calls saveDB, then copies the user's Firestore collections
 * into room and preferences. Their Firestore, auth and room steps are skipped while the matching
 * field is null.
 */
package com.quaroto.usa.energy.mod_login

import android.util.Log
import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.amodel.LoginModel
import com.quaroto.usa.energy.amodel.registrUFire
import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.dblib.ParametrsDB
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.konstr.KonstrTime2
import com.quaroto.usa.energy.ktln.StatisticKonstrExport
import com.quaroto.usa.energy.old.threads.WeightKonstr
import com.quaroto.usa.energy.util.PathFB
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

/**
 * The password must have at least six characters: "abcde" fails and "abcdef" passes.
 */
fun String.passwordValidate(): Boolean {
    return this.length > 5
}

/**
 * matches() requires the whole string to fit Android's email pattern, not just a part of it.
 */
fun String.emailValidate(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

@InjectViewState
class LoginPresenter : MvpPresenter<LoginView>() {
    /**
     * These fields are assigned from outside the presenter and stay null until then.
     */
    var mSignInClient: GoogleSignInClient? = null
    var mAuth: FirebaseAuth? = null
    var db: FirebaseFirestore?= null
    var room: ParametrsDB_TEMP?= null
    /**
     * The checks run in order: email, then password, then agreement. Only the first failure is
     * shown, and StartAuth fires only when all three pass.
     */
    fun loginEmail(email: String,password:String,isAgree:Boolean){
        if(!email.emailValidate()){viewState.ShowError(R.string.not_valid_email)
            return
        }
        if(!password.passwordValidate()){viewState.ShowError(R.string.short_passw)
            return
        }
        if(!isAgree){viewState.ShowError(R.string.you_need_agree)
            return
        }
        viewState.StartAuth(ResultSign.Email(email,password))
    }
    fun AuthGoogle(isAgree:Boolean){
        if(!isAgree){viewState.ShowError(R.string.you_need_agree)
            return
        }
        viewState.StartAuth(ResultSign.Google())

    }

    /**
     * Uses the same order as loginEmail, with the repeat check between the length check and
     * agreement. For example, a valid email with "secret1" and a repeat of "secret2" shows
     * notequal.
     */
    fun registration(email: String,password:String,passRep:String,isAgree:Boolean){
        Log.i("qweecc", "onActivCancel: "+email)
        if(!email.emailValidate()){viewState.ShowError(R.string.not_valid_email)
            return

        }
        if(!password.passwordValidate()){viewState.ShowError(R.string.short_passw)
            return
        }
        if(passRep!=password){viewState.ShowError(R.string.notequal)
            return
        }
        if(!isAgree){viewState.ShowError(R.string.you_need_agree)
            return
        }
        viewState.StartAuth(ResultSign.Registration(email,password))
    }
    /**
     * Makes no network call and reports success straight away. The reset email itself is sent by
     * forgot.
     */
    fun forgotPassw(email: String){
         if(!email.emailValidate()){viewState.ShowError(R.string.not_valid_email)
            return
        }
        viewState.SuccesLogin(ResultSign.Forgot(email))
    }

    fun asGuast(checked: Boolean) {
         if(!checked){viewState.ShowError(R.string.you_need_agree)
            return
        }
        viewState.StartAuth(ResultSign.Guast())
    }

    /**
     * Does nothing when db is null, and otherwise hands the work to a new LoginModel built with an
     * empty SavedStateHandle.
     */
    suspend fun registrUFire(acctF: FirebaseAuth? = null, acctG:GoogleSignInAccount? = null, currentTimeStamp: String){
         withContext(IO){db?.let { LoginModel(SavedStateHandle()).registrUFire(acctF, it, currentTimeStamp, acctG) }}

    }
    /**
     * When mAuth is null the chain yields null without awaiting, and SuccesLogin is still
     * reported. A failed send surfaces as an exception and is shown instead.
     */
    suspend fun forgot(email: String){
        try {
            mAuth?.sendPasswordResetEmail(email)?.await()
            viewState.SuccesLogin(ResultSign.Forgot(email))
        } catch (e: Exception) {
            viewState.ShowError(e)
        }

    }

    suspend fun saveDB(fileDB: File){
        return withContext(IO){
        Log.d("getSsrametr", "localFile  " + fileDB.exists())
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.getReference()
        try {
            // getBytes fails if the object is larger than 16192576 bytes. The failure is shown,
            // and the method still goes on to copy parameters.
            val bytes = storageRef.child("/dbru_07_06-19/myDBprod").getBytes(16192576L).await()
            fileDB.writeBytes(bytes)
            Log.d("getSyncParametr", "res  " + bytes.size)
        }catch (e: Exception) {viewState.ShowError(e)}
        val dateCash = ParametrsDB.getInstance()
        val dateCash2 = dateCash?.listParametrs()?.getListAllParametrs()
        Log.d("dateCash3", "res  " + dateCash2?.size)
        // Titles are lower-cased in place before the insert, so "Apple" becomes "apple"; a null
        // title stays null.
        dateCash2?.forEach {
            it?.let {
                it.title = it.title?.toLowerCase()
            }
        }
        room?.listParametrs()?.insetrProdList(dateCash2)
    }}

    suspend fun saveDefTime(ls: List<KonstrTime2>){
        return withContext(IO){
            room?.listItemSettTime()?.insetrItemParametrs(ls)
        }

    }

    /**
     * Returns false when room is null or the stored time list is null or empty.
     */
    suspend fun isExistTime():Boolean{
        return withContext(IO){
            val konstrTime = room?.listItemSettTime()?.getKonstrTime()
            !konstrTime.isNullOrEmpty()
        }

    }

    suspend fun getSyncAllData(
        acc: String,
        fileDB: File
    ): Boolean {
        // The GlobalScope async is not a child of the caller's scope, so cancelling the caller
        // does not cancel the sync. saveDB completes before any query is built.
        return GlobalScope.async(IO){
        Log.d("getSysarametr", "acc  " + acc)
        saveDB(fileDB)
        // all five queries are started before any of them is awaited
        val dbSync1 = db?.collection("user")
            ?.document(acc)
            ?.collection(PathFB.Parametrs.coll)
            ?.get()

        val dbSync2 = db?.collection("user")
            ?.document(acc)
            ?.collection(PathFB.Statistic.coll)
            ?.get()


        val dbSync4 = db?.collection("user")?.document(acc)?.collection(PathFB.Timesett.coll)?.get()

        val dbSync6 = db?.collection("user")?.document(acc)?.collection(PathFB.Products.coll)?.get()

        val dbSync8 = db?.collection("user")?.document(acc)?.collection(PathFB.Weight.coll)?.get()

            // The results are awaited in a fixed order. Any exception skips the remaining steps,
            // including deleting the file, then shows the error and returns false.
            try {
        val resultParam = dbSync1?.await()
        Log.d("getSyncStat12", "resultParam  " + resultParam?.documents?.size)
        resultParam?.documents?.let {
            // Each document id becomes a preference key. The value is the document's field of the
            // same name, so a missing field stores "null".
            for (res in it) viewState?.WritePref( ResultSign.UpdatePref(res.id, "${res.get(res.id)}"))

        }


        val resultStat = dbSync2?.await()
        Log.d("getSyncStat23", "resultStat  " + resultStat?.documents?.size)
        resultStat?.documents?.let {

            for (res in it) {
                Log.d("getSyncStat23", "Statistics  $res")
                val statistic = StatisticKonstrExport()
                // The document is converted twice. A statistic is stored only when its product
                // text is non-empty.
                if(statistic.convertFromDocument(res).product.length > 0){
                    room?.listItemStat()?.insetrItem(StatisticKonstrExport().convertFromDocument(res))}
            }
        }

        val resultTimeSet = dbSync4?.await()
        Log.d("resultTimeSet", "KonstrTime2  " + resultTimeSet?.documents)
        resultTimeSet?.documents?.let {

            // Documents that map to KonstrTime2 update existing time rows rather than inserting
            // new ones.
            for (res in it) {res.toObject(KonstrTime2::class.java)?.let {room?.listItemSettTime()?.updateTime(it)}

            }
        }

        val resultProd = dbSync6?.await()
        Log.d("resultProd", "resultProd  " + resultProd?.documents?.size)
        resultProd?.documents?.let {
            Log.d("geweeeet23", "setProd   1")
            it.forEach {
                // A document whose conversion returns null is skipped.
                KonstrFoodDB().convertFromDocument(it)?.let { room?.listParametrs()?.insetrMyProd(it) }
            }
        }


        val resultWeight = dbSync8?.await()
        Log.d("resultWeight23", "resultWeight  " + resultWeight?.documents?.size)
        resultWeight?.documents?.let {
            it.forEach {
                it.toObject(WeightKonstr::class.java)
                    ?.let {
                        // Weight entries without an id are not stored.
                        if (it?.id != null)
                            room?.listItemWeight()?.insetrItemParametrs(it)
                    }
            }
        }

        if (fileDB.exists()) fileDB.delete()
                // The result is true only with more than two parameter documents. For example,
                // three documents give true and two give false.
                if (resultParam?.documents != null &&  resultParam.documents.size > 2) {
                    Log.d("resu1am", "resultParam  " + (resultParam.documents.size > 1))
                    true
        } else false
            } catch (e: Exception) {
                Log.d("Exc233on", "localizedMessage  " + e.localizedMessage)
                viewState.ShowError(e)
                false
            }
                }.await()
    }
}
