package com.quaroto.usa.energy.util

import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.dblib.Prod_DB
import com.quaroto.usa.energy.interf.MyListener
import com.quaroto.usa.energy.ktln.FireStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fetches the product base (FireStore.getFile) and copies its products into ParametrsDB_TEMP off
 * the main thread, the same steps as LoginActivity.loadData of the newer login, then reports 1 to
 * the listener on the main thread.
 */
class UpdateBase {
    private var myListener: MyListener? = null

    fun setListener(listener: MyListener) {
        myListener = listener
    }

    fun uploadNewBase() {
        GlobalScope.launch(Dispatchers.IO) {
            FireStore.getFile()
            val sz = Prod_DB.getInstance().listParametrs().getListAllParametrs()
            ParametrsDB_TEMP.getInstance()?.listParametrs()?.insetrProdList(sz)
            withContext(Dispatchers.Main) {
                myListener?.callback(1)
            }
        }
    }
}
