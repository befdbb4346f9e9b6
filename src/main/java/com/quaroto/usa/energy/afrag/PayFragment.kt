/*
 * Builds a screen where the user picks or buys one of several characters. When the view is
 * created, setupView reads the active character (pers), whether the bundle is owned (isAll) and
 * which characters are bought (isPay) from context extensions. It then sets button labels, images,
 * tints and text colours, taking prices from the skuDetails held by the activity-scoped MDModel. A
 * button tap either starts a purchase through model.pay with the matching SKU, or stores the
 * character under the "active_hamster" preference and runs setupView again so the screen shows the
 * new choice. setupView needs the inflated view, so it can only run after onCreateView.
 */
package com.quaroto.usa.energy.afrag

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateViewModelFactory
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.amodel.MDModel
import com.quaroto.usa.energy.ktln.findSku
import com.quaroto.usa.energy.ktln.isAll
import com.quaroto.usa.energy.ktln.isPay
import com.quaroto.usa.energy.ktln.pers
import com.quaroto.usa.energy.ktln.setPref
import com.quaroto.usa.energy.ktln.tint

/**
 * Holds no state of its own beyond the shared model, so every redraw rereads the stored
 * preferences.
 */
class PayFragment : Fragment() {

    /**
     * newInstance takes no arguments, so it only wraps the constructor.
     */
    companion object {
        @JvmStatic
        fun newInstance() = PayFragment()
    }


