/*
 * Bridges the screens, the local Room store, remote sync and Play Billing. Suspend methods switch
 * to the IO dispatcher, read or write Room through room, mirror edits to Network for account names
 * containing "@", and publish results through LiveData streams that the screens observe. Billing
 * runs as a chain: startBilling connects, a successful setup triggers querySkuDetail, and
 * querySkuHistory pushes each past purchase into updateValue. room, network and billingClient must
 * be set before these calls, while the static Network write and remove calls run whatever room
 * holds.
 */
package com.quaroto.usa.energy.amodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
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
import com.quaroto.usa.energy.main_mode.FB
import com.quaroto.usa.energy.main_mode.ResMainMenu
import com.quaroto.usa.energy.main_mode.ResultSearchDB
import com.quaroto.usa.energy.mod_login.ResParametrs
import com.quaroto.usa.energy.old.threads.WeightKonstr
import com.quaroto.usa.energy.util.Network
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel that holds the sign-in clients, the Room handle, the billing client and the LiveData
 * streams the screens observe. The Room handle starts as ParametrsDB_TEMP; the other dependencies
 * are nullable vars set from outside, and every call goes through ?., so until they are set most
 * methods quietly do nothing and return null or an empty list.
 */
class MDModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    var mAuth: FirebaseAuth? = null
    var mSignInClient: GoogleSignInClient? = null
    var network: Network? = null
    /**
     * Starts with whatever ParametrsDB_TEMP.getInstance() returns and can be replaced from
     * outside; each DAO access below reads this field again.
     */
    var room: ParametrsDB_TEMP? = ParametrsDB_TEMP.getInstance()

    var pers_txt: PersTxt? = null
    var pers_an: PersTxt? = null

    //statistic
    var konstrExportToday: StatisticKonstrExport? = null
    /**
     * Starts as an empty list; timeList and lastData replace it with the DAO result, which may be
     * null. getStatDate passes it to isTimeEat to name meal times.
     */
    var lsTime: List<KonstrTime2>? = mutableListOf()

    //my Product
    var selectItem: KonstrFoodDB? = null
    /**
     * setProductDB clears the list currently held here before posting a new one, so observers
     * holding the old list see it emptied.
     */
    private var listProducts = MutableLiveData<ArrayList<KonstrFoodDB>>()
    fun listProducts(): LiveData<ArrayList<KonstrFoodDB>> = listProducts
    fun listProducts(value: ArrayList<KonstrFoodDB>) {
        this.listProducts.postValue(value)
    }

    //pay
    var skuDetails: List<SkuDetails>? = null
    /**
     * Only logs the response code and a null purchase list; it changes no state and posts nothing.
     */
    val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
        Log.i("PurchaseUpdatedListener", ": bl ${billingResult.responseCode}  ")
        if (purchases == null) {
            Log.i("onPurchasesUpdated", ": null ")
        }
    }
    var billingClient: BillingClient? = null

    var listHistoryPay: List<PurchaseHistoryRecord>? = null
    private val pay = MutableLiveData<SkuDetails>()
    fun pay(): LiveData<SkuDetails> = pay
    /**
     * Uses setValue rather than postValue, so this and updateValue must be called on the main
     * thread, and each value reaches observers one by one.
     */
    fun pay(value: SkuDetails) {
        this.pay.value = value
    }

    private val showError = MutableLiveData<Exception>()
    fun showError(): LiveData<Exception> = showError
    fun showError(value: Exception) {
        this.showError.postValue(value)
    }

    private val updateValue = MutableLiveData<ResParametrs>()
    fun updateValue(): LiveData<ResParametrs> = updateValue

    fun updateValue(value: ResParametrs) {
        this.updateValue.value = value
    }

    // loading, updateDay and update are posted: the day's reads and setStatistic set them on an IO thread.
    // Values posted in quick succession reach an observer as the last one.
    private val loading = MutableLiveData<Boolean>()
    fun loading(): LiveData<Boolean> = loading
    fun loading(value: Boolean) {
        this.loading.postValue(value)
    }

    private val updateDay = MutableLiveData<ResMainMenu>()
    fun updateDay(): LiveData<ResMainMenu> = updateDay
    fun updateDay(value: ResMainMenu) {
        this.updateDay.postValue(value)
    }

    private val showMsg = MutableLiveData<Int>()
    fun showMsg(): LiveData<Int> = showMsg
    fun showMsg(value: Int) {
        this.showMsg.postValue(value)
    }

    private val update = MutableLiveData<Boolean>()
    fun update(): LiveData<Boolean> = update
    fun update(value: Boolean) {
        this.update.postValue(value)
    }

    /**
     * Parses both JSON strings into PersTxt on IO. If the first parse throws, neither field
     * changes; if the second throws, pers_txt is already replaced. Either way the exception goes
     * to showError.
     */
    suspend fun txtHamster(txtJson: String, jsonPers: String) = withContext(Dispatchers.IO) {
        try {
            pers_txt = Gson().fromJson(txtJson, PersTxt::class.java)
            pers_an= Gson().fromJson(jsonPers, PersTxt::class.java)
        } catch (e: Exception) {
            showError(e)
        }
    }
    /**
     * Fetches the statistic documents, converts each to StatisticKonstrExport, bulk-inserts them
     * into Room and returns the list. With network null the list stays empty.
     */
    suspend fun  fb_statistic(nameAccount: String) = withContext(Dispatchers.IO) {
        var lastData = network?.fetchStatistic(nameAccount, FB.Statistic.path, model = this@MDModel)
        Log.i("fb_statistic", "fb_statistic: ${lastData?.size()}")
        val list = ArrayList<StatisticKonstrExport>()
        lastData?.forEach {
            var product = StatisticKonstrExport()
            list.add(product.convertFromDocument(it))
        }
        room?.listItemStat()?.insetrItemParametrs(list)
        return@withContext list
    }
    internal fun querySkuHistory() {
        // The "inapp" type matches BillingClient.SkuType.INAPP used for the detail query. Because
        // updateValue uses setValue, every history record is delivered to observers as its own
        // ResParametrs.Pay, none coalesced.
        billingClient?.queryPurchaseHistoryAsync("inapp", object : PurchaseHistoryResponseListener {
            override fun onPurchaseHistoryResponse(
                responseCode: BillingResult,
                list: MutableList<PurchaseHistoryRecord>?
            ) {
                listHistoryPay = list
                Log.i("querySkuHistory", ": ${listHistoryPay?.size}")
                list?.forEach { purc ->
                    updateValue(ResParametrs.Pay(purc))
                }
            }
        })
    }

    /**
     * Asks for the six in-app product ids taken from BtPersState. The lookup runs off the calling
     * thread through querySkuDetailBody.
     */
    fun querySkuDetail() {
        val skuList: MutableList<String> = ArrayList()
        skuList.add(BtPersState.Sport_pers.str)
        skuList.add(BtPersState.Raccoon.str)
        skuList.add(BtPersState.Pig.str)
        skuList.add(BtPersState.Squril.str)
        skuList.add(BtPersState.All.str)
        skuList.add(BtPersState.Dog.str)
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        GlobalScope.launch(Dispatchers.IO) {
            querySkuDetailBody(params)
        }
    }

    /**
     * Needs billingClient to be set first. Only an OK setup result goes on to query product
     * details; a disconnect is only logged and starts no reconnection.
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
     * True only when the DAO returns a non-null, non-empty list; a null room gives false.
     */
    suspend fun isExistTime(): Boolean = withContext(Dispatchers.IO) {
        val stat = room?.listItemSettTime()?.getKonstrTime()
        return@withContext stat.isNullOrEmpty() == false
    }


    /**
     * Same flow as fb_statistic for food documents, stored through insetrProdList.
     */
    suspend fun fb_foods(nameAccount: String) = withContext(Dispatchers.IO) {
        var lastData = network?.fetchStatistic(nameAccount, FB.Foods.path, model = this@MDModel)
        Log.i("fb_foods", "fb_foods: ${lastData?.size()}")
        val list = ArrayList<KonstrFoodDB>()
        lastData?.forEach {

            list.add(KonstrFoodDB().convertFromDocument(it))
        }
        room?.listParametrs()?.insetrProdList(list)
        return@withContext list
    }

    /**
     * Deletes locally first and removes remotely only when the name contains "@", so a name such
     * as "guest" stays local-only. setWeight, setFood and removeStat follow the same rule.
     */
    suspend fun removeProduct(nameAccount: String, konstrFood: KonstrFoodDB) = withContext(Dispatchers.IO) {
        room?.listParametrs()?.deleteParametrs(konstrFood)
        if (nameAccount.contains("@")) {
            Network.removeFood(nameAccount, konstrFood, model = this@MDModel)
        }
    }


    suspend fun timeList() = withContext(Dispatchers.IO) {
        lsTime = room?.listItemSettTime()?.getKonstrTime()

    }

    /**
     * Rewrites every stored product with its title lowercased, one insetrMyProd call per row; the
     * date argument plays no part.
     */
    suspend fun timeSettings(today: String) = withContext(Dispatchers.IO) {
        room?.listParametrs()?.getListAllParametrs()?.forEach {
            it?.title = it?.title?.lowercase()
            room?.listParametrs()?.insetrMyProd(it)
        }
    }

    suspend fun setWeight(nameAccount: String, weightKonstr: WeightKonstr) = withContext(Dispatchers.IO) {
        room?.listItemWeight()?.insetrItemParametrs(weightKonstr)
        if (nameAccount.contains("@")) {
            Network.writeWeight(nameAccount, weightKonstr, model = this@MDModel)
        }
    }

    /**
     * Posts loading true, then the day's total as KkalToday. loading(false) runs only when the
     * read succeeds; an exception goes to showError.
     */
    suspend fun dayStatistic(date: String) = withContext(Dispatchers.IO) {
        Log.i("dayStatistic", "$konstrExportToday:  ")
        loading(true)
        try {
            val res = room?.listItemStat()?.getDayResultAsync(date)
            Log.i("kowsaysd", "${res?.kkal}: ")
            updateDay(ResMainMenu.KkalToday(res))
            loading(false)
        } catch (e: Exception) {
            Log.i("ko2sdayex", "${e.localizedMessage}: ")
            showError(e)
        }

    }

    /**
     * LastProduct is posted only when the DAO returns a row.
     */
    suspend fun lastEat() = withContext(Dispatchers.IO) {
        Log.i("lastEat", "$konstrExportToday:  ")
        loading(true)
        try {
            val res = room?.listItemStat()?.lastProdItem()
            res?.let {
                updateDay(ResMainMenu.LastProduct(res))
            }
            loading(false)
        } catch (e: Exception) {
            Log.i("lastEat", "${e.localizedMessage}: ")
            showError(e)
        }

    }

    /**
     * Posts TimeSettings, then KkalToday and LastProduct only when their reads return non-null,
     * then WeightInfo. Any exception posts KkalToday with an empty StatisticKonstrExport instead
     * of an error.
     */
    suspend fun lastData(date: String) = withContext(Dispatchers.IO) {
        Log.i("lastData", "$konstrExportToday:  ")
        try {
            lsTime = room?.listItemSettTime()?.getKonstrTime()
            Log.i("lastData", "lsTime  ")
            updateDay(ResMainMenu.TimeSettings(lsTime))
            Log.i("lastData", "lsTime: ${lsTime?.size}")
            var ress = room?.listItemStat()
            val res = ress?.getDayResultAsync(date)

            if (res != null) {
                Log.i("lastD45ta", "${res.kkal}: ")
                println(res)
                println("not null")
                updateDay(ResMainMenu.KkalToday(res))
            }
            Log.i("lastD45ta", "${res?.kkal}: ")
            val res3 = room?.listItemStat()?.lastProdItem()
            res3?.let {
                updateDay(ResMainMenu.LastProduct(res3))
            }
            val res4 = room?.listItemWeight()?.weightList
            Log.i("ko2332Twyex", "${res4?.size}: ")
            updateDay(ResMainMenu.WeightInfo(res4))
            loading(false)
        } catch (e: Exception) {
            Log.i("ko6r67ex", "${e.localizedMessage}: ")
            updateDay(ResMainMenu.KkalToday(StatisticKonstrExport()))
        }
        // Makes the block's result Unit whether the try or the catch ran.
        Unit
    }

    /**
     * Runs on GlobalScope and is awaited at once, so the caller suspends until every title is
     * lowercased; update_base is posted first.
     */
    suspend fun lowCasesProduct() = GlobalScope.async(Dispatchers.IO) {
        loading(true)
        showMsg(R.string.update_base)
        room?.listParametrs()?.getListAllParametrs()?.forEach {
            it?.title = it?.title?.lowercase()
            room?.listParametrs()?.insetrMyProd(it)
        }
        loading(false)
    }.await()

    //local base
    suspend fun searchProduct(str: String) = withContext(Dispatchers.IO) {
        searchProductSorted(str)
    }

    /**
     * PublicSearch loads group "base" and MyProduct loads tag "tagu", each as a new list. Popular
     * maps the ids from the statistics to product rows and posts them as a new list.
     */
    suspend fun setProductDB(res: ResultSearchDB) = withContext(Dispatchers.IO) {
        Log.i("setProductDB2", "item: $res")
        when (res) {
            is ResultSearchDB.PublicSearch -> {
                listProducts().value?.clear()
                // The cast needs the DAO to return an ArrayList; a null result, for example when
                // room is null, throws.
                listProducts(room?.listParametrs()?.groupProduct("base") as java.util.ArrayList<KonstrFoodDB>)
            }
            is ResultSearchDB.MyProduct -> {
                listProducts().value?.clear()
                listProducts(room?.listParametrs()?.getMyProduct("tagu") as java.util.ArrayList<KonstrFoodDB>)
            }
            is ResultSearchDB.Popular -> {
                listProducts().value?.clear()
                val popularIds = room?.listItemStat()?.popular_id()
                // Throws when the popular-id query returns null. toListID turns the result into
                // ids that are spread into the findByIds vararg.
                val idList = popularIds!!.toListID()
                val listt =
                    room?.listParametrs()?.findByIds(*idList.toTypedArray())?.toCollection(ArrayList())

                Log.i("setwB2", "idList: ${popularIds?.size} rs ${listt?.size} ")
                listt?.let { listProducts(it) }
            }
            else -> {
            }
        }

        // Because listProducts is posted, this log may still show the earlier value.
        Log.i("setProdsDB2", "listProducts: ${listProducts().value?.size}")
        Unit
    }


    suspend fun setFood(nameAccount: String, food: KonstrFoodDB) = withContext(Dispatchers.IO) {
        Log.i("setFood", "product: ${food.title}")
        Log.i("setFood", "protein: ${food.protein} - ${food.fat} - ${food.carbon}")
        room?.listParametrs()?.insetrMyProd(food)
        if (nameAccount.contains("@")) {
            Network.writeFood(nameAccount, food, model = this@MDModel)
        }
    }

    /**
     * Inserts locally to get the row id and stores it in stat before the network write, which runs
     * without the "@" check. When the write returns a value, it goes into tm and the row is
     * written again, e.g. id 42 gains tm and row 42 is rewritten. update(true) then signals
     * observers to refresh.
     */
    suspend fun setStatistic(nameAccount: String, stat: StatisticKonstrExport) = withContext(Dispatchers.IO) {
        Log.i("setStatistic", "product: ${stat.product}")
        Log.i("setStatistic", "protein: ${stat.protein} - ${stat.fat} - ${stat.carbon} - ${stat.kkal}")
        val id = room?.listItemStat()?.insetrStat(stat)
        // Throws when room is null, so the remote write never runs without a local row.
        stat.id = id!!.toInt()
//network
        Network.writeStatistic(nameAccount, model = this@MDModel, konstrExport = stat)?.let {
            stat.tm = it

            room?.listItemStat()?.insetrItem(stat)
            Log.i("sets32333c", "id: ${stat.id}  it $it")
        }
        update(true)
        Unit
    }

    suspend fun getAllDate() = withContext(Dispatchers.IO) {
        val list = room?.listItemStat()?.allDate
        Log.i("getAllDate", "product: ${list?.size}")
        return@withContext list
    }
    /**
     * The default date works as a sentinel: omitting the argument, or passing that same value,
     * returns allDate; any other date goes through getLastDate(date).
     */
    suspend fun getLastDate(date: String = "2017-10-10") = withContext(Dispatchers.IO) {
        Log.i("lastDays", "date: $date")
        var list: List<String>? = null
        list = if (date != "2017-10-10") {
            room?.listItemStat()?.getLastDate(date)
        } else {
            room?.listItemStat()?.allDate
        }
        return@withContext list

    }

    /**
     * Reads the weights twice and pairs them by index, so both lists rely on the same query order.
     * Throws when room is null or any date is null.
     */
    suspend fun getAllWeight() = withContext(Dispatchers.IO) {
        val list = room?.listItemWeight()?.getAllWeight()?.map { it.weight }
        val listd = room?.listItemWeight()?.getAllWeight()?.map { it.date!! }
        return@withContext WeightInfo(list!!, listd!!)
    }

    /**
     * Builds the rows for the statistics list: first the day's total flagged true, then each entry
     * flagged false. An entry is labelled with its meal time only when that differs from the
     * previous entry's, so times A, A, B give labels "A", "", "B". Any exception returns null.
     */
    suspend fun getStatDate(date: String) = withContext(Dispatchers.IO) {
        val general = arrayListOf<DataStat>()
        Log.i("setStatistic", "date: $date")
        try {
            val res = room?.listItemStat()?.getDayResultAsync(date)
            if (res != null) {
                general.add(DataStat(res, true,""))

            }

            val listMap = room?.listItemStat()?.getStatByDate(date)
            // The sorted copy is not used; entries below keep their stored order.
            listMap?.sortedByDescending { it?.date }

            var item = ""
            listMap?.forEach {
                // The last five characters of the entry date are matched against lsTime. A null
                // result leads to no row, because the comparison then differs and the let below
                // skips it.
                val tempTime = it?.date?.takeLast(5)?.isTimeEat(lsTime)
                if (tempTime != item) {
                    it?.let {
                        tempTime?.let { it1 ->
                            val res = DataStat(it, false, it1)
                            general.add(res)
                        }
                    }
                } else {
                    general.add(DataStat(it, false, ""))
                }
                // A null time is stored as the string "null", so the next null still compares as
                // different.
                item = tempTime.toString()

            }
            return@withContext general
        } catch (e: Exception) {

        }
        return@withContext null

    }


    /**
     * The local row is always deleted. The remote copy is removed only for an "@" account and a
     * non-empty tm, which setStatistic fills only after a remote write returned a value.
     */
    suspend fun removeStat(nameAccount: String, item: StatisticKonstrExport) = withContext(Dispatchers.IO) {
        room?.listItemStat()?.deleteParametrs(item)
        Log.i("removeStat", ": item ${item.tm}")
        if (nameAccount.contains("@") && !item.tm.isNullOrEmpty()) {
            Log.i("removeStat", ":Network item ${item.tm}")
            Network.removeStat(nameAccount, item, model = this@MDModel)
        }
    }

    /**
     * Index i of arrValuse belongs to index i of arrdate.
     */
    data class WeightInfo(val arrValuse: List<Float>, val arrdate: List<String>)
}
