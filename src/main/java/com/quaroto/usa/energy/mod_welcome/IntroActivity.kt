/*
 * Drives a four-page onboarding screen that collects body and diet settings, shows the resulting
 * daily calorie and macro figures, and then opens the main menu. Moxy injects IntroPresenter. Each
 * picker opens a WheelFragment bottom sheet holding that presenter, and the chosen ResParametrs
 * comes back through updateValue. updateValue stores the value with setPref, and reloadView
 * repaints every label from the stored preferences, so the preferences rather than the views hold
 * the state. indexPage and isOkey track the flipper page and whether the last step is ready, and
 * the Next and back labels change them together.
 */
package com.quaroto.usa.energy.mod_welcome

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.arellomobile.mvp.MvpAppCompatActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.bs_frag.WheelFragment
import com.quaroto.usa.energy.fragments.BJU_fragment
import com.quaroto.usa.energy.ktln.GetNormaDayText
import com.quaroto.usa.energy.ktln.getCleanKKal
import com.quaroto.usa.energy.ktln.getDefTime
import com.quaroto.usa.energy.ktln.getKKalPro
import com.quaroto.usa.energy.ktln.getPref
import com.quaroto.usa.energy.ktln.getProcentBJU
import com.quaroto.usa.energy.ktln.height
import com.quaroto.usa.energy.ktln.hideKeyboard
import com.quaroto.usa.energy.ktln.isMetric
import com.quaroto.usa.energy.ktln.labMHeight
import com.quaroto.usa.energy.ktln.labMeasare
import com.quaroto.usa.energy.ktln.pushActivity
import com.quaroto.usa.energy.ktln.resetBodySettings
import com.quaroto.usa.energy.ktln.setLocaleNotRefresh
import com.quaroto.usa.energy.ktln.setPref
import com.quaroto.usa.energy.ktln.setupShowIDLay
import com.quaroto.usa.energy.ktln.showBottom
import com.quaroto.usa.energy.ktln.wantkg
import com.quaroto.usa.energy.ktln.weight
import com.quaroto.usa.energy.main_mode.MainMenu
import com.quaroto.usa.energy.main_mode.TypeFrag
import com.quaroto.usa.energy.mod_login.ResParametrs
import com.quaroto.usa.energy.old.threads.views.ui.main.TypeWriter
import com.quaroto.usa.energy.util.Network
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.quaroto.usa.energy.ktln.dieta
import com.quaroto.usa.energy.ktln.act
import com.quaroto.usa.energy.ktln.brd
import com.quaroto.usa.energy.ktln.reloadFormateBirday
import com.quaroto.usa.energy.ktln.sexInt
import com.quaroto.usa.energy.ktln.toCalendarFormatting
import com.quaroto.usa.energy.ktln.weight_del
import com.quaroto.usa.energy.ktln.weight_lb

class IntroActivity : MvpAppCompatActivity(), IntroView {
    /**
     * Index of the shown ViewFlipper child and of its picture in resImg; Next and back keep it
     * within 0 to 3.
     */
    private var indexPage: Int = 0
    /**
     * Set when the calorie total passed 300 on the last page; while set, Next opens MainMenu
     * instead of paging, and the back label clears it.
     */
    private var isOkey: Boolean = false
    private var isReady: Boolean = false

    @InjectPresenter
    lateinit var mainPresenter: IntroPresenter

    /**
     * Moxy calls this through IntroActivityPresentersBinder to create the presenter that fills
     * mainPresenter.
     */
    @ProvidePresenter
    fun providePresenter(): IntroPresenter {
        return IntroPresenter()
    }


