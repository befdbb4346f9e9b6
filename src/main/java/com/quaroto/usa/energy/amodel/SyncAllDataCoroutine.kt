/*
 * Pulls five Firestore subcollections under user/acc into the local database and preferences.
 * Parameter documents go to preferences through SyncUpdatePref, while statistics, time settings,
 * products and weight entries are inserted or updated through the local list objects. All five
 * queries start together and are then awaited one after another. When every step succeeds, the
 * file at fileDB is deleted and the result depends on how many parameter documents arrived. Any
 * exception is shown through the model and yields false.
 */
package com.quaroto.usa.energy.amodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.konstr.KonstrTime2
import com.quaroto.usa.energy.ktln.StatisticKonstrExport
import com.quaroto.usa.energy.old.threads.WeightKonstr
import com.quaroto.usa.energy.util.PathFB
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.io.File

internal class SyncAllDataCoroutine(
    private val model: LoginModel,
    private val acc: String,
    private val db: FirebaseFirestore,
    private val room: ParametrsDB_TEMP,
    private val fileDB: File
) {

    suspend fun sync(): Boolean {

        var isSuccessSinc = false
        
        Log.d("getSysarametr","acc  $acc")

        // All five reads are started here before any await, so they run concurrently and each
        // later await only waits for a result already in flight.
        val task4 = db.collection("user").document(acc).collection(PathFB.Parametrs.coll).get()
        val task3 = db.collection("user").document(acc).collection(PathFB.Statistic.coll).get()
        val task2 = db.collection("user").document(acc).collection(PathFB.Timesett.coll).get()
        val task1 = db.collection("user").document(acc).collection(PathFB.Products.coll).get()
        val task = db.collection("user").document(acc).collection(PathFB.Weight.coll).get()

        try {

            val resultParam = task4.await()?.documents
            Log.d("getSyncStat12","resultParam  "+ resultParam?.size)

            resultParam?.let {
                // Each update is launched on the main thread in the model's scope and is not
                // awaited, so sync can return before these preference updates finish.
                resultParam.forEach { document->
                    model.viewModelScope.launch(Dispatchers.Main) {
                        // Each parameter document keeps its value under a field named after its
                        // own id; documents without that value are skipped.
                        if (document.getString(document.id)?.isNotEmpty() == true){
                            SyncUpdatePref(model, document).update()
                        }
                    }
                }
            }

            val resultStat = task3.await()?.documents

            Log.d("getSyncStat23","resultStat  "+ resultStat?.size)

            resultStat?.let {
                resultStat.forEach { document->
                    Log.d("getSyncStat23","Statistics  " + document)

                    // Statistics whose converted product is empty are not stored.
                    val sss = StatisticKonstrExport().convertFromDocument(document)
                    if (sss.product.isNotEmpty()) {
                        room.listItemStat()?.insetrItem(StatisticKonstrExport().convertFromDocument(document))
                    }
                }
            }


            val resultTimeSet = task2.await()?.documents

            Log.d("resultTimeSet","KonstrTime2  "+  resultTimeSet)

            resultTimeSet?.let {

                resultTimeSet.forEach { document->
                    val konstr = document.toObject(KonstrTime2::class.java)
                    if (konstr != null){
                        room.listItemSettTime()?.updateTime(konstr)
                    }
                }
            }


            val resultProd = task1.await()?.documents

            Log.d("resultProd","resultProd  "+  resultProd?.size)

            if (resultProd != null) {
                Log.d("geweeeet23", "setProd   1")

                resultProd.forEach { document->
                    val konstr = KonstrFoodDB().convertFromDocument(document)
                    if (konstr != null) {
                        room.listParametrs()?.insetrMyProd(konstr)
                    }
                }
            }


            val resultWeight = task.await()?.documents

            Log.d("resultWeight23","resultWeight  "+  resultWeight?.size)

            resultWeight?.let {

                resultWeight.forEach { document->
                    val konstr = document.toObject(WeightKonstr::class.java)
                    // Weight entries without an id are skipped.
                    if (konstr != null && konstr.id != null){
                        room.listItemWeight()?.insetrItemParametrs(konstr)
                    }
                }
            }



            // The file is only removed after all five collections were read and stored without an
            // exception.
            if (fileDB.exists()){
                fileDB.delete()
            }

            // Success needs at least three parameter documents: for example, three documents give
            // true, while two or none give false.
            if (resultParam != null && resultParam.size > 2) {
                Log.d("resu1am","resultParam  " + (resultParam.size > 1))
                isSuccessSinc = resultParam.size > 1
            }

            return isSuccessSinc
        }catch (exc: Exception){
            Log.d("Exc233on","localizedMessage  "+ exc.localizedMessage)

            model.viewModelScope.launch(Dispatchers.Main) {
            }
            model.showError(exc)
            return false
        }

    }
}
