/*
 * Supplies rows for a list of food products and loads them once, when the adapter is constructed,
 * from the saved search_text preference and a mode index. Mode 3 ranks products by how often they
 * appear in com_stat and then reads the matching com_prod rows. Mode 2 reads the 'tagu' category.
 * Mode 1 reads the 'base' category or runs a full-text foodsearch match, retrying with a contains
 * pattern when the first match is empty. getView shows each title with portion tails cut and
 * search text highlighted in HTML, plus the rounded calories, and attaches the edit and add
 * dialogs to each row.
 */
package com.quaroto.usa.energy.ktlnview

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.sqlite.db.SupportSQLiteDatabase

import com.quaroto.usa.energy.dblib.DataDB
import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.dblib.ParametrsDB
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.interf.MyListener
import com.quaroto.usa.energy.ktln.getPref
import com.quaroto.usa.energy.old.threads.alerts.AlertNewEditProduct

import java.util.Locale

class AdapterBasket
    (private val activity: Activity, private val myListener: MyListener, private val index: Int) : BaseAdapter(),
    OnClickListener {
    private var parametrsDB: ParametrsDB? = null
    // Application context set in init; used for preference reads and the calorie unit string.
    private var cnt: Context
    // Rows shown, in query order; each Search branch replaces or refills it.
    private var listProduct: MutableList<KonstrFoodDB> = ArrayList()
    private var dataDB: DataDB? = null
    // Writable database of the ParametrsDB_TEMP singleton; dataDB_Helper is assigned the same
    // object, so com_stat and com_prod are read through one connection.
    private val parametrsDB_Helper: SupportSQLiteDatabase
    private val dataDB_Helper: SupportSQLiteDatabase
    private var countIndex = 0
    // Lowercased search preference with double quotes removed, used only for highlighting; the
    // value "0" means no search is active.
    private val search1: String
    // Set for modes 2 and 3, which read com_prod; during a search getList then takes calories from
    // column 5 instead of column 2.
    private val isMyProd: Boolean
    // Pieces returned by getArrWords for search1; a count of exactly two switches getView to
    // highlighting both pieces.
    private val massivSearch: Array<String>


    // возвращает количество продуктов в списке, метод из интерфейса
    override fun getCount(): Int {
        return listProduct.size
    }

    // возвращает калорийность продукта по позиции, перегруженный метод из интерфейса
    override fun getItem(position: Int): String {
        // Returns the calorie string rather than the product, so callers of getItem get only kkal.
        return listProduct[position].kkal
    }

    // идентификаторы элементов не используются
    override fun getItemId(position: Int): Long {
        return 0
    }

    // основной метод - в нем возвращаем View, которая будет использоваться как одна единица из списка
    // на вход получаем позицию, от 0 и далее
    // и ссылку на View, если ссылка не пришла (null) - создаём View, если пришла - используем её
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View

        val inflater = activity.layoutInflater
        val holder: ViewHolder
        // если пришла пустая View
        if (convertView == null) {

            // заполняем её из нашего XML
            holder = ViewHolder()
            // With a null root, the layout's own root layout parameters are not applied when
            // inflating.
            view = inflater.inflate(com.quaroto.usa.energy.R.layout.row_basket, null)
            holder.txtViewTitle = view.findViewById<View>(com.quaroto.usa.energy.R.id.textView132) as TextView?
            holder.txtViewKkal = view.findViewById<View>(com.quaroto.usa.energy.R.id.textView289) as TextView?
            holder.imEdit = view.findViewById<View>(com.quaroto.usa.energy.R.id.imageView152) as ImageView?
            view.tag = holder
        } else {
            // иначе, если не пришла пустая view (используем её)
            view = convertView
            // берём ссылки из неё интересующие нас компонненты
            holder = convertView.tag as ViewHolder
        }

        // получаем продукт по позиции
        val td = listProduct[position]


        // редактирование продукта
        val imEdit = holder.imEdit
        // Listeners are reattached on every bind because a recycled row keeps its holder but must
        // act on the current position; the edit dialog receives the product's idbase and this
        // adapter's listener.
        imEdit!!.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                Log.i("lkjsd", "onClick: " + listProduct[position].idbase)
                val alertt = AlertNewEditProduct(
                    activity,
                    listProduct[position].getIdbase(),
                    myListener
                )
                alertt.show()
            }
        })
        // диалог добавления продукта
        holder.txtViewTitle!!.setOnClickListener {
            // Opens the add dialog only when the row has an idbase; the dialog slides in from the
            // right and is shown only if it is not already showing.
            if (listProduct[position] != null && listProduct[position].getIdbase() != null) {
                val addDialog = AddDialogKtln(
                    activity,
                    null,
                    listProduct[position].getIdbase()
                )
                val window = addDialog.window!!
                window.attributes.windowAnimations = com.quaroto.usa.energy.R.style.DialogAnimationSlideRight
                if (!addDialog.isShowing) {
                    addDialog.show()
                }
            }
        }


        var tsl: String? = ""

        // ставим значения холдеру
        val kkal: Int
        // The unit label is appended only when kkal is non-null; the number itself falls back to 0
        // through formatData.
        if (td.kkal != null) {
            kkal = com.quaroto.usa.energy.R.string.kkal
            tsl = cnt.getString(kkal)
        } else {
            tsl = ""
        }
        // Example: kkal "52.6" gives "53\n " followed by the unit; the span from index 2 to the
        // end is shrunk to 60% and greyed, so only the number stays at full size.
        val multi: Spannable = SpannableString(
            formatData(listProduct[position].kkal ?: "") + "\n " + tsl
        )
        val length = formatData(listProduct[position].kkal ?: "").length
        multi.setSpan(RelativeSizeSpan(0.60f), length, multi.length, 0)
        val colorMy = Color.parseColor("#595959")
        multi.setSpan(ForegroundColorSpan(colorMy), length, multi.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        holder.txtViewKkal!!.text = multi

        // название без хвоста порции
        val pav = listProduct[position].title.split(", по 1")
            .toTypedArray()
        val pav8 =
            pav[0].split("по 1").toTypedArray()
        val pav2 = pav8[0].split(", по 2")
            .toTypedArray()
        val pav7 =
            pav2[0].split("по 2").toTypedArray()
        val pav5 = pav7[0]
        var reFormat: String? = ""
        // подсвечиваем найденные слова
        if (massivSearch.size == 2) {
            for (s in massivSearch) {
                reFormat = pav5.replace(
                    massivSearch[0],
                    "<font color='#017d7f'>" + massivSearch[0] + "</font>"
                )
                    .replace(
                        massivSearch[1],
                        "<font color='#017d7f'>" + massivSearch[1] + "</font>"
                    )
            }
        } else {
            reFormat = if (search1 == "0") pav5 else pav5.replace(search1, "<font color='#017d7f'>$search1</font>")
        }
        // Html.fromHtml turns the font tags into colored text.
        holder.txtViewTitle!!.text = Html.fromHtml(reFormat)

        // возвращаем view
        return view
    }

    // Caches the three row views in the row's tag, so recycled rows skip findViewById.
    class ViewHolder {
        var txtViewTitle: TextView? = null
        var txtViewKkal: TextView? = null
        var imEdit: ImageView? = null
    }

    // Fills listProduct for the current mode. The search text is lowercased, with single quotes
    // doubled and double quotes dropped, so that it can sit inside SQL string literals; "0" means
    // no search. Every branch ends with notifyDataSetChanged except mode 3 when com_stat returns
    // no rows, which leaves the list as it is; any other index loads nothing.
    private fun Search() {
//int index  =  1 - vse  ,2 - vibrannoe,3 - chasto ispolzuemie
        if (index != 1) {
            cnt.getPref("filter_favor")
        }
        val search = cnt.getPref("search_text")
        val lowerCase = search.lowercase(Locale.getDefault())
        val search1 =
            lowerCase.replace("'", "\'\'").replace("\"", "")

        getArrWords(search1)
        var cursor: Cursor
        if (index == 3) {
            // Only the titles of these ranked rows are used, to build the IN list for the com_prod
            // query.
            cursor =
                dataDB_Helper.query("SELECT * , COUNT(*) AS Total FROM com_stat  GROUP BY product ORDER BY Total DESC LIMIT 150")
            var sql: String
            val list = getList(cursor)
            cursor.close()
            if (!list.isEmpty()) {
                val s = getInStr(list)

                // Without a search, up to 300 of those products are taken; with a search, only
                // titles starting with the text are kept, sorted by title.
                if (search1 == "0") {
                    sql =
                        "select * from com_prod where title in (" + s + ") group by title limit " + 300
                } else {
                    sql =
                        "select * from com_prod where title in (" + s + ") and title like '" + search1 + "%' group by title ORDER BY title ASC limit " + 300
                }
                cursor = parametrsDB_Helper.query(sql)
                listProduct.clear()
                listProduct = getList(cursor)
                cursor.close()
                notifyDataSetChanged()
            }
        } else if (index == 2) {
            // Mode 2 takes products in category 'tagu', filtered by substring when a search is
            // active, up to 300.
            var sql: String
            if (search1 == "0") {
                sql =
                    "select * from com_prod where category = 'tagu' group by title ORDER BY title ASC limit 300"
            } else {
                sql =
                    "select * from com_prod where category = 'tagu' and title like '%" + search1 + "%' group by title ORDER BY title ASC limit 300"
            }
            cursor = parametrsDB_Helper.query(sql)
            listProduct.clear()
            listProduct = getList(cursor)
            cursor.close()
            notifyDataSetChanged()
            //Все
        } else if (index == 1) {
            listProduct.clear()
            var cursor2: Cursor
            var sql: String
            // Mode 1 takes up to 500 'base' products without a search, or a full-text prefix match
            // on foodsearch with one.
            if (search1 == "0") {
                sql =
                    "select * from com_prod where category = 'base' group by title ORDER BY title ASC LIMIT 500"
            } else {
                sql =
                    "select DISTINCT * from foodsearch where title match '^" + search1 + "*' group by title order by title asc"
            }
            cursor2 = parametrsDB_Helper.query(sql)
            if (cursor2.count != 0) {
                listProduct.addAll(getList(cursor2))
            }
            cursor2.close()
            // ничего не нашли по началу слова - ищем по вхождению
            if (search1 != "0" && listProduct.isEmpty()) {
                Log.i("wewerr", "Search2: cursor2   " + String.format("*%s*", search1))

                cursor2 = parametrsDB_Helper.query(
                    "select DISTINCT * from foodsearch where title match '" + String.format(
                        "*%s*",
                        search1
                    ) + "' group by title order by title asc"
                )
                listProduct.addAll(getList(cursor2))
                cursor2.close()
            }
            notifyDataSetChanged()
        }
    }

    // Joins the pieces from getArrWords, putting "* AND " between consecutive pieces; a single
    // piece is returned unchanged.
    private fun reformatSearch(srch: String): String? {
        val mass = getArrWords(srch)
        var search1 = ""
        var i = 0
        val len = mass.size
        while (i < len) {
            if (i == 0) {
                search1 = mass[i]
            } else {
                search1 += "* AND " + mass[i]
            }
            i++
        }
        return search1
    }

    // Builds a quoted, comma-separated title list for SQL IN, doubling single quotes: titles A and
    // B'C give "'A' , 'B''C'". An empty list gives an empty string, and the only caller calls it
    // only for a non-empty list.
    private fun getInStr(list: ArrayList<KonstrFoodDB>): String {
        var `in` = ""
        val len = list.size
        for (i in 0 until len) {
            if (i == 0) {
                `in` = "'" + list[i].title.replace("'", "''") + "' "
            } else {
                `in` += ", " + "'" + list[i].title.replace("'", "''") + "'"
            }
        }
        return `in`
    }

    // Maps cursor rows to KonstrFoodDB. While a search is active, only the id, title and calories
    // are read. Otherwise columns 0 to 10 fill every nutrient field, so the query must return at
    // least 11 columns.
    private fun getList(cursor: Cursor): ArrayList<KonstrFoodDB> {
        val resList = ArrayList<KonstrFoodDB>()
        var search = false

        // Reads the preference again instead of using the field, so the column layout follows the
        // value stored at call time.
        if (cnt.getPref("search_text") != "0") {
            search = true
        }
        if (cursor.moveToFirst()) {
            do {
                if (search) {
                    val konstrFoodDB = KonstrFoodDB()
                    konstrFoodDB.idbase = cursor.getString(0)
                    konstrFoodDB.title = cursor.getString(1)

                    if (isMyProd) {
                        konstrFoodDB.kkal = cursor.getString(5)
                        Log.i("kkal3", "getList: " + konstrFoodDB.kkal)

                    } else {
                        konstrFoodDB.kkal = cursor.getString(2)
                        Log.i("kkal3", "getList: " + konstrFoodDB.kkal)
                    }
                    resList.add(konstrFoodDB)
                } else {
                    val konstrFoodDB = KonstrFoodDB()
                    konstrFoodDB.idbase = cursor.getString(0)
                    konstrFoodDB.title = cursor.getString(1)
                    konstrFoodDB.protein = cursor.getString(2)
                    konstrFoodDB.fat = cursor.getString(3)
                    konstrFoodDB.carbon = cursor.getString(4)
                    konstrFoodDB.kkal = cursor.getString(5)
                    konstrFoodDB.water = cursor.getString(6)
                    konstrFoodDB.sugar = cursor.getString(7)
                    konstrFoodDB.category = cursor.getString(8)
                    konstrFoodDB.barcode = cursor.getString(9)
                    konstrFoodDB.weight = cursor.getString(10)
                    resList.add(konstrFoodDB)
                }
            } while (cursor.moveToNext())
        }
        return resList
    }

    // The adapter's own click handler only logs the view; row taps go through the listeners set in
    // getView.
    override fun onClick(v: View) {
        Log.i("CrashlytsTAG", "onClick: $v")
    }

    private fun checkOnDuplicate() {
    }

    // Example: "12.7" becomes "13" and an empty string becomes "0"; a non-numeric string makes
    // toFloat throw NumberFormatException.
    private fun formatData(doub0: String): String {
        var doub0 = doub0
        // округляет значение до целого, пустое значение считается нулём
        if (doub0.length == 0) {
            doub0 = "0"
        }
        val doub = doub0.toFloat()
        return String.format("%.0f", doub)
    }

    private fun getArrWords(ar: String): Array<String> {
        val mn = ar.split("((?<=:)|(?=:))|( )").toTypedArray()
        return mn
    }

    // Order matters: cnt, both database handles and isMyProd must be set before Search runs,
    // because Search and getList read them. The list is filled synchronously on the thread that
    // constructs the adapter.
    init {
        cnt = activity.applicationContext
        val dataBASE = ParametrsDB_TEMP.getInstance()
        // The ParametrsDB_TEMP singleton must already exist; a null instance fails here with a
        // NullPointerException.
        parametrsDB_Helper = dataBASE?.getOpenHelper()!!.writableDatabase

        dataDB_Helper = parametrsDB_Helper
        search1 =
            cnt.getPref("search_text").lowercase(Locale.getDefault()).replace("\"", "")
        isMyProd =
            index == 2 || index == 3
        massivSearch = getArrWords(search1)
        Search()
    }
}