    /**
     * One picture per page, indexed by indexPage, so it must keep four entries for pages 0 to 3.
     */
    val resImg = listOf(
        R.drawable.in_ham_weight, R.drawable.in_ham_dob,
        R.drawable.in_ham_int, R.drawable.in_ham_fin
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLocaleNotRefresh()
        setContentView(R.layout.intro_lay_act)
        val txBack = findViewById<TextView>(R.id.textView46)
        // The back label starts hidden because the screen opens on page 0.
        txBack.visibility = View.INVISIBLE
        val flipView = findViewById<ViewFlipper>(R.id.includeFlip)

        val tabMetric = findViewById<TabLayout>(R.id.tabMetric)
        val tabSex = findViewById<TabLayout>(R.id.tbSex)
        mainPresenter.addTabLSex(tabSex)

        // Shows the hamster prompt for the first setting still unset.
        txtHamster()





        // Tapping the background dismisses the keyboard.
        findViewById<ConstraintLayout>(R.id.strtlay).setOnClickListener { v -> v.hideKeyboard() }

        Log.i("mAuwwth43s", "flipView " + findViewById<TabLayout>(R.id.tabMetric))
        reloadView()
        // After reloadView selects the stored units, so that selection does not reset the body values.
        mainPresenter.addTabLMass(tabMetric)
        findViewById<ImageView>(R.id.imHamsterIntro).setImageResource(resImg[0])

        // Each wheel button opens a bottom sheet under the same tag, with a WheelFragment seeded
        // by the current value (or "0" for activity and diet), and the fragment answers through
        // mainPresenter.
        findViewById<Button>(R.id.btActW).setOnClickListener{view->
            Log.i("mAuwwth43s", "flipView " + view)
            supportFragmentManager.showBottom(
                TypeFrag.WheelBar.path,
                WheelFragment(ResParametrs.Activity("0"), mainPresenter)
            )

        }
        findViewById<Button>(R.id.button356_).setOnClickListener{
            supportFragmentManager.showBottom(
                TypeFrag.WheelBar.path,
                WheelFragment(ResParametrs.Dieta("0"), mainPresenter)
            )
        }
        findViewById<TextView>(R.id.tvHeightWel).setOnClickListener {
            supportFragmentManager.showBottom(
                TypeFrag.WheelBar.path,
                WheelFragment(ResParametrs.Height(height()), mainPresenter)
            )

        }
        findViewById<TextView>(R.id.labelMetrWel).setOnClickListener {
            supportFragmentManager.showBottom(
                TypeFrag.WheelBar.path,
                WheelFragment(ResParametrs.WantWeight(wantkg()), mainPresenter)
            )

        }
        findViewById<TextView>(R.id.btMyWeightWel).setOnClickListener {
            supportFragmentManager.showBottom(
                TypeFrag.WheelBar.path,
                WheelFragment(ResParametrs.MyWeight(weight()), mainPresenter)
            )

        }
        // The birthday uses a date dialog instead of a wheel.
        findViewById<Button>(R.id.btBrdW).setOnClickListener {
            getBrd()

        }


        findViewById<TextView>(R.id.btNextIntro).setOnClickListener {
            val flipView = findViewById<ViewFlipper>(R.id.includeFlip)

            val currentView = flipView.currentView
            Log.i("btNextIntro", "onCreate: ${currentView.id}")
            // Second press on the last page: once isOkey is set and getCleanKKal is above 10,
            // MainMenu opens and finish closes the intro so back does not return to it.
            if (isOkey && indexPage == 3 && getCleanKKal()>10 ) {
                pushActivity(Intent(this, MainMenu::class.java))
                finish()
                return@setOnClickListener
            }



            // First press on the last page stays there and shows getCleanKKal. Above 300, Next
            // becomes the start button; otherwise Next is hidden and the back label is the only
            // way out.
            if (indexPage == 3 && !isOkey) {
                val txViewIn = findViewById<TextView>(R.id.tvKkalIntro)
                txViewIn.text = getCleanKKal().toString()
                if (getCleanKKal()>300) {
                    isOkey = true
                    val textView46 = findViewById<TextView>(R.id.btNextIntro)
                    textView46.text = getString(R.string.lets_start)
                } else {
                    findViewById<TextView>(R.id.btNextIntro).visibility = View.INVISIBLE
                }

            } else {
                // Advances one page. From page 3 it wraps to 0, which is reached only when isOkey
                // is set but getCleanKKal is 10 or less.
                indexPage = if (indexPage < 3) indexPage + 1 else 0
                flipView.displayedChild = indexPage
                findViewById<ImageView>(R.id.imHamsterIntro).setImageResource(resImg[indexPage])
            }


            // Runs after every press, even when the page did not change, so a press while lay_4 is
            // shown repeats its work.
            when (flipView.currentView.id) {

                R.id.lay_1 -> {
                    Log.i("flipView3", "lay_1 ")
                }

                R.id.lay_2 -> {
                    Log.i("flipView3", "lay_2 ")
                }

                R.id.lay_3 -> {
                    Log.i("flipView3", "lay_3 ")
                }

                R.id.lay_4 -> {
                    Log.i("flipView3", "lay_4 ")


                    // Shows getKKalPro here, which overwrites the getCleanKKal value written above
                    // when the press stayed on the last page; the macro rows are filled only when
                    // the total passes 300.
                    val txViewIn = findViewById<TextView>(R.id.tvKkalIntro)
                    txViewIn.text = getKKalPro().toString()
                    if (getCleanKKal()>300) {
                        isOkey = true
                        val textView46 = findViewById<TextView>(R.id.btNextIntro)
                        textView46.text = getString(R.string.lets_start)
                        setBJU()
                    } else {
                        findViewById<TextView>(R.id.btNextIntro).visibility = View.INVISIBLE
                    }

                }

            }
            // The back label is hidden on page 0, where there is nothing to go back to.
            if (indexPage == 0) {

                findViewById<TextView>(R.id.textView46).visibility = View.INVISIBLE
            } else {
                findViewById<TextView>(R.id.textView46).visibility = View.VISIBLE
            }

        }

        // Shows BJU_fragment inside lay_intro for editing the macro split.
        findViewById<Button>(R.id.btEditW).setOnClickListener {
            supportFragmentManager.setupShowIDLay(
                TypeFrag.BJU.path,
                BJU_fragment(),
                R.id.lay_intro,
                false
            )
        }


        findViewById<TextView>(R.id.textView46).setOnClickListener(View.OnClickListener {
            findViewById<TextView>(R.id.btNextIntro).visibility = View.VISIBLE
            // Steps back one page, never below 0, and resets the last-page state: isOkey is
            // cleared and Next is shown again with its normal label.
            indexPage = if (indexPage > 0) indexPage - 1 else 0
            isOkey = false
            findViewById<TextView>(R.id.btNextIntro).text = getString(R.string.next)
            findViewById<ImageView>(R.id.imHamsterIntro).setImageResource(resImg[indexPage])
            flipView.displayedChild = indexPage
            findViewById<TextView>(R.id.textView46).visibility = if (indexPage == 0) View.INVISIBLE else View.VISIBLE
        })

        // Fetches the default time off the main thread and passes it to Network.saveDefTime only
        // when it is not null; lifecycleScope cancels the work if the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            getDefTime()?.let { Network.saveDefTime(it) }
        }

    }

    /**
     * Fills the protein, fat and carb rows. The amount list is read in the order 0, 2, 1 for those
     * rows, while the percent list is read in the order 0, 1, 2.
     */
    private fun setBJU() {
        val textday = GetNormaDayText()
        Log.i("setBJU", ": ${textday?.size}")
        findViewById<TextView>(R.id.textViewPr).text = textday?.get(0).toString()
        findViewById<TextView>(R.id.textViewFt).text = textday?.get(2).toString()
        findViewById<TextView>(R.id.textViewCr).text = textday?.get(1).toString()
        val textprocent = getProcentBJU()

        findViewById<TextView>(R.id.textViewPr_pr).text = textprocent[0].toString() + " %"
        findViewById<TextView>(R.id.textViewFt_pr).text = textprocent[1].toString() + " %"
        findViewById<TextView>(R.id.textViewCr_pr).text = textprocent[2].toString() + " %"

    }


    /**
     * Repaints every input label from the stored preferences; a stored "0" means unset and shows
     * the prompt string instead.
     */
    private fun reloadView() {


        Log.i("weight_lb", "Weight " + weight_del())

        // Selects the tabs that match the stored units and sex, with tab 0 meaning metric.
        findViewById<TabLayout>(R.id.tabMetric).getTabAt(if (isMetric) 0 else 1)?.select()
        findViewById<TabLayout>(R.id.tbSex).getTabAt(sexInt())?.select()


        findViewById<Button>(R.id.btBrdW).text =
            if (reloadFormateBirday().isNullOrEmpty()) getString(R.string.my_brd) else reloadFormateBirday()
        // Diet and activity are stored 1-based with 0 meaning unset, hence the minus one into the
        // string arrays; for example, dieta 2 shows diet_array[1].
        if (dieta() != 0) {
            Log.i("Dietaqw", "sex " + dieta())
            findViewById<Button>(R.id.button356_).text = resources.getStringArray(
                R.array.diet_array
            )[(dieta() - 1)]
        }
        val arrayAdapter: Array<String> = resources.getStringArray(R.array.activ_array)
        val actIndex = getPref("act").toInt()
        val resText =
            if ((actIndex == 0)) getString(R.string.activ) else arrayAdapter[(actIndex - 1)]
        findViewById<Button>(R.id.btActW).text = resText

        // Weights pass through weight_lb when the units are not metric, while height is shown as
        // stored, followed by labMHeight.
        findViewById<TextView>(R.id.btMyWeightWel).text =
            if (weight() == "0") getString(R.string.my_weight) else (if (isMetric) weight() else weight_lb()) + labMeasare()
        findViewById<TextView>(R.id.labelMetrWel).text =
            if (wantkg() == "0") getString(R.string.wantresult) else (if (isMetric) wantkg() else weight_lb(wantkg())) + labMeasare()
        findViewById<TextView>(R.id.tvHeightWel).text =
            if (height() == "0") getString(R.string.my_height) else height() + labMHeight()

    }

    override fun updateValue(value: String) {

    }

    /**
     * Stores a picked value under its matching preference key. The reloadView at the end then
     * repaints, so the branches that call reloadView themselves repaint twice.
     */
    override fun updateValue(res: ResParametrs) {
        Log.i("2lueqq", "Weight " + res)
        when (res) {

            is ResParametrs.WantWeight -> {
                setPref("wantkg", res.wantWeight)
                reloadView()
            }
            is ResParametrs.Height -> {
                setPref("height", res.height)
                reloadView()
            }
            is ResParametrs.MyWeight -> {
                setPref("weight", res.weight)
                reloadView()
            }
            is ResParametrs.Metric -> {

                // Switching units clears the stored body values before saving the new unit, so
                // numbers in the old unit are not shown under the new label.
                resetBodySettings()
                setPref("mass", res.metricId)
                reloadView()
            }
            is ResParametrs.Activity -> {
                setPref("act", res.id)
                Log.i("updateValueqq", "act " + res.id)

            }
            is ResParametrs.Brd -> {
                setPref("brd", res.brd)

            }
            is ResParametrs.Dieta -> {
                setPref("dieta", res.id)
                Log.i("updsq", "dieta " + res.id)
            }
            is ResParametrs.Sex -> {
                // Sex value "0" is stored as "women", and anything else as "men".
                setPref("sex", if (res.sex == "0") "women" else "men")
            }
        }

        reloadView()
    }

    override fun refresh() {
        txtHamster()
    }


    /**
     * Shows a DatePickerDialog whose content is replaced by the inflated date_picker view, so the
     * date is read from that picker rather than from the listener arguments.
     */
    private fun getBrd() {
        val factory = layoutInflater
        val myview: View = factory.inflate(R.layout.date_picker, null)
        val picker: DatePicker = myview.findViewById(R.id.dtpicker)
        val brded = brd()
        // A stored birthday in "yyyy-MM-dd HH:mm" seeds the picker. "0" means none, and the picker
        // then starts at 16 July 1988, since Calendar months count from 0.
        if (brded != "0") {
            val calendar = brded.toCalendarFormatting("yyyy-MM-dd HH:mm")
            picker.init(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                null
            )
        } else {
            picker.init(1988, 6, 16, null)
        }



        val dateDia: DatePickerDialog =
            DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _: DatePicker, _: Int, _: Int, _: Int ->

                val cal = Calendar.getInstance()
                val day = picker.dayOfMonth
                val month = picker.month
                val year = picker.year
                // Sets year, month and day only; hour and minute stay at the current clock time,
                // so the stored string carries them.
                cal[year, month] = day
                picker.init(year, month, day, null)

                val brdtimedate = SimpleDateFormat("yyyy-MM-dd HH:mm")
                val brdtimedate2 = SimpleDateFormat("dd MMMM yyyy")
                val ttmm = brdtimedate.format(cal.time).toCalendarFormatting("yyyy-MM-dd HH:mm")
                setPref("brd", brdtimedate.format(cal.time))

                findViewById<Button>(R.id.btBrdW).text = reloadFormateBirday()
                // Refreshes the prompt, since the birthday may have been the first missing
                // setting.
                txtHamster()
            }, 1988, 6, 16
            )
        dateDia.setCanceledOnTouchOutside(true)
        dateDia.setView(myview)
        dateDia.setTitle(resources.getString(R.string.set_my_brd))
        dateDia.show()
        // Moves the dialog's own built-in picker to the default date after showing.
        dateDia.datePicker.updateDate(1988, 6, 16)
    }
    /**
     * Shows the txt_intro prompt for the first unset value, checked in the order weight, target
     * weight, height, birthday, activity, diet (indices 0 to 5), or index 6 once all are set.
     */
    private fun txtHamster(){
        when {

            weight() == "0" -> {
                findViewById<TypeWriter>(R.id.tvHamsterIntro).text = resources.getStringArray(R.array.txt_intro)[0]
            }
            wantkg() == "0" -> {
               findViewById<TypeWriter>(R.id.tvHamsterIntro).text = resources.getStringArray(R.array.txt_intro)[1]
            }
            height() == "0" -> {
                findViewById<TypeWriter>(R.id.tvHamsterIntro).text = resources.getStringArray(R.array.txt_intro)[2]
            }
            brd() == "0" -> {
                findViewById<TypeWriter>(R.id.tvHamsterIntro).text = resources.getStringArray(R.array.txt_intro)[3]
            }
            act() == 0 -> {
                findViewById<TypeWriter>(R.id.tvHamsterIntro).text = resources.getStringArray(R.array.txt_intro)[4]
            }
            dieta() == 0 -> {
                findViewById<TypeWriter>(R.id.tvHamsterIntro).text = resources.getStringArray(R.array.txt_intro)[5]
            }
            else -> findViewById<TypeWriter>(R.id.tvHamsterIntro).text =
                resources.getStringArray(R.array.txt_intro)[6]

        }


    }
}