    /**
     * Scoped to the activity, so fragments in the same activity share one MDModel, including its
     * skuDetails and pay. The factory is built lazily on first access, so the property must not be
     * read before the fragment is attached.
     */
    private val model: MDModel by activityViewModels {
        SavedStateViewModelFactory(
            requireActivity().application,
            requireActivity()
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Redraws the whole screen from the current state and can be called any number of times. Every
     * click handler that changes the active character calls it again. It uses requireView, so it
     * throws if it runs before onCreateView returns a view or after that view is destroyed.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setupView() {
        val activePers = requireContext().pers()

        when (activePers) {
            BtPersState.Raccoon -> {
            }
            BtPersState.Hamster -> {

            }
            BtPersState.Sport_pers -> {

            }
            BtPersState.Squril -> {

            }
            BtPersState.All -> {
            }
            BtPersState.Pig -> {
            }
        }

        requireView().findViewById<ImageView>(R.id.imageView123).setOnClickListener {

        }

        // The bundle button is hidden with INVISIBLE rather than GONE, so it still takes up its
        // place in the layout.
        val button8: Button = requireView().findViewById(R.id.btAllpers)

        button8.visibility = if (requireContext().isAll()) View.INVISIBLE else View.VISIBLE

        // Without the bundle, only the five labels are set. The active character reads installed
        // and every other one reads installing; for example, with Pig active, btPig says installed
        // and the other four say installing.
        if (!requireContext().isAll()) {
            val button1: Button = requireView().findViewById(R.id.btHamster)
            button1.text = resources.getString(if (requireContext().pers() == BtPersState.Hamster) R.string.installed else R.string.installing)
            val button2: Button = requireView().findViewById(R.id.btRaccoon)
            button2.text = resources.getString(if (requireContext().pers() == BtPersState.Raccoon) R.string.installed else R.string.installing)
            val button3: Button = requireView().findViewById(R.id.btPig)
            button3.text = resources.getString(if (requireContext().pers() == BtPersState.Pig) R.string.installed else R.string.installing)
            val button4: Button = requireView().findViewById(R.id.btSpHamster)
            button4.text = resources.getString(if (requireContext().pers() == BtPersState.Sport_pers) R.string.installed else R.string.installing)
            val button5: Button = requireView().findViewById(R.id.btSquril)
            button5.text = resources.getString(if (requireContext().pers() == BtPersState.Squril) R.string.installed else R.string.installing)
        } else {
            // With the bundle owned, each character below gets an active or inactive picture, tint
            // and text colour, chosen by comparing pers() with that character.
            requireView().findViewById<Button>(R.id.btHamster).text =
                resources.getString(if (requireContext().pers() == BtPersState.Hamster) R.string.installed else R.string.installing)
            // "#00000000" has alpha 0, so the Raccoon button gets a fully transparent background.
            // Its text colour set just below is overwritten further down.
            requireView().findViewById<Button>(R.id.btRaccoon).setBackgroundColor(
                Color.parseColor(
                    "#00000000"
                )
            )
            requireView().findViewById<Button>(R.id.btRaccoon)
                .setTextColor(Color.parseColor("#017d7f"))

            requireView().findViewById<ImageView>(R.id.imageHamster)
                .setImageResource(if (requireContext().pers() == BtPersState.Hamster) R.drawable.hamster_default_pay_active else R.drawable.hamster_default_pay_disactive)
            requireView().findViewById<ImageView>(R.id.imageRacoon)
                .setImageResource(if (requireContext().pers() == BtPersState.Raccoon) R.drawable.raccoon_pay_active else R.drawable.raccoon_pay_disactive)
            requireView().findViewById<ImageView>(R.id.imagePig)
                .setImageResource(if (requireContext().pers() == BtPersState.Pig) R.drawable.pig_pay_active else R.drawable.pig_pay_disactive)
            requireView().findViewById<ImageView>(R.id.imageSportHamster)
                .setImageResource(if (requireContext().pers() == BtPersState.Sport_pers) R.drawable.hamster_sport_pay_active else R.drawable.hamster_sport_pay_disactive)
            requireView().findViewById<ImageView>(R.id.imageSquirel)
                .setImageResource(if (requireContext().pers() == BtPersState.Squril) R.drawable.squirrel_pay_active else R.drawable.squirrel_pay_disactive)

            // The active character's button is tinted transparent and every other one gets
            // colorAccent. Raccoon is not tinted here and relies on the transparent background set
            // above.
            requireContext().tint(
                requireView().findViewById<Button>(R.id.btHamster),
                if (requireContext().pers() == BtPersState.Hamster) R.color.transparent else R.color.colorAccent
            )
            requireContext().tint(
                requireView().findViewById<Button>(R.id.btPig),
                if (requireContext().pers() == BtPersState.Pig) R.color.transparent else R.color.colorAccent
            )
            requireContext().tint(
                requireView().findViewById<Button>(R.id.btSpHamster),
                if (requireContext().pers() == BtPersState.Sport_pers) R.color.transparent else R.color.colorAccent
            )
            requireContext().tint(
                requireView().findViewById<Button>(R.id.btSquril),
                if (requireContext().pers() == BtPersState.Squril) R.color.transparent else R.color.colorAccent
            )

            // The active character's text uses #027B81 and all others use white, pairing with the
            // transparent and accent tints chosen above.
            requireView().findViewById<Button>(R.id.btRaccoon).setTextColor(
                Color.parseColor(
                    if (requireContext().pers() == BtPersState.Raccoon) "#027B81" else "#ffffff"
                )
            )

            requireView().findViewById<Button>(R.id.btHamster).setTextColor(
                Color.parseColor(
                    if (requireContext().pers() == BtPersState.Hamster) "#027B81" else "#ffffff"
                )
            )

            requireView().findViewById<Button>(R.id.btPig).setTextColor(
                Color.parseColor(
                    if (requireContext().pers() == BtPersState.Pig) "#027B81" else "#ffffff"
                )
            )
            requireView().findViewById<Button>(R.id.btSpHamster).setTextColor(
                Color.parseColor(
                    if (requireContext().pers() == BtPersState.Sport_pers) "#027B81" else "#ffffff"
                )
            )
            requireView().findViewById<Button>(R.id.btSquril).setTextColor(
                Color.parseColor(
                    if (requireContext().pers() == BtPersState.Squril) "#027B81" else "#ffffff"
                )
            )

            // Bought characters show their install state, the others show their price
            if (requireContext().isPay(
                    BtPersState.Raccoon
                )
            ) requireView().findViewById<Button>(R.id.btRaccoon).text =
                resources.getString(if (requireContext().pers() == BtPersState.Raccoon) R.string.installed else R.string.installing) else requireView().findViewById<Button>(R.id.btRaccoon).text =
                model.skuDetails?.findSku(BtPersState.Raccoon)?.price.toString()
            // Follows the same rule as Raccoon. If skuDetails or the matching SKU is null, price
            // is null and toString() puts the text "null" on the button.
            if (requireContext().isPay(BtPersState.Pig))
                requireView().findViewById<Button>(R.id.btPig).text =
                    resources.getString(if (requireContext().pers() == BtPersState.Pig) R.string.installed else R.string.installing) else requireView().findViewById<Button>(R.id.btPig).text =
                model.skuDetails?.findSku(BtPersState.Pig)?.price.toString()
            if (requireContext().isPay(
                    BtPersState.Sport_pers
                )
            ) requireView().findViewById<Button>(R.id.btSpHamster).text =
                resources.getString(if (requireContext().pers() == BtPersState.Sport_pers) R.string.installed else R.string.installing) else requireView().findViewById<Button>(R.id.btSpHamster).text =
                model.skuDetails?.findSku(BtPersState.Sport_pers)?.price.toString()
            if (requireContext().isPay(
                    BtPersState.Squril
                )
            ) requireView().findViewById<Button>(R.id.btSquril).text =
                resources.getString(if (requireContext().pers() == BtPersState.Squril) R.string.installed else R.string.installing) else requireView().findViewById<Button>(R.id.btSquril).text =
                model.skuDetails?.findSku(BtPersState.Squril)?.price.toString()
            // The bundle price is read from the same skuDetails through findSku.
            button8.text = model.skuDetails?.findSku(BtPersState.All)?.price.toString()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.pay_lay, container, false)
    }

    /**
     * Carries the same API level as setupView because it calls it.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any listener is attached, so the first draw uses only the stored state.
        setupView()

        // Stores Hamster without redrawing. The listener set further down on the same button
        // replaces this one, because a view holds a single click listener.
        requireView().findViewById<Button>(R.id.btHamster).setOnClickListener {
            requireContext().setPref("active_hamster", BtPersState.Hamster.str)
        }

        // If Raccoon is not bought, a tap starts a purchase with its SKU; when skuDetails or the
        // SKU is null, the tap does nothing. If it is bought, the tap stores it as active and
        // redraws.
        requireView().findViewById<Button>(R.id.btRaccoon).setOnClickListener {
            if (!requireContext().isPay(
                    BtPersState.Raccoon
                )
            )
                model.skuDetails?.findSku(BtPersState.Raccoon)?.let { model.pay(it) } else {
                requireContext().setPref("active_hamster", BtPersState.Raccoon.str)
                setupView()
            }
        }
        // Hamster has no isPay check, so it can always be chosen. This listener replaces the
        // earlier one and also redraws the screen.
        requireView().findViewById<Button>(R.id.btHamster).setOnClickListener {
            requireContext().setPref("active_hamster", BtPersState.Hamster.str)
            setupView()
        }
        // Pig follows the Raccoon pattern. After model.pay the screen is not redrawn here, so the
        // labels change only on the next setupView call.
        requireView().findViewById<Button>(R.id.btPig).setOnClickListener {
            if (!requireContext().isPay(BtPersState.Pig))
                model.skuDetails?.findSku(BtPersState.Pig)?.let { model.pay(it) } else {
                requireContext().setPref("active_hamster", BtPersState.Pig.str)
                setupView()
            }
        }
        // Squirrel uses the same buy-or-select branch, written with braces.
        requireView().findViewById<Button>(R.id.btSquril).setOnClickListener {


            if (!requireContext().isPay(BtPersState.Squril)) {
                model.skuDetails?.findSku(BtPersState.Squril)?.let { model.pay(it) }

            } else {
                requireContext().setPref("active_hamster", BtPersState.Squril.str)
                setupView()
            }
        }
        // The sport character uses the same buy-or-select branch, with the key
        // BtPersState.Sport_pers.
        requireView().findViewById<Button>(R.id.btSpHamster).setOnClickListener {
            if (!requireContext().isPay(BtPersState.Sport_pers))
                model.skuDetails?.findSku(BtPersState.Sport_pers)?.let { model.pay(it) } else {
                requireContext().setPref("active_hamster", BtPersState.Sport_pers.str)
                setupView()
            }
        }
        // The bundle button only buys. Once isAll is true, a tap does nothing and no character is
        // selected.
        requireView().findViewById<Button>(R.id.btAllpers).setOnClickListener {
            if (!requireContext().isAll())
                model.skuDetails?.findSku(BtPersState.All)?.let { model.pay(it) }
        }


    }


}
