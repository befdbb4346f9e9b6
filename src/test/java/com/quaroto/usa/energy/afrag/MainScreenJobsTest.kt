/*
 * Drives the MainMenu activity under Robolectric through its dashboard, own-product editor and
 * food search. Each test seeds preferences, Room tables or billing data, starts the activity and
 * reaches the shown screen through the nav host's primary navigation fragment. It acts on that
 * screen's views, then waits with idleUntil until Room (read through onIo), the account's
 * Firestore documents or the views change. MDModel is fetched with the activity as owner, so the
 * test shares the selectItem and billing state the fragments use.
 */
package com.quaroto.usa.energy.afrag

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirebaseFirestore
import com.quaroto.usa.energy.JavaScreenTestBase
import com.quaroto.usa.energy.idleUntil
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.amodel.MDModel
import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.fragments.AddProductFragment
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.ktln.GetNormaDayText
import com.quaroto.usa.energy.ktln.StatisticKonstrExport
import com.quaroto.usa.energy.ktln.getKKalPro
import com.quaroto.usa.energy.ktln.getPref
import com.quaroto.usa.energy.ktln.setPrefOff
import com.quaroto.usa.energy.main_mode.MainMenu
import com.quaroto.usa.energy.Singletons
import com.quaroto.usa.energy.main_mode.TypeFrag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen: the dashboard with its weight wheel and billing, a new or edited own product, food found and added to the diary. */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest : JavaScreenTestBase() {

    private fun start(): MainMenu = start(MainMenu::class.java)

    /**
     * The nav host's child manager names the destination shown now; this throws if the nav host or
     * that fragment is absent.
     */
    private fun current(a: MainMenu): Fragment =
        a.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * With the activity as owner, the provider returns the MDModel instance already stored for
     * that activity rather than a new one.
     */
    private fun model(a: MainMenu) = ViewModelProvider(a, SavedStateViewModelFactory(a.application, a)).get(MDModel::class.java)

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Idles after setting the text, so work posted by the field's watchers runs before the next
     * step.
     */
    private fun type(v: View, id: Int, s: String) {
        v.findViewById<EditText>(id).setText(s)
        idle()
    }

    /**
     * The product table of ParametrsDB_TEMP; the `!!` requires the database instance to exist
     * already.
     */
    private fun products() = ParametrsDB_TEMP.getInstance()!!.listParametrs()

    /**
     * A product with fixed macros of 1, 2 and 3 g; only its id, title, kcal and category vary.
     */
    private fun food(id: String, title: String, kkal: String, category: String) = KonstrFoodDB().apply {
        idbase = id; this.title = title; this.kkal = kkal; protein = "1.0"; fat = "2.0"; carbon = "3.0"; this.category = category
    }

    /** The account's copy of a product or diary entry, or null when there is none. */
    private fun document(account: String, id: String, coll: String = "myproduct"): Map<String, Any>? {
        // get() returns a Task; the loop idles the main looper until it completes.
        val task = FirebaseFirestore.getInstance().collection("user").document(account).collection(coll).document(id).get()
        idleUntil("the document $id") { task.isComplete }
        // data is null when no document exists, which is how deletions are detected.
        return task.result!!.data
    }

    /** The rows the product list shows now: each row's name (laid out again while a new result still lacks its rows). */
    private fun rows(list: RecyclerView): List<String> {
        // Nothing lays the list out in a test, so it is measured and laid out at 1080x1920 by hand
        // to make view holders bind. This repeats until every adapter position has one.
        idle()
        var names = listOf<String?>()
        idleUntil("the list's rows") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            names = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)?.itemView?.let { v -> text(v, R.id.textView51) } }
            null !in names
        }
        return names.map { it!! }
    }

    @Test
    fun dashboardShowsTheProfilesNormAndSavesANewWeightAndStartsBilling() {
        // The store offers a single SKU, "pig".
        BillingClient.setSkuDetailsForTest(listOf(SkuDetails("""{"productId":"pig","title":"Pig","price":"1.99"}""")))
        val a = start()
        val main = current(a)
        assertTrue(main is MainFragment)
        val v = main.requireView()
        val norm = app.GetNormaDayText()     // [protein g, carb g, fat g, kcal]
        assertTrue(norm[3] > 1000)
        // The labels take the figures in the order protein, fat, carb, while the norm array holds
        // protein, carb, fat.
        assertEquals(app.getString(R.string.norma) + "\n" + norm[3], text(v, R.id.tvnorma))
        assertEquals(norm[0].toString(), text(v, R.id.tvprProt))
        assertEquals(norm[2].toString(), text(v, R.id.tvprFat))
        assertEquals(norm[1].toString(), text(v, R.id.tvprCarb))
        // The progress bar's maximum is the kcal norm.
        assertEquals(norm[3], v.findViewById<ProgressBar>(R.id.progressBarMain).max)

        // billing: connected, the store's offer read, nothing bought
        val m = model(a)
        // Billing answers arrive asynchronously; the offer and the purchase history are awaited
        // together.
        idleUntil("the SKU details") { m.skuDetails != null && m.listHistoryPay != null }
        assertTrue(m.billingClient!!.isReady)
        assertEquals(listOf("pig"), m.skuDetails!!.map { it.sku })
        assertEquals(0, m.listHistoryPay!!.size)

        // the weight wheel opens at the stored weight and saves the one turned to
        v.findViewById<View>(R.id.tvWeight).performClick()
        idle()
        // The weight wheel opens as a child fragment tagged with TypeFrag.WheelBar.path.
        val sheet = main.childFragmentManager.findFragmentByTag(TypeFrag.WheelBar.path)!!
        val w = sheet.requireView()
        val whole = w.findViewById<WheelPicker>(R.id.wheel_1_2)
        val tenth = w.findViewById<WheelPicker>(R.id.wheel_2_2)
        assertEquals(app.getString(R.string.my_weight), text(w, R.id.ttiteBarAWheel))
        // The wheel opens at 80, the weight the profile starts with.
        assertEquals("80", whole.data[whole.currentItemPosition])
        // A whole part of 72 and a tenth of 5 are saved as "72.5".
        whole.selectByUser(whole.data.indexOf("72"))
        tenth.selectByUser(tenth.data.indexOf("5"))
        w.findViewById<View>(R.id.btSaveBS).performClick()
        idle()
        assertEquals("72.5", app.getPref("weight"))
        // Saving dismisses the sheet.
        assertNull(main.childFragmentManager.findFragmentByTag(TypeFrag.WheelBar.path))
    }

    @Test
    fun ownProductIsCreatedEditedAndDeletedInRoomAndFirestore() {
        // With a reg preference set, the product is also written to Firestore under the account
        // key that document() reads.
        app.setPrefOff("reg", "ann@mail.com")
        val a = start()
        val main = current(a)
        main.requireView().findViewById<View>(R.id.btNew).performClick()
        idle()
        var f = current(a)
        assertTrue(f is NewFoodFragment)
        var v = f.requireView()
        // The delete icon is hidden while a product is new.
        assertEquals(View.GONE, v.findViewById<View>(R.id.imageView16).visibility)
        type(v, R.id.editText7, "Oat bar"); type(v, R.id.editKKal, "350"); type(v, R.id.editText15, "10")
        type(v, R.id.editFat, "12"); type(v, R.id.editCarbon, "55")
        // The model stores typed numbers as floats, so "55" becomes "55.0"; saving before this
        // could store stale values.
        idleUntil("the typed values") { model(a).selectItem?.carbon == "55.0" && model(a).selectItem?.title == "Oat bar" }
        v.findViewById<View>(R.id.btSaveNewProd).performClick()
        // Own products are stored with category "tagu", which getMyProduct selects on.
        idleUntil("the saved product") { onIo { products().getMyProduct("tagu") }.size == 1 }
        val saved = onIo { products().getMyProduct("tagu") }[0]
        // Weight was not typed and is saved as 100.0.
        assertEquals(listOf("Oat bar", "350.0", "10.0", "12.0", "55.0", "100.0"),
                listOf(saved.title, saved.kkal, saved.protein, saved.fat, saved.carbon, saved.weight))
        // The product's idbase is also its Firestore document id.
        val id = saved.idbase
        idleUntil("the account's copy") { document("ann@mail", id) != null }
        assertEquals("350.0", document("ann@mail", id)!!["kkal"])

        // the stored product placed in selectItem opens for editing
        f.findNavController().popBackStack()
        idle()
        // Putting the stored product in selectItem before navigating makes NewFoodFragment open in
        // edit mode.
        model(a).selectItem = saved
        current(a).findNavController().navigate(R.id.newFoodFragment)
        idle()
        f = current(a)
        assertTrue(f is NewFoodFragment)
        v = f.requireView()
        assertEquals(app.getString(R.string.edit), text(v, R.id.textView234))
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.imageView16).visibility)
        assertEquals("Oat bar", text(v, R.id.editText7))
        assertEquals("12.0", text(v, R.id.editFat))
        type(v, R.id.editKKal, "360")
        idleUntil("the new value") { model(a).selectItem?.kkal == "360.0" }
        v.findViewById<View>(R.id.btSaveNewProd).performClick()
        // The edit updates the one row rather than adding a second.
        idleUntil("the edited product") { onIo { products().getMyProduct("tagu") }.map { it.kkal } == listOf("360.0") }
        idleUntil("the account's edited copy") { document("ann@mail", id)?.get("kkal") == "360.0" }

        // The delete icon removes the product both in Room and in Firestore.
        v.findViewById<View>(R.id.imageView16).performClick()
        idleUntil("the deletion") { onIo { products().getMyProduct("tagu") }.isEmpty() }
        idleUntil("the account's copy deleted") { document("ann@mail", id) == null }
    }

    /** Types one key into the search field; the screen's answer is waited for before the next. */
    private fun key(v: View, c: Char, answered: () -> Boolean) {
        // Each appended character starts a new search, so the answer is awaited before the next
        // key.
        v.findViewById<EditText>(R.id.editTextTextPersonName2).append(c.toString())
        idleUntil("the answer to '$c'", answered)
    }

    /** Taps the product's row in the search list, types the mass into the sheet that opens (one digit too many, then a backspace) and saves it. */
    private fun addToDiary(search: Fragment, name: String, mass: String) {
        val list = search.requireView().findViewById<RecyclerView>(R.id.recproduct)
        // Finds the row by its shown name, then taps its view holder.
        list.findViewHolderForAdapterPosition(rows(list).indexOf(name))!!.itemView.performClick()
        idle()
        val sheet = search.childFragmentManager.findFragmentByTag(TypeFrag.AddProd.path)!!.requireView()
        assertEquals(name, text(sheet, R.id.tvNameProdAl))
        // An empty mass leaves the sheet open.
        sheet.findViewById<View>(R.id.addProdbtAl).performClick()      // no mass yet: nothing is added
        assertNotNull(search.childFragmentManager.findFragmentByTag(TypeFrag.AddProd.path))
        // Typing "150" then "1500", then deleting from index 3 to 4, leaves "150", so deletion
        // also runs through the field's watcher.
        type(sheet, R.id.edMassProd, mass + "0")
        sheet.findViewById<EditText>(R.id.edMassProd).text.delete(mass.length, mass.length + 1); idle()
        sheet.findViewById<View>(R.id.addProdbtAl).performClick()
        idleUntil("the closed sheet") { search.childFragmentManager.findFragmentByTag(TypeFrag.AddProd.path) == null }
    }

    /**
     * Polls until eaten, left (norm minus eaten) and the progress bar all match; with 567 eaten
     * and a norm of 2000, left shows 1433.
     */
    private fun dashboardShows(a: MainMenu, eaten: Int) = idleUntil("eaten $eaten") {
        val v = (current(a) as? MainFragment)?.view
        v != null && text(v, R.id.tv_eat) == app.getString(R.string.eated) + "\n" + eaten &&
                text(v, R.id.tvresultdaily) == app.getString(R.string.left) + "\n" + (app.getKKalPro().toInt() - eaten) &&
                v.findViewById<ProgressBar>(R.id.progressBarMain).progress == eaten
    }

    @Test
    fun productsFoundWhileTypingGoIntoTheDiaryAndTheDashboardCountsThem() {
        app.setPrefOff("reg", "ann@mail.com")
        onIo { products().insetrProdList(listOf(food("b1", "buckwheat", "343", "base"), food("b2", "milk", "52", "base"),
                food("b3", "millet", "378", "base"), food("b4", "mint", "70", "base"))) }
        val a = start()
        dashboardShows(a, 0)

        current(a).requireView().findViewById<View>(R.id.btAdd).performClick()
        idle()
        var f = current(a)
        assertTrue(f is SFoodFragment)
        var v = f.requireView()
        var list = v.findViewById<RecyclerView>(R.id.recproduct)
        val found = { n: Int -> text(v, R.id.tv_finded) == app.getString(R.string.finded) + n }
        // The letter "m" alone still shows all four rows.
        key(v, 'm') { rows(list).size == 4 }      // one letter lists the tab
        // "mi" finds milk, millet and mint, which is 3.
        key(v, 'i', { found(3) })
        // "mil" finds milk and millet.
        key(v, 'l', { found(2) })
        // Rows capitalise the stored lowercase names.
        assertEquals(listOf("Milk", "Millet"), rows(list).sorted())
        // The row shows the product's kcal per 100 g as stored.
        assertEquals("378", text(list.findViewHolderForAdapterPosition(rows(list).indexOf("Millet"))!!.itemView, R.id.textView53))
        addToDiary(f, "Millet", "150")

        val diary = { onIo { ParametrsDB_TEMP.getInstance()!!.listItemStat().getStatByDate(day(0))!! } }
        // tm is filled in once the row is stored, and it names the row's Firestore document in
        // "stat".
        idleUntil("the diary row") { diary().size == 1 && diary()[0].tm.isNotEmpty() }
        val row = diary()[0]
        // 150 g of millet at 378 kcal per 100 g is 567.0, and protein at 1.0 per 100 g is 1.5.
        assertEquals(listOf("millet", "150", "567.0", "1.5"), listOf(row.product, row.masa, row.kkal, row.protein))
        assertEquals("567.0", document("ann@mail", row.tm, "stat")!!["kkal"])
        a.onBackPressedDispatcher.onBackPressed()
        // Going back returns to the dashboard, which now counts the entry.
        dashboardShows(a, 567)

        // a second product adds to the day; a search without a match says so
        current(a).requireView().findViewById<View>(R.id.btAdd).performClick()
        idle()
        f = current(a)
        v = f.requireView()
        list = v.findViewById(R.id.recproduct)
        key(v, 'b') { rows(list).size == 4 }
        // "bu" matches only buckwheat.
        key(v, 'u', { found(1) && rows(list) == listOf("Buckwheat") })
        addToDiary(f, "Buckwheat", "100")
        idleUntil("the second row") { diary().size == 2 }
        // "buz" matches nothing: the count shows 0 and the list is empty.
        key(v, 'z', { found(0) && rows(list).isEmpty() })
        a.onBackPressedDispatcher.onBackPressed()
        dashboardShows(a, 910)     // 567.0 + 343.0
    }

    @Test
    fun dashboardCountsDownFromATypedProTarget() {
        // Turns on the pro settings with a typed target of 2000.5 kcal and a macro split.
        for ((k, v) in mapOf("proset" to "1", "eatkkalpro" to "2000.5", "prot_pro" to "30", "fat_pro" to "20", "carb_pro" to "50")) app.setPrefOff(k, v)
        val a = start()
        // The amount left must be 2000 minus what the eaten label shows; a non-numeric eaten label
        // gives -1, so the wait fails.
        idleUntil("what is left of 2000") { (current(a) as? MainFragment)?.view?.let {
            text(it, R.id.tvresultdaily) == app.getString(R.string.left) + "\n" + (2000 - (text(it, R.id.tv_eat).substringAfter("\n").toIntOrNull() ?: -1)) } == true }
    }

    @Test
    fun tabsListAllMineAndPopularProducts() {
        onIo {
            products().insetrProdList(listOf(food("b1", "buckwheat", "343", "base"), food("b2", "rice", "130", "base"),
                    food("m1", "oat bar", "350", "tagu")))
            // A diary entry for Rice places it on the popular tab.
            ParametrsDB_TEMP.getInstance()!!.listItemStat().insetrStat(StatisticKonstrExport().apply { product = "Rice"; date = "2026-01-01 08:00" })
        }
        val a = start()
        current(a).requireView().findViewById<View>(R.id.btAdd).performClick()
        idle()
        val f = current(a)
        assertTrue(f is SFoodFragment)
        val v = f.requireView()
        val list = v.findViewById<RecyclerView>(R.id.recproduct)
        val tabs = v.findViewById<TabLayout>(R.id.tabProduct)
        // The tabs are all products, the user's own products and popular products.
        assertEquals(3, tabs.tabCount)

        tabs.getTabAt(1)!!.select()
        // Only the "tagu" product appears on this tab.
        idleUntil("my products") { rows(list) == listOf("Oat bar") }
        // The found count is hidden on this tab.
        assertEquals(View.GONE, v.findViewById<View>(R.id.tv_finded).visibility)
        tabs.getTabAt(2)!!.select()
        idleUntil("the popular products") { rows(list) == listOf("Rice") }
        tabs.getTabAt(0)!!.select()
        // The all tab lists only base products, so the own oat bar is absent.
        idleUntil("all products") { rows(list).sorted() == listOf("Buckwheat", "Rice") }

        // a product's sheet, with its date picker, open while the screen rotates comes back once, with the product
        val name = rows(list)[0]
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
        (f.childFragmentManager.fragments.last() as AddProductFragment).requireView().findViewById<View>(R.id.bt_date_ew).performClick(); idle()
        // recreate rebuilds the activity as on a configuration change; the controller then holds
        // the new MainMenu.
        val b = Singletons.built.last().recreate().get() as MainMenu; idle()
        val sheets = (current(b) as SFoodFragment).childFragmentManager.fragments.filterIsInstance<AddProductFragment>()
        // Exactly one restored AddProductFragment must remain, still naming the same product.
        assertEquals(listOf(name), sheets.map { text(it.requireView(), R.id.tvNameProdAl) })
    }
}
