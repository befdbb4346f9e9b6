/*
 * Shows a screen for choosing one of five characters, each named by a BtPersState value, and for
 * buying the ones not yet owned. onViewCreated first draws the screen through setupView and then
 * wires the buttons. setupView reads the current choice with pers() and the ownership flags
 * isAll() and isPay(), then styles each button and picture from them. Tapping an owned character
 * writes its str under the "active_hamster" preference and calls setupView again, so the next
 * pers() read shows the new choice. Tapping an unowned one looks up its SKU in
 * presenter.skuDetails and passes it to presenter.viewState.pay.
 */
package com.quaroto.usa.energy.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.afrag.BtPersState
import com.quaroto.usa.energy.ktln.findSku
import com.quaroto.usa.energy.ktln.isAll
import com.quaroto.usa.energy.ktln.isPay
import com.quaroto.usa.energy.ktln.pers
import com.quaroto.usa.energy.ktln.setPref
import com.quaroto.usa.energy.ktln.tint
import com.quaroto.usa.energy.main_mode.MainMenuPresenter

/**
 * The presenter is held for the fragment's lifetime: skuDetails supplies the SKUs and prices, and
 * viewState receives the back and pay requests.
 */
class PayFragment(val presenter: MainMenuPresenter) : Fragment() {

    /**
     * Reads the stored state again on each call, so calling it after a preference change redraws
     * the screen. Every step goes through requireView(), which throws unless the view from
     * onCreateView currently exists.
     */
    private fun setupView() {
        val state = requireContext().pers()
        when (state) {
            BtPersState.Hamster -> {

            }
            BtPersState.Raccoon -> {

            }
            BtPersState.Pig -> {

            }
            BtPersState.Sport_pers -> {

            }
            BtPersState.Squril -> {

            }
            else -> {

            }


        }
        // The back image's listener is set again on each redraw, replacing the previous one; going
        // back is left to the presenter's view state.
        requireView().findViewById<ImageView>(R.id.imageView123).setOnClickListener {
            presenter.viewState.backStack()
        }
        // An INVISIBLE view takes no taps, so the buy-all button cannot be used once isAll() is
        // true.
        requireView().findViewById<Button>(R.id.btAllpers).visibility =
            if (requireContext().isAll()) View.INVISIBLE else View.VISIBLE
        // Without the all-owned flag, only the five labels change: the button matching pers() gets
        // the installed string and the rest get the installing string. Images, tints, colors and
        // prices stay as the layout or an earlier call left them, and the return skips the else
        // branch.
        if (!requireContext().isAll()) {
            requireView().findViewById<Button>(R.id.btHamster).text =
                resources.getString(
                    if (requireContext().pers() == BtPersState.Hamster)
                        R.string.installed
                    else
                        R.string.installing
                )
            requireView().findViewById<Button>(R.id.btRaccoon).text =
                resources.getString(
                    if (requireContext().pers() == BtPersState.Raccoon)
                        R.string.installed
                    else
                        R.string.installing
                )
            requireView().findViewById<Button>(R.id.btPig).text =
                resources.getString(
                    if (requireContext().pers() == BtPersState.Pig)
                        R.string.installed
                    else
                        R.string.installing
                )
            requireView().findViewById<Button>(R.id.btSpHamster).text =
                resources.getString(
                    if (requireContext().pers() == BtPersState.Sport_pers)
                        R.string.installed
                    else
                        R.string.installing
                )
            requireView().findViewById<Button>(R.id.btSquril).text =
                resources.getString(
                    if (requireContext().pers() == BtPersState.Squril)
                        R.string.installed
                    else
                        R.string.installing
                )


            return
        } else {
            // With everything owned, each character is styled from the current choice. For
            // example, if pers() is Pig, the pig image gets its active drawable, the pig button
            // gets the transparent tint and the "#027B81" text color, and the other characters get
            // their inactive drawables, colorAccent tints and "#ffffff" text.
            requireView().findViewById<Button>(R.id.btHamster).text =
                resources.getString(
                    if (requireContext().pers() == BtPersState.Hamster)
                        R.string.installed
                    else
                        R.string.installing
                )
            // The raccoon button gets a direct background color instead of a tint, which is why
            // the tint calls below leave it out.
            requireView().findViewById<Button>(R.id.btRaccoon)
                .setBackgroundColor(Color.parseColor("#00000000"))
            requireView().findViewById<Button>(R.id.btRaccoon).setTextColor(
                Color.parseColor("#017d7f")
            )

            requireView().findViewById<ImageView>(R.id.imageHamster)
                .setImageResource((if (requireContext().pers() == BtPersState.Hamster)
                    R.drawable.hamster_default_pay_active
                else
                    R.drawable.hamster_default_pay_disactive))
            requireView().findViewById<ImageView>(R.id.imageRacoon)
                .setImageResource((if (requireContext().pers() == BtPersState.Raccoon)
                    R.drawable.raccoon_pay_active
                else
                    R.drawable.raccoon_pay_disactive))
            requireView().findViewById<ImageView>(R.id.imagePig)
                .setImageResource((if (requireContext().pers() == BtPersState.Pig)
                    R.drawable.pig_pay_active
                else
                    R.drawable.pig_pay_disactive))
            requireView().findViewById<ImageView>(R.id.imageSportHamster)
                .setImageResource((if (requireContext().pers() == BtPersState.Sport_pers)
                    R.drawable.hamster_sport_pay_active
                else
                    R.drawable.hamster_sport_pay_disactive))
            requireView().findViewById<ImageView>(R.id.imageSquirel)
                .setImageResource((if (requireContext().pers() == BtPersState.Squril)
                    R.drawable.squirrel_pay_active
                else
                    R.drawable.squirrel_pay_disactive))



            // tint receives transparent for the current choice and colorAccent for each other
            // button.
            requireContext().tint(
                requireView().findViewById<Button>(R.id.btHamster),
                if (requireContext().pers() == BtPersState.Hamster)
                    R.color.transparent
                else
                    R.color.colorAccent
            )
            requireContext().tint(
                requireView().findViewById<Button>(R.id.btPig),
                if (requireContext().pers() == BtPersState.Pig)
                    R.color.transparent
                else
                    R.color.colorAccent
            )
            requireContext().tint(
                requireView().findViewById<Button>(R.id.btSpHamster),
                if (requireContext().pers() == BtPersState.Sport_pers)
                    R.color.transparent
                else
                    R.color.colorAccent
            )
            requireContext().tint(
                requireView().findViewById<Button>(R.id.btSquril),
                if (requireContext().pers() == BtPersState.Squril)
                    R.color.transparent
                else
                    R.color.colorAccent
            )



            // This call runs after the earlier raccoon text color, so its value is the one the
            // raccoon button keeps. Like the other four, it depends on whether raccoon is the
            // current choice.
            requireView().findViewById<Button>(R.id.btRaccoon).setTextColor(
                Color.parseColor(
                    (if (requireContext().pers() == BtPersState.Raccoon) "#027B81" else "#ffffff")
                )
            )


            requireView().findViewById<Button>(R.id.btHamster).setTextColor(
                Color.parseColor((if (requireContext().pers() == BtPersState.Hamster) "#027B81" else "#ffffff"))
            )
            requireView().findViewById<Button>(R.id.btPig).setTextColor(
                Color.parseColor((if (requireContext().pers() == BtPersState.Pig) "#027B81" else "#ffffff"))
            )
            requireView().findViewById<Button>(R.id.btSpHamster).setTextColor(
                Color.parseColor((if (requireContext().pers() == BtPersState.Sport_pers) "#027B81" else "#ffffff"))
            )
            requireView().findViewById<Button>(R.id.btSquril).setTextColor(
                Color.parseColor((if (requireContext().pers() == BtPersState.Squril) "#027B81" else "#ffffff"))
            )



            // Each of these four characters has its own purchase. An owned one shows the installed
            // or installing label, as the hamster does, and an unowned one shows its SKU price. If
            // skuDetails is null or findSku returns null, the ?. chain yields null and toString()
            // turns it into the text "null".
            if (requireContext().isPay(BtPersState.Raccoon)) {
                requireView().findViewById<Button>(R.id.btRaccoon).text =
                    resources.getString(
                        if (requireContext().pers() == BtPersState.Raccoon)
                            R.string.installed
                        else
                            R.string.installing
                    )
            } else {
                requireView().findViewById<Button>(R.id.btRaccoon).text =
                    presenter.skuDetails?.findSku(BtPersState.Raccoon)?.price.toString()
            }
            if (requireContext().isPay(BtPersState.Pig)) {
                requireView().findViewById<Button>(R.id.btPig).text =
                    resources.getString(
                        if (requireContext().pers() == BtPersState.Pig)
                            R.string.installed
                        else
                            R.string.installing
                    )
            } else {
                requireView().findViewById<Button>(R.id.btPig).text =
                    presenter.skuDetails?.findSku(BtPersState.Pig)?.price.toString()
            }
            if (requireContext().isPay(BtPersState.Sport_pers)) {
                requireView().findViewById<Button>(R.id.btSpHamster).text =
                    resources.getString(
                        if (requireContext().pers() == BtPersState.Sport_pers)
                            R.string.installed
                        else
                            R.string.installing
                    )
            } else {
                requireView().findViewById<Button>(R.id.btSpHamster).text =
                    presenter.skuDetails?.findSku(BtPersState.Sport_pers)?.price.toString()
            }
            if (requireContext().isPay(BtPersState.Squril)) {
                requireView().findViewById<Button>(R.id.btSquril).text =
                    resources.getString(
                        if (requireContext().pers() == BtPersState.Squril)
                            R.string.installed
                        else
                            R.string.installing
                    )
            } else {
                requireView().findViewById<Button>(R.id.btSquril).text =
                    presenter.skuDetails?.findSku(BtPersState.Squril)?.price.toString()
            }


            requireView().findViewById<Button>(R.id.btAllpers).text =
                presenter.skuDetails?.findSku(BtPersState.All)?.price.toString()

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.pay_lay, container, false)


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupView runs before the listeners are attached. The button listeners survive later
        // setupView calls because setupView changes only the buttons' text, colors and visibility.
        setupView()
        requireView().findViewById<Button>(R.id.btHamster)
            .setOnClickListener {
                requireContext().setPref("active_hamster", BtPersState.Hamster.str)
            }
        requireView().findViewById<Button>(R.id.btRaccoon)
            .setOnClickListener {
                // An unowned raccoon starts a purchase. If the SKU list is not loaded or has no
                // raccoon entry, ?.let does nothing, and this branch does not redraw. An owned
                // raccoon becomes the active choice and is redrawn at once.
                if (!requireContext().isPay(BtPersState.Raccoon)) {
                    presenter.skuDetails?.findSku(BtPersState.Raccoon)
                        ?.let { presenter.viewState.pay(it) }
                } else {
                    requireContext().setPref("active_hamster", BtPersState.Raccoon.str)
                    setupView()
                }

            }
        // A view keeps one click listener, so this handler is the one that runs on a hamster tap.
        // Hamster has no ownership check: the tap always stores the choice and redraws.
        requireView().findViewById<Button>(R.id.btHamster)
            .setOnClickListener {
                requireContext().setPref("active_hamster", BtPersState.Hamster.str)
                setupView()
            }
        requireView().findViewById<Button>(R.id.btPig)
            .setOnClickListener {
                // Same buy-or-select rule as the raccoon button, applied to Pig.
                if (!requireContext().isPay(BtPersState.Pig)) {
                    presenter.skuDetails?.findSku(BtPersState.Pig)
                        ?.let { presenter.viewState.pay(it) }
                } else {
                    requireContext().setPref("active_hamster", BtPersState.Pig.str)
                    setupView()
                }

            }

        requireView().findViewById<Button>(R.id.btSquril)
            .setOnClickListener {
                // Same buy-or-select rule, applied to Squril.
                if (!requireContext().isPay(BtPersState.Squril)) {
                    presenter.skuDetails?.findSku(BtPersState.Squril)
                        ?.let { presenter.viewState.pay(it) }
                } else {
                    requireContext().setPref("active_hamster", BtPersState.Squril.str)
                    setupView()
                }

            }


        requireView().findViewById<Button>(R.id.btSpHamster)
            .setOnClickListener {
                // Same buy-or-select rule, applied to Sport_pers.
                if (!requireContext().isPay(BtPersState.Sport_pers)) {
                    presenter.skuDetails?.findSku(BtPersState.Sport_pers)
                        ?.let { presenter.viewState.pay(it) }
                } else {
                    requireContext().setPref("active_hamster", BtPersState.Sport_pers.str)
                    setupView()
                }
            }

        requireView().findViewById<Button>(R.id.btAllpers)
            .setOnClickListener {
                // Once isAll() is true the tap does nothing; otherwise the All SKU is sent to pay,
                // but only if findSku finds it.
                if (!requireContext().isAll()) {
                    presenter.skuDetails?.findSku(BtPersState.All)
                        ?.let { presenter.viewState.pay(it) }
                }

            }
    }


    companion object {
        @JvmStatic
        fun newInstance(presenter: MainMenuPresenter) =
            PayFragment(presenter)
    }


}
