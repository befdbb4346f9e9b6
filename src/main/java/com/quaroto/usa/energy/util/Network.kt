/*
 * Wraps Firebase Storage downloads and Firestore reads and writes, plus inserts into the local
 * ParametrsDB_TEMP database. Every Firestore path is built under user/<nameAccount>/<collection>.
 * Each suspend function moves its work onto Dispatchers.IO with withContext, so callers can start
 * it from a main-thread coroutine. Firestore writes and deletes go through a one-operation
 * WriteBatch. cntx(Context) must run before saveDefTime, because only that call sets room.
 */
package com.quaroto.usa.energy.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.quaroto.usa.energy.amodel.MDModel
import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.konstr.KonstrTime2
import com.quaroto.usa.energy.ktln.StatisticKonstrExport
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication
import com.quaroto.usa.energy.main_mode.MainMenuPresenter
import com.quaroto.usa.energy.old.threads.WeightKonstr
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.ktx.storage
import com.opencsv.CSVReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import net.lingala.zip4j.ZipFile
import java.io.File
import java.io.FileReader
import java.util.Locale

/**
 * The singleton holds a Context in a static field, so the lint warning for that is suppressed.
 */
@SuppressLint("StaticFieldLeak")
object Network {

    private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    private val storage = com.google.firebase.ktx.Firebase.storage

    private var storageRef: StorageReference = storage.reference
    /**
     * Stays null until cntx(Context) runs, and saveDefTime uses safe calls, so before that it
     * writes nothing.
     */
    private var room: ParametrsDB_TEMP? = null
    private var cntx: Context

    init {
        cntx = AnalyticsApplication.applicationContext()
    }

    /**
     * Swaps the context used for file paths and loads the database with !!, so this throws if
     * getInstance returns null.
     */
    fun cntx(it: Context) {
        cntx = it
        room = ParametrsDB_TEMP.getInstance()!!
    }


    /**
     * Downloads archive_anim/<name>.zip into filesDir, then unpacks it into filesDir/anim/<name>/.
     * For example, name "run" unpacks into filesDir/anim/run/.
     */
    suspend fun getFileZip(name: String) = withContext(Dispatchers.IO) {

        Log.i("getFileZip1", ":  ")
        val storageRef = Firebase.storage.reference.child("/archive_anim/$name.zip")

        val file = File(
            cntx.filesDir,
            "/archive_anim/$name.zip"
        )
        val animasiaZip = File(
            cntx.filesDir,
            "/anim/$name/"
        )
        // getFile writes into the parent folder, so both folders are created first.
        file.parentFile.mkdirs()
        animasiaZip.mkdirs()

        // await suspends until the download ends, and a failed download throws to the caller
        // because this function has no try.
        storageRef.getFile(file).await().let {
            Log.i("getFileZip2", ": ${it.totalByteCount}")
        }
        ZipFile(file.path).extractAll(animasiaZip.path)
    }

    /**
     * Returns the QuerySnapshot of every document in user/<nameAccount>/<tag>. On any failure it
     * passes the exception to model and returns null instead.
     */
    suspend fun fetchStatistic(
        nameAccount: String,
        tag:String,
        mainPresenter: MainMenuPresenter? = null,
        model: MDModel? = null) = withContext(Dispatchers.IO) {
        val query = firestore.collection("user").document(nameAccount)
            .collection(tag)
        try {
            // Tasks.await blocks the current IO thread, not just the coroutine, until the query
            // finishes.
            val re=Tasks.await(query.get() )
            Log.i("fetshTop", "geteFsile: "+re.size()+" tag "+tag)
            re

        } catch (e: Exception) {
            model?.showError(e)
            null
        }

    }

