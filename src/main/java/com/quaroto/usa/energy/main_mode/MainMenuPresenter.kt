/*
 * A presenter that links a main-menu view to a local database held in `room` and to a `Network`
 * helper. Most methods are suspend functions that move to Dispatchers.IO, read or write through
 * `room`'s accessors and push results to the view through `viewState`. Several writes are copied
 * to the network only when the account name contains "@". Billing runs on its own path:
 * startBilling connects `billingClient`, and a successful setup leads to querySkuDetail. Shared
 * fields such as `lsTime` and `listProducts` are filled by some methods and read by others, so
 * getStatDate only groups by meal time after timeList or lastData has loaded `lsTime`.
 */
package com.quaroto.usa.energy.main_mode

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.adapters.DataStat
import com.quaroto.usa.energy.afrag.BtPersState
import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.konstr.KonstrTime2
import com.quaroto.usa.energy.konstr.PersTxt
import com.quaroto.usa.energy.ktln.StatisticKonstrExport
import com.quaroto.usa.energy.ktln.isTimeEat
import com.quaroto.usa.energy.ktln.toListID
import com.quaroto.usa.energy.mod_login.ResParametrs
import com.quaroto.usa.energy.old.threads.WeightKonstr
import com.quaroto.usa.energy.util.Network
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.QuerySnapshot
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This annotation lets the MVP library generate the `viewState` that every method below uses to
 * send commands to the attached view.
 */
@InjectViewState
class MainMenuPresenter : MvpPresenter<MainMenuView>() {
    /**
     * Reached through safe calls, so while it is null most reads yield null and most writes are
     * skipped without an error.
     */
    var room: ParametrsDB_TEMP? = null
    var network: Network? = null
    var selectItem: KonstrFoodDB? = null
    var konstrExportToday: StatisticKonstrExport? = null
    /**
     * Starts as an empty list and is replaced by timeList and lastData. getStatDate passes it to
     * isTimeEat to label entries.
     */
    var lsTime: List<KonstrTime2>? = mutableListOf()
    /**
     * setProductDB reassigns this for the public and own-product cases but appends to it for the
     * popular case, so readers should read the property again rather than keep an older reference.
     */
    var listProducts: ArrayList<KonstrFoodDB> = arrayListOf()
    /**
     * Overwritten on every history response, and set to null when the callback delivers no list.
     */
    var listHistoryPay: List<PurchaseHistoryRecord>? = null
    var skuDetails: List<SkuDetails>? = null

