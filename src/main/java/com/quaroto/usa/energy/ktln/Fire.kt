/*
 * Reads and writes account data in Firestore and moves files between Firebase Storage and the
 * app's files directory. It writes single key/value fields, uploads a profile photo and saves its
 * download URL, and downloads animation JSON, image sets and zip archives. Most download methods
 * are suspend functions that run on Dispatchers.IO and await each Storage task, so the caller
 * resumes only after the files are written; getAnimFB instead starts background coroutines and
 * returns at once. The account id reg is read once when the instance is built and is shared by
 * every userInfo read and write.
 */
package com.quaroto.usa.energy.ktln

import android.content.Context
import android.net.Uri
import android.util.Log
import com.quaroto.usa.energy.konstr.AllPers
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.st.lazzy.mode_main.MainPresenter
import com.st.lazzy.mode_main.ResultUpdate
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class Fire {
    private var storage: FirebaseStorage = Firebase.storage
    private var storageRef: StorageReference = storage.reference
    private var ref_task: CollectionReference? = null
    private val db = Firebase.firestore
    /**
     * Evaluated once at construction: it is null when AnalyticsApplication.instance is null, and
     * then editAccount writes nothing and userInfo reads nothing.
     */
    private val reg = AnalyticsApplication.instance?.let { it.nameAccount() }

    suspend fun resgistrUserFirestore(acctF: FirebaseAuth? = null, acctG: GoogleSignInAccount? = null) {
    }

    /**
     * Writes one field to userInfo/reg through a batch. Because of the await, a failed commit is
     * rethrown to the caller after the failure listener has logged it.
     */
    suspend fun editAccount(key: String, value: String) {
        val map = HashMap<String, String>()
        map.put(key, value)

        val userInfo = if (reg != null) db.collection("userInfo").document(reg) else null
        val job: Task<Void> = db.runBatch { batch ->
            if (userInfo != null) {
                // set with merge writes only this field and keeps the rest of the userInfo
                // document. When reg is null the batch commits empty and both listeners still
                // run.
                batch.set(userInfo, map, SetOptions.merge())
            }
        }.addOnCompleteListener {
            Log.d("writePref33", "addOnCompleteListener  " + key)
        }
            .addOnFailureListener {
                Log.d("writePref33", "addOnFailureListener" + it.localizedMessage)
            }
        job.await()

    }

    suspend fun userInfo(account: InfoAccount) {
        // The async job is awaited at once, so the caller suspends until the read ends, and a
        // failed get is rethrown from job.await().
        var job = GlobalScope.async(Dispatchers.IO) {
            val userInfo =
                if (reg != null) db.collection("userInfo").document(reg).get() else null
            val resultTask = userInfo?.await()
            Log.d("us3321c3","NO2")
            if (resultTask== null){
                Log.d("userInfo233","NOBODY")
            }

            Log.d(
                "writePref33",
                "addOnser  " + resultTask?.get("idUser")
            )
            if (resultTask?.get("idUser") == null) {
                Log.d("writePref33", "userInfo  " + account)
            }
        }
        job.await()

    }

    /**
     * Uploads the Uri to ProfilePhoto/name, so a second upload under the same name replaces the
     * stored object. It then requests that object's download URL, saves the URL as the "photo"
     * field and reports it to the view. Every failure path clears the progress indicator.
     */
    fun updatePhoto(name: String, bitmap: Uri, mainPresenter: MainPresenter) {
        val photo_path = storageRef.child("ProfilePhoto/" + name)
        Log.d("updatePhoto23", "addOnCompleteListener  " + bitmap)
        val uploadTask = photo_path.putFile(bitmap)
        uploadTask.addOnFailureListener {
            mainPresenter.viewState.ShowError(it)
            mainPresenter.viewState.Progress(false)
        }.addOnSuccessListener {
            val downloadUrl: Task<Uri> = it.metadata!!.reference!!.downloadUrl
            downloadUrl.addOnCompleteListener {
                if (!it.isSuccessful) {
                    it.exception?.let { e -> mainPresenter.viewState.ShowError(e) }
                    mainPresenter.viewState.Progress(false)
                    return@addOnCompleteListener
                }
                // The Firestore write runs in its own coroutine and is not awaited, so the view
                // gets the new URL and progress is cleared before the write ends. A failed write
                // is only logged.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        editAccount("photo", it.result.toString())
                    } catch (e: Exception) {
                        Log.d("updatePhoto23", "editAccount failed " + e.localizedMessage)
                    }
                }

                Log.d("updatePhoto23", "addOnCompleteListener  " + it.result!!)
                mainPresenter.viewState.updateInfo(ResultUpdate.Photo(it.result!!.toString()))
                mainPresenter.viewState.Progress(false)
            }
        }
    }


    fun removeItemAlarm(id: String, account: String) {
        val userInfo: CollectionReference =
            db.collection("user").document(account).collection("mytask")
        val querry: Task<QuerySnapshot> = userInfo.get()
        val acFB = account.contains("@")
    }


    /**
     * Both files are stored as data.json, in a folder named by saveData's second argument. For
     * pers named P, the files are P/data.json and P_an/data.json under filesDir.
     */
    suspend fun getFileTxt(pers: AllPers, cont: Context) {
        withContext(Dispatchers.IO) {
            Log.i("getFileTxt", ": ")
            saveData(
                storageRef.child("/animDataS/pers/" + pers.name + ".json"),
                pers.name, cont
            )

            saveData(
                storageRef.child("/animDataS/pers/" + pers.name + "_an.json"),
                pers.name + "_an", cont
            )
        }
    }


    /**
     * Each getLoaderAnimFB call suspends until its downloads finish, so the Hamster animations are
     * fetched one after another, after both base JSON files.
     */
    suspend fun SaveHamster(cont: Context, state: AllPers) {
        withContext(Dispatchers.IO) {
            val fire = Fire()
            fire.getFileTxt(state, cont)
            val listAnim = Hamster.values()
            for (item in listAnim) {
                getLoaderAnimFB(cont, item.name, state)
            }
        }
    }

    /**
     * The remote path includes pers.name, but the local folder is only pathName. Two persons with
     * the same animation name therefore write to the same local files.
     */
    suspend fun getLoaderAnimFB(cont: Context, pathName: String, pers: AllPers) {
        withContext(Dispatchers.IO) {
            val filename = pathName
            val image =
                storageRef.child("/animDataS/pers/" + pers.name + "/" + pathName + "/images")
            val lnkJson = storageRef.child(
                "/animDataS/pers/" + pers.name + "/" + pathName + "/data.json"
            )
            Log.i("getLoad7nimFB", ": " + image.path)
            Log.i("getLoad7nimFB", ":lnkJson  " + lnkJson.path)
            saveData(lnkJson, filename, cont)

            // listAll returns the files directly under images. Subfolders come back as prefixes,
            // which this method never downloads.
            val listFile = image.listAll().await()
            SaveFiles(listFile.items, filename, cont)
            Log.i("getLoaderAnimFB4", "end---: " + listFile.items.size.toString())
        }
    }

    /**
     * Starts the JSON download and the image listing side by side and returns before either ends.
     * Download errors are logged, but a failed listing is ignored.
     */
    fun getAnimFB(cont: Context, pathName: String) {
        val filename = pathName
        val image = storageRef.child("/animDataS/" + pathName + "/images")
        val lnkJson = storageRef.child("/animDataS/" + pathName + "/data.json")

        Log.i("getLoaderAnimFB", "Start---: " + pathName)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                saveData(lnkJson, filename, cont)
            } catch (e: Exception) {
                Log.e("getLoaderAnimFB", "saveData failed: " + e.localizedMessage)
            }
        }
        image.listAll()
            .addOnSuccessListener {
                GlobalScope.launch(Dispatchers.IO) {

                    try {
                        SaveFiles(it.items, filename, cont)
                    } catch (e: Exception) {
                        Log.e("getLoaderAnimFB", "SaveFiles failed: " + e.localizedMessage)
                    }
                }
            }
            .addOnFailureListener {
            }
    }

    /**
     * Downloads each file in turn to filesDir/pers/images/<name>, and a later item with the same
     * name overwrites an earlier one. The first failed download throws out of await and skips the
     * remaining items.
     */
    internal suspend fun SaveFiles(list: List<StorageReference>, pers: String, cont: Context) {
        GlobalScope.async(Dispatchers.IO) {
            Log.d("SaveFiles", "size  " + list.size)
            list.forEach() { item ->
                val jsonName = item.name
                val filez = File(cont.filesDir, "/" + pers + "/images/" + jsonName)
                filez.parentFile.mkdirs()
                Log.d("SaveFiles", "localFile  " + filez.path)

                // Builds the reference again from the item's full path, starting at the bucket
                // root.
                storageRef.child(item.path).getFile(filez).await()
            }
        }.await()


    }

    /**
     * The destination is always pers/data.json, whatever the remote file is called; link.name is
     * used only in the log lines. The parent folder is created first so the download has a
     * directory to write into.
     */
    internal suspend fun saveData(link: StorageReference, pers: String, cont: Context) {
        withContext(Dispatchers.IO) {
            val jsonName = link.name
            Log.d("SaveFiles", "item  " + jsonName)
            val filenez = File(cont.filesDir, "/" + pers + "/data.json")
            filenez.parentFile.mkdirs()
            Log.d("SaveFiles1", "item  " + jsonName)
            link.getFile(filenez).await()
            Log.d("SaveFiles2", "item  " + jsonName)
        }
    }

    /**
     * Downloads archive_anim/<name>.zip into the given file after creating its parent folders.
     * totalByteCount is the size of the downloaded file.
     */
    suspend fun getFileZip(name: String, file: File) {
        withContext(Dispatchers.IO) {
            Log.i("getFileZip1", ":  ")
            val lnkJson =
                storageRef.child("/archive_anim/" + name + ".zip")
            file.parentFile?.mkdirs()
            val byteCountTask = lnkJson.getFile(file).await()

            Log.i("getFileZip2", ": " + byteCountTask.totalByteCount)
        }
    }


    /**
     * Stores the pair as the only field of user/acc/parametrs/key. A set without merge replaces
     * any fields that document held before. The call is not awaited, so the caller continues at
     * once and the outcome appears only in the log.
     */
    fun writePref(key: String, value: String, acc: String) {
        Log.d("writePref33", "start")
        val taskDoc = db.collection("user").document(acc).collection("parametrs").document(key)
        val map = HashMap<String, String>()
        map.put(key, value)
        val job = db.runBatch { batch ->
            batch.set(taskDoc, map)
        }
            .addOnCompleteListener {

                Log.d("writePref33", "addOnCompleteListener  " + map)
            }
            .addOnFailureListener {
                Log.d("writePref33", "addOnFailureListener" + it.localizedMessage)
            }
    }
}