    suspend fun deleteItemAlarm(
        nameAccount: String,
        id: String,
        mainPresenter: MainMenuPresenter? = null,
        model: MDModel? = null): Unit = withContext(Dispatchers.IO) {
            // The alarm's document id is the given id string, so it must match the id used in
            // setItemAlarm.
            val ref = firestore.collection("user").document(nameAccount)
            .collection(PathFB.Timesett.coll).document(id)
            try {
                val batch = firestore.batch()
                batch.delete(ref)
                batch.commit()
                Log.i("wremov3arm", "id: ${id}")
            } catch (e: Exception) {
                // failures are ignored here
            }
        }

    suspend fun setItemAlarm(
        nameAccount: String,
        konstr: KonstrTime2,
        mainPresenter: MainMenuPresenter? = null,
        model: MDModel? = null): Unit = withContext(Dispatchers.IO) {
        // Keys the document by konstr.id, so writing the same id again replaces the earlier alarm.
        val ref = firestore.collection("user").document(nameAccount)
            .collection(PathFB.Timesett.coll).document(konstr.id.toString())
        try {
            val batch = firestore.batch()
            batch.set(ref, konstr)
            batch.commit()
            Log.i("wremov3arm", "id: ${konstr.id}")
        } catch (e: Exception) {
            // failures are ignored here
        }
    }

/**
 * Downloads testdb/prod.csv.zip into file, unpacks it into fileExtr, and reads fileExtr/prod.csv.
 * Each row becomes one KonstrFoodDB, and all rows are inserted into room_ in one call.
 */
suspend fun getDBZip(file: File,fileExtr: File,room_: ParametrsDB_TEMP ): Unit = withContext(Dispatchers.IO) {

    Log.i("getFileZip1", ":  ")
    val storageRef = storageRef.child("/testdb/prod.csv.zip")


    val res = storageRef.getFile(file).await()
    ZipFile(file).extractAll(fileExtr.path)

    var csvReader: CSVReader? = null
    try {
        // Only parsing and insert errors are caught below. Download and unzip errors above go to
        // the caller.
        csvReader = CSVReader(FileReader(File(fileExtr.path, "prod.csv")))
        val rall = arrayListOf<KonstrFoodDB>()
        var iii = 0
        var s: Array<String>? = arrayOf()
        // readNext returns null at end of file, which ends the loop.
        while (csvReader.readNext().also { s = it } != null) {
            Log.i("getsdfip2", ": ${s!![0]}")
            // A row needs at least eight columns, or indexing throws and parsing stops. Column 0
            // is lowercased, and dashes are removed from columns 5 and 6, so "1-2" becomes "12".
            // The last three values are "", "100" and the running row index, which counts 0, 1, 2
            // and so on.
            rall.add(
                KonstrFoodDB(
                    s!![0].lowercase(Locale.getDefault()),
                    s!![1], s!![2], s!![3], s!![4],
                    s!![5].replace("-", ""),
                    s!![6].replace("-", ""),
                    s!![7], "", "100", iii.toString()
                )
            )
            iii++
        }

        // The insert runs only after the whole file parses, so an error on any row means no rows
        // are inserted.
        room_.listParametrs()?.insetrProdList(rall)
        Log.i("getFiesdp2", ":res ${room_?.isOpen()}  ")


    } catch (t: Exception) {
        val ll = t.localizedMessage
        Log.i("getFiexip2", ": ${ll}")
    } finally {
        // Closes the reader on both success and failure.
        csvReader?.close()
    }

    Log.i("getFilseZip2", ": ${res.totalByteCount}")
}

/**
 * Inserts the given times into the local settings table, but only if room was set by
 * cntx(Context).
 */
suspend fun saveDefTime(ls:List<KonstrTime2>): Unit = withContext(Dispatchers.IO) {
    val res = room?.listItemSettTime()?.insetrItemParametrs(ls)
    Log.i("DefTime_network", ":size ${res?.size} ")
}

suspend fun writeWeight(
    nameAccount: String,
    konstrExport: WeightKonstr,
    mainPresenter: MainMenuPresenter? = null,
    model: MDModel? = null
): Unit = withContext(Dispatchers.IO) {
    // The document id is the weight entry's date, so a second entry for the same date overwrites
    // the first.
    val ref = firestore.collection("user").document(nameAccount)
        .collection(PathFB.Weight.coll).document(konstrExport.date)
    try {
        val batch = firestore.batch()
        batch.set(ref, konstrExport)
        batch.commit()
        Log.i("writeFood", "tas ${ref.id}")
    } catch (e: Exception) {
        // failures are ignored here
    }
}

/**
 * A generic set to any reference, used when the caller already built the path.
 */
suspend fun writeFire(
    ref:DocumentReference,
    konstrExport: Any,
    mainPresenter: MainMenuPresenter? = null,
    model: MDModel? = null
): Unit = withContext(Dispatchers.IO) {
    try {
        val batch = firestore.batch()
        batch.set(ref, konstrExport)
        batch.commit()
        Log.i("writeFire", "tas ${ref.id}")
    } catch (e: Exception) {
        // failures are ignored here
    }
}

suspend fun writeFood(
    nameAccount: String,
    konstrExport: KonstrFoodDB,
    mainPresenter: MainMenuPresenter? = null,
    model: MDModel? = null
): Unit = withContext(Dispatchers.IO) {
    // Keyed by idbase, the same key that removeFood deletes.
    val ref = firestore.collection("user").document(nameAccount)
        .collection(PathFB.Products.coll).document(konstrExport.idbase)
    try {
        val batch = firestore.batch()
        batch.set(ref, konstrExport)
        batch.commit()
        Log.i("writeFood", "tas ${ref.id}")
    } catch (e: Exception) {
        // failures are ignored here
    }
}