    val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases -> }
    var mSignInClient: GoogleSignInClient? = null
    var mAuth: FirebaseAuth? = null

    var pers_txt: PersTxt? = null
    var pers_an: PersTxt? = null
    var billingClient: BillingClient? = null

    /**
     * Both JSON strings are parsed on IO. If the first parse succeeds and the second throws,
     * `pers_txt` keeps its new value, `pers_an` keeps its old one, and the view gets the
     * exception.
     */
    suspend fun txtHamster(txtJson: String, jsonPers: String) {
        withContext(Dispatchers.IO) {
            try {
                pers_txt = Gson().fromJson(txtJson, PersTxt::class.java)
                pers_an = Gson().fromJson(jsonPers, PersTxt::class.java)
            } catch (ex: Exception) {
                viewState.showError(ex)
            }
        }
    }


    /**
     * Each fetched document is converted and collected, and the whole batch is then inserted into
     * the local stat table before being returned. A null snapshot yields an empty list, and that
     * empty list is still passed to the insert.
     */
    suspend fun fb_statistic(nameAccount: String): ArrayList<StatisticKonstrExport> = withContext(Dispatchers.IO) {

        val documentTexts: QuerySnapshot? = network?.fetchStatistic(nameAccount, FB.Statistic.path, this@MainMenuPresenter)
        Log.i("fb_statistic", "fb_statistic: ${documentTexts?.size()}")

        var resulted = arrayListOf<StatisticKonstrExport>()
        if (documentTexts != null) {
            for (documentText in documentTexts) {

                var conv = StatisticKonstrExport().convertFromDocument(documentText)
                resulted.add(conv)
            }
        }
        this@MainMenuPresenter.room?.listItemStat()?.insetrItemParametrs(resulted)
        resulted

    }


    /**
     * Each returned record becomes its own Pay update, so three past purchases produce three
     * updateValue calls. A null list stores null and sends nothing.
     */
    internal fun querySkuHistory() {
        billingClient?.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, object : PurchaseHistoryResponseListener {
            override fun onPurchaseHistoryResponse(responseCode: BillingResult, list: List<PurchaseHistoryRecord>?) {
                listHistoryPay = list
                Log.i("querySkuHistory", ": " + listHistoryPay?.size)
                if (list != null) for (purc in list) {
                    viewState.updateValue(ResParametrs.Pay(purc))
                }
            }
        })
    }

    /**
     * Requests details for the six fixed in-app product ids. The load runs on GlobalScope, so this
     * method returns before it finishes and is not tied to the presenter's lifetime.
     */
    fun querySkuDetail() {
        val skuList: MutableList<String> = mutableListOf()
        skuList.add(BtPersState.Sport_pers.str)
        skuList.add(BtPersState.Raccoon.str)
        skuList.add(BtPersState.Pig.str)
        skuList.add(BtPersState.Squril.str)
        skuList.add(BtPersState.All.str)
        skuList.add(BtPersState.Dog.str)

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        GlobalScope.launch(Dispatchers.IO) {
            loadSkuDetails(params)
        }
    }

    /**
     * Product details are requested only when setup reports OK. A disconnect is only logged, and
     * no reconnection is tried here.
     */
    fun startBilling() {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.i("ssdfw", "onBillisinished: ")

                    querySkuDetail()
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.i("ssdfw", "onBillisinished: ")
            }
        })
    }


    /**
     * Returns false both when `room` is null and when the stored time list is empty.
     */
    suspend fun isExistTime(): Boolean = withContext(Dispatchers.IO) {
        val list = this@MainMenuPresenter.room?.listItemSettTime()?.getKonstrTime()
        list != null && !list.isEmpty()
    }

    /**
     * Works like fb_statistic, but reads the foods path and caches the results in the product
     * table.
     */
    suspend fun fb_foods(nameAccount: String): ArrayList<KonstrFoodDB> = withContext(Dispatchers.IO) {

        val documentTexts: QuerySnapshot? = network?.fetchStatistic(nameAccount, FB.Foods.path, this@MainMenuPresenter)
        Log.i("fb_foods", "fb_foods: ${documentTexts?.size()}")

        var resulted = arrayListOf<KonstrFoodDB>()
        if (documentTexts != null) {
            for (documentText in documentTexts) {

                var conv = KonstrFoodDB().convertFromDocument(documentText)
                resulted.add(conv)
            }
        }
        this@MainMenuPresenter.room?.listParametrs()?.insetrProdList(resulted)
        resulted

    }

    /**
     * The local row is always deleted. The remote copy is removed only for names containing "@",
     * so local-only accounts never reach the network.
     */
    suspend fun removeProduct(nameAccount: String, konstrFood: KonstrFoodDB) {
        withContext(Dispatchers.IO) {
            this@MainMenuPresenter.room?.listParametrs()?.deleteParametrs(konstrFood)
            if (nameAccount.contains("@")) {
                network?.removeFood(nameAccount, konstrFood, this@MainMenuPresenter)
            }
        }
    }


    suspend fun timeList() {
        withContext(Dispatchers.IO) {
            // Replaces the shared `lsTime`, which becomes null if `room` is unset.
            lsTime = this@MainMenuPresenter.room?.listItemSettTime()?.getKonstrTime()
        }
    }


    suspend fun timeSettings(today: String) {
        // Each stored product's title is lowercased with Locale.ROOT, which gives the same result
        // on every device locale, and then written back one at a time.
        withContext(Dispatchers.IO) {
            this@MainMenuPresenter.room?.listParametrs()?.getListAllParametrs()?.forEach { db ->
                db?.title = db?.title?.toLowerCase(Locale.ROOT)
                room?.listParametrs()?.insetrMyProd(db)
            }
        }
    }

    /**
     * The weight is stored locally first and then mirrored remotely for "@" accounts only.
     */
    suspend fun setWeight(nameAccount: String, weightKonstr: WeightKonstr) {
        withContext(Dispatchers.IO) {
            room?.listItemWeight()?.insetrItemParametrs(weightKonstr)
            if (nameAccount.contains("@")) {
                Network.writeWeight(nameAccount, weightKonstr, this@MainMenuPresenter)
            }
        }
    }

    /**
     * KkalToday is sent even when the lookup returns null. On the exception path only showError
     * follows the loading(true) call.
     */
    suspend fun dayStatistic(date: String) {
        withContext(Dispatchers.IO) {
            Log.i("dayStatistic", "${konstrExportToday}:  ")
            viewState.loading(true)
            try {
                var stat = room?.listItemStat()?.getDayResultAsync(date)
                Log.i("kowsaysd", "${stat?.kkal}: ")
                viewState.updateDay(ResMainMenu.KkalToday(stat))
                viewState.loading(false)
            } catch (ex: Exception) {
                Log.i("ko2sdayex", "${ex.localizedMessage}: ")
                viewState.showError(ex)
            }
        }
    }

    /**
     * LastProduct is sent only when a last item exists.
     */
    suspend fun lastEat() {
        withContext(Dispatchers.IO) {
            Log.i("lastEat", "${konstrExportToday}:  ")
            viewState.loading(true)
            try {
                var stat = room?.listItemStat()?.lastProdItem()
                if (stat != null) viewState.updateDay(ResMainMenu.LastProduct(stat))
                viewState.loading(false)

            } catch (e: Exception) {
                Log.i("lastEat", e.localizedMessage + ": ")
                viewState.showError(e)

            }
        }
    }

    /**
     * The view updates arrive in a fixed order: TimeSettings always, KkalToday and LastProduct
     * only when non-null, then WeightInfo always, and finally loading(false).
     */
    suspend fun lastData(date: String) {
        withContext(Dispatchers.IO) {
            Log.i("lastData", "${konstrExportToday}:  ")
            try {
                lsTime = room?.listItemSettTime()?.getKonstrTime()
                Log.i("lastData", "lsTime  ")
                viewState.updateDay(ResMainMenu.TimeSettings(lsTime))
                Log.i("lastData", "lsTime: ${lsTime?.size}")
                var stat = room?.listItemStat()?.getDayResultAsync(date)
                if (stat != null) {
                    Log.i("lastD45ta", "${stat.kkal}: ")
                    println(stat)
                    println("not null")
                    viewState.updateDay(ResMainMenu.KkalToday(stat))
                }
                Log.i("lastD45ta", "${stat?.kkal}: ")
                var last = room?.listItemStat()?.lastProdItem()
                if (last != null) viewState.updateDay(ResMainMenu.LastProduct(last))
                var weightList = room?.listItemWeight()?.weightList
                Log.i("ko2332Twyex", "${weightList?.size}: ")
                viewState.updateDay(ResMainMenu.WeightInfo(weightList))
                viewState.loading(false)
            } catch (e: Exception) {
                Log.i("ko6r67ex", "${e.localizedMessage}: ")
                // Any failure above sends a freshly constructed StatisticKonstrExport as today's
                // total, so the view still receives a KkalToday update.
                viewState.updateDay(ResMainMenu.KkalToday(StatisticKonstrExport()))

            }
        }
    }

    /**
     * Runs the same lowercasing pass as timeSettings, wrapped in loading flags and an update_base
     * message. The call to await keeps the caller suspended until every product has been
     * rewritten.
     */
    suspend fun lowCasesProduct() {

        GlobalScope.async(Dispatchers.IO) {
            viewState.loading(true)
            viewState.showError(R.string.update_base)
            this@MainMenuPresenter.room?.listParametrs()?.getListAllParametrs()?.forEach { db ->
                db?.title = db?.title?.toLowerCase(Locale.ROOT)
                room?.listParametrs()?.insetrMyProd(db)
            }

            viewState.loading(false)
        }.await()
    }

    suspend fun searchProduct(str: String) {
        withContext(Dispatchers.IO) {
            findProducts(str)
        }
    }

    suspend fun setProductDB(res: ResultSearchDB) {
        withContext(Dispatchers.IO) {
            Log.i("setProductDB2", "item: $res")
            // The public case selects the "base" group, the own-product case selects the "tagu"
            // tag, and the popular case resolves ids taken from the stat table.
            when (res) {
                is ResultSearchDB.PublicSearch -> {
                    listProducts?.clear()
                    listProducts = room?.listParametrs()?.groupProduct("base") as ArrayList<KonstrFoodDB>
                }
                is ResultSearchDB.MyProduct -> {
                    listProducts?.clear()
                    listProducts = room?.listParametrs()?.getMyProduct("tagu") as ArrayList<KonstrFoodDB>
                }
                is ResultSearchDB.Popular -> {
                    listProducts?.clear()
                    val idList = room?.listItemStat()?.popular_id()
                    // This line requires popular_id to return non-null. The ids pass through
                    // toListID into findByIds, and the matching products are appended after the
                    // clear above.
                    val rs = room?.listParametrs()?.findByIds(idList!!.toListID().toTypedArray())?.toCollection(ArrayList())
                    Log.i("setwB2", "idList: ${idList?.size} rs ${rs?.size} ")
                    if (rs != null) listProducts.addAll(rs)
                }

            }

            Log.i("setProdsDB2", "listProducts: ${listProducts?.size}")

        }

    }

    /**
     * The product is saved locally, and Network.writeFood runs only for account names containing
     * "@".
     */
    suspend fun setFood(nameAccount: String, food: KonstrFoodDB) {
        withContext(Dispatchers.IO) {
            Log.i("setFood", "product: ${food.title}")
            Log.i("setFood", "protein: ${food.protein} - ${food.fat} - ${food.carbon}")
            this@MainMenuPresenter.room?.listParametrs()?.insetrMyProd(food)
            if (nameAccount.contains("@")) {
                Network.writeFood(nameAccount, food, this@MainMenuPresenter)
            }
        }
    }


    /**
     * The insert returns the new row id, which becomes stat.id (for example, 42L becomes 42).
     * Network.writeStatistic is called whatever the account name is. If it returns non-null, that
     * value goes into stat.tm and the row is saved again so the local copy carries it. The view is
     * refreshed in every case.
     */
    suspend fun setStatistic(nameAccount: String, stat: StatisticKonstrExport) {
        withContext(Dispatchers.IO) {
            Log.i("setStatistic", "product: ${stat.product}")
            Log.i("setStatistic", "protein: ${stat.protein} - ${stat.fat} - ${stat.carbon} - ${stat.kkal}")
            var l = this@MainMenuPresenter.room?.listItemStat()?.insetrStat(stat)
            stat.id = l!!.toInt()
            var tm = Network.writeStatistic(nameAccount, this@MainMenuPresenter, null, stat)

            if (tm != null) {
                stat.tm = tm
                this@MainMenuPresenter.room?.listItemStat()?.insetrItem(stat)
                Log.i("sets32333c", "id: ${stat.id}  it ${tm}")
            }

            viewState.update()
        }
    }


    suspend fun getAllDate(): MutableList<String>? = withContext(Dispatchers.IO) {
        var resAbl = room?.listItemStat()?.allDate
        Log.i("getAllDate", "product: ${resAbl?.size}")
        resAbl
    }


    // The default date stands for "all dates"
    suspend fun getLastDate(date: String = "2017-10-10"): MutableList<String>? = withContext(Dispatchers.IO) {
        // The default string, compared exactly, selects allDate, the same list getAllDate returns.
        // Any other value is forwarded to getLastDate(date).
        Log.i("lastDays", "date: $date")
        return@withContext if (date == "2017-10-10") {
            room?.listItemStat()?.allDate
        } else {
            room?.listItemStat()?.getLastDate(date)
        }
    }


    /**
     * Holds two parallel lists, where the value at index i belongs with the date at index i.
     */
    data class WeightInfo(
            val arrValuse: MutableList<Float>,
            val arrdate: MutableList<String>
    )

    /**
     * Both lists come from separate getAllWeight reads, so the pairs line up only while the two
     * reads return rows in the same order. A record with a null date throws.
     */
    suspend fun getAllWeight(): WeightInfo = withContext(Dispatchers.IO) {

        var arrV: List<Float>? = null
        var arrD: List<String>? = null
        arrV = room?.listItemWeight()?.getAllWeight()?.map { it!!.weight }
        arrD = room?.listItemWeight()?.getAllWeight()?.map { it!!.date!! }
        WeightInfo(arrV as MutableList<Float>, arrD as MutableList<String>)
    }


    /**
     * The day total goes first, flagged true. Each entry is then labelled by isTimeEat from the
     * last five characters of its date. Only the first entry of each run of equal labels keeps its
     * label, and the rest get "". For labels A, A, B the items get "A", "", "B". An entry with no
     * label is dropped. Any exception makes the method return null.
     */
    suspend fun getStatDate(date: String): MutableList<DataStat>? = withContext(Dispatchers.IO) {
        val listItems = mutableListOf<DataStat>()
        Log.i("setStatistic", "date: $date")
        try {
            var resAbl = room?.listItemStat()?.getDayResultAsync(date)
            if (resAbl != null) listItems.add(DataStat(resAbl, true, ""))
            var listSt = room?.listItemStat()?.getStatByDate(date)
            listSt?.sortedByDescending { it?.date }

            var temp = ""
            listSt?.forEach { item ->
                var timeEat = item?.date?.takeLast(5)?.let { it.isTimeEat(lsTime) }
                if (timeEat.equals(temp)) {
                    listItems.add(DataStat(item, false, ""))
                } else {
                    if (item != null) {
                        var stat = if (timeEat != null) DataStat(item, false, timeEat) else null
                        if (stat != null)
                            listItems.add(stat)

                    }
                }
                temp = timeEat.toString()
            }

            listItems
        } catch (e: Exception) {

            null
        }
    }

    suspend fun removeStat(nameAccount: String, item: StatisticKonstrExport) {
        withContext(Dispatchers.IO) {
            this@MainMenuPresenter.room?.listItemStat()?.deleteParametrs(item)
            Log.i("removeStat", ": item ${item.tm}")
            // Because `&&` short-circuits, item.tm is checked only for "@" accounts, and there it
            // must be non-null. An empty value keeps the removal local.
            if (nameAccount.contains("@") && !item.tm?.isEmpty()!!) {
                Log.i("removeStat", ":Network item ${item.tm}")
                Network.removeStat(nameAccount, item, this@MainMenuPresenter)
            }

        }
    }
}