    suspend fun removeFood(
        nameAccount: String,
        konstrExport:KonstrFoodDB,
        mainPresenter: MainMenuPresenter? = null,
        model: MDModel? = null
    ): Unit = withContext(Dispatchers.IO) {
        // Unlike the alarm delete, a failure here is reported to model when one is given.
        val ref = firestore.collection("user").document(nameAccount)
            .collection(PathFB.Products.coll).document(konstrExport.idbase)
        try {

            val batch = firestore.batch()
            batch.delete(ref)
            batch.commit()
        } catch (e: Exception) {
            model?.showError(e)
        }
    }

    suspend fun removeStat(
        nameAccount: String,
        konstrExport:StatisticKonstrExport,
        mainPresenter: MainMenuPresenter? = null,
        model: MDModel? = null
    ): Unit = withContext(Dispatchers.IO) {
        val ref = firestore.collection("user").document(nameAccount)
            .collection(PathFB.Statistic.coll).document(konstrExport.tm)
        try {

            val batch = firestore.batch()
            batch.delete(ref)
            batch.commit()
            Log.i("removeStat", "tass ${konstrExport.tm}")
        } catch (e: Exception) {
            model?.showError(e)
        }
    }

    /**
     * Returns the id of the written statistic document, or null. An account name without "@"
     * returns null before anything is written.
     */
    suspend fun writeStatistic(
        nameAccount: String,
        mainPresenter: MainMenuPresenter? = null,
        model: MDModel? = null,
        konstrExport: StatisticKonstrExport): String? =
        withContext(Dispatchers.IO) {
            if (!nameAccount.contains("@")) return@withContext null
            // A non-empty tm reuses that id and overwrites its document. An empty tm calls
            // document(), which makes a new random id.
            val query =
                if (konstrExport.tm.isNotEmpty()) firestore.collection("user")
                    .document(nameAccount)
                    .collection(PathFB.Statistic.coll).document(konstrExport.tm)
                else
                    firestore.collection("user").document(nameAccount)
                        .collection(PathFB.Statistic.coll).document()


            return@withContext try {


                val batch = firestore.batch()
                batch.set(query, konstrExport)
                batch.commit()
                Log.i("writeStatistic_FB", "tas ${query.id}")
                // The id of a new document() reference is known on the device, so it can be
                // returned right away.
                query.id

            } catch (e: Exception) {
                model?.showError(e)
                null

            }
        }

}
