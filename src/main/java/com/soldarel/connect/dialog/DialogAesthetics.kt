/*
 * Shows a bottom sheet of treatment options whose rows are set up when the view is created.
 * onCreate applies the sheet style, onCreateView inflates dialog_aesthetics, and onViewCreated
 * calls initListener. initListener wires the close icon and then runs at most one branch of a
 * chain of string comparisons. One branch reveals six rows that open in-app pages through
 * openCustomWebView, another reveals two relabelled blue rows that pass a number to the host's
 * openDialPad, and a third reveals nine relabelled blue rows that all pass the same number. No
 * state is kept between calls, and every view is looked up again through requireView.
 */
package com.soldarel.connect.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.soldarel.connect.R
import com.soldarel.connect.activity.CustomViewActivity
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.util.AppAndroidUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Holds no fields, and all setup happens on the inflated view each time it is created, so a
 * rebuilt fragment sets up the same rows again from scratch.
 */
class DialogAesthetics : BottomSheetDialogFragment() {
    companion object {
        /**
         * Builds the sheet with no arguments Bundle, since nothing in the class reads one.
         */
        fun newInstance(): DialogAesthetics {
            return DialogAesthetics()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, or the BottomSheetDialog theme
        // is not applied to the sheet's window.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself, and attaching here would add it a second time.
        val view = inflater.inflate(R.layout.dialog_aesthetics, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initListener relies on requireView, which throws IllegalStateException until
        // onCreateView has returned a view, so it is called only from here.
        initListener()
    }

    /**
     * Each id looked up here must exist in the inflated layout, because the visibility, text and
     * background assignments use the result directly and would throw on a missing view.
     */
    private fun initListener() {
        // The close icon is wired before the branch chain, so the sheet can be dismissed whichever
        // branch runs, including when none does.
        requireView().findViewById<ImageView>(R.id.ivClose).apply {
            this?.setOnClickListener {
                dismiss()
            }
        }
        // The options shown depend on which app build key this is
        when {
            "rxHpathy".equals("cLags") -> {
                // Branches are tried top to bottom, and only the first whose equals call returns
                // true runs; rows not touched by that branch keep the visibility set in the
                // layout.
                requireView().findViewById<TextView>(R.id.tvLaserHairRemoval).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvLaseScarStretchMarkReduction).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvLaserVulvarWhitening).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvChemicalPeels).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvBotoxFillersInjectibles).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvLaserVaginalRejuvenation).visibility =
                    View.VISIBLE

                // Each of the six rows opens its own page with a matching title; for example,
                // tapping tvChemicalPeels calls openCustomWebView with the chemical peels page and
                // the title Chemical Peels.
                requireView().findViewById<TextView>(R.id.tvLaserHairRemoval)
                    .apply {
                        this?.setOnClickListener {
                            openCustomWebView(
                                "https://www.clinic.example/best-clinic-for-laser-hair-removal-in-mohali-punjab-india.html",
                                "Laser Hair Removal"
                            )
                        }
                    }

                requireView().findViewById<TextView>(R.id.tvLaseScarStretchMarkReduction)
                    .apply {
                        this?.setOnClickListener {
                            openCustomWebView(
                                "https://www.clinic.example/best-clinic-for-laser-scar-reduction-treatment-in-mohali-punjab-india.html",
                                "Lase Scar/ Stretch Mark Reduction"
                            )
                        }
                    }
                requireView().findViewById<TextView>(R.id.tvLaserVulvarWhitening)
                    .apply {
                        this?.setOnClickListener {
                            openCustomWebView(
                                "https://clinic.example/best-clinic-for-laser-vulvar-whitening-treatment-in-mohali-punjab-india.html",
                                "Laser Vulvar Whitening"
                            )
                        }
                    }
                requireView().findViewById<TextView>(R.id.tvChemicalPeels)
                    .apply {
                        this?.setOnClickListener {
                            openCustomWebView(
                                "https://www.clinic.example/best-clinic-for-chemical-peels-treatment-in-mohali-punjab-india.html",
                                "Chemical Peels"
                            )
                        }
                    }
                requireView().findViewById<TextView>(R.id.tvBotoxFillersInjectibles)
                    .apply {
                        this?.setOnClickListener {
                            openCustomWebView(
                                "https://www.clinic.example/best-clinic-for-botox-fillers-injectibles-treatment-in-mohali-punjab-india",
                                "Botox Fillers and Injectibles"
                            )
                        }
                    }
                requireView().findViewById<TextView>(R.id.tvLaserVaginalRejuvenation)
                    .apply {
                        this?.setOnClickListener {
                            openCustomWebView(
                                "https://www.clinic.example/best-clinic-for-laser-vaginal-rejuvenation-treatment-in-mohali-punjab-india.html",
                                "Laser Vaginal Rejuvenation"
                            )
                        }
                    }
            }

            "rxHpathy".equals("lmshc") -> {
                // This branch uses only the first two rows and gives their ids other labels, so
                // the other four named rows and textViewSeven to textViewTen stay as the layout
                // defines them.
                requireView().findViewById<TextView>(R.id.tvLaserHairRemoval).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvLaseScarStretchMarkReduction).visibility =
                    View.VISIBLE


                // Labels come from string resources and replace whatever text the layout gives
                // these rows.
                requireView().findViewById<TextView>(R.id.tvLaserHairRemoval).text =
                    getString(R.string.rajarajeshwari_nagar)
                requireView().findViewById<TextView>(R.id.tvLaseScarStretchMarkReduction).text =
                    getString(R.string.kengeri)

                // The color is resolved through ContextCompat with requireContext, which throws if
                // the fragment is detached; here it runs during onViewCreated, while the fragment
                // is attached.
                requireView().findViewById<TextView>(R.id.tvLaserHairRemoval)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))

                requireView().findViewById<TextView>(R.id.tvLaseScarStretchMarkReduction)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))

                // The number reaches openDialPad only when the host activity is a BaseActivity;
                // with any other host, or none, the as? cast yields null and the tap does nothing.
                requireView().findViewById<TextView>(R.id.tvLaserHairRemoval)
                    .apply {
                        this?.setOnClickListener {
                            (activity as? BaseActivity)?.openDialPad("5550100001")
                        }
                    }

                // The second row passes a different number from the first, so each of the two rows
                // has its own number.
                requireView().findViewById<TextView>(R.id.tvLaseScarStretchMarkReduction)
                    .apply {
                        this?.setOnClickListener {
                            (activity as? BaseActivity)?.openDialPad("5550100002")
                        }
                    }
            }

            "rxHpathy".equals("doctorBulao") -> {
                // This branch fills nine rows: the six named rows plus textViewSeven to
                // textViewNine, each relabelled and given a blue background.
                requireView().findViewById<TextView>(R.id.tvLaserHairRemoval).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvLaseScarStretchMarkReduction).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvLaserVulvarWhitening).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvChemicalPeels).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvBotoxFillersInjectibles).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvLaserVaginalRejuvenation).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.textViewSeven).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textViewEight).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textViewNine).visibility = View.VISIBLE
                // GONE rather than INVISIBLE takes textViewTen out of layout measurement, so it
                // leaves no blank gap among the rows.
                requireView().findViewById<TextView>(R.id.textViewTen).visibility = View.GONE


                // The first six ids keep the names used in the first branch but show other labels
                // here; for example, tvLaserHairRemoval shows geriatrics_physiotherapy and
                // tvLaserVaginalRejuvenation shows pulmonary_cardiac_rehab.
                requireView().findViewById<TextView>(R.id.tvLaserHairRemoval).text =
                    getString(R.string.geriatrics_physiotherapy)
                requireView().findViewById<TextView>(R.id.tvLaseScarStretchMarkReduction).text =
                    getString(R.string.pediatrics_physiotherapy)

                requireView().findViewById<TextView>(R.id.tvLaserVulvarWhitening).text =
                    getString(R.string.ortho_rehab)

                requireView().findViewById<TextView>(R.id.tvChemicalPeels).text =
                    getString(R.string.neuro_rehab)

                requireView().findViewById<TextView>(R.id.tvBotoxFillersInjectibles).text =
                    getString(R.string.women_health)

                requireView().findViewById<TextView>(R.id.tvLaserVaginalRejuvenation).text =
                    getString(R.string.pulmonary_cardiac_rehab)

                requireView().findViewById<TextView>(R.id.textViewSeven).text =
                    getString(R.string.occupational_health)

                requireView().findViewById<TextView>(R.id.textViewEight).text =
                    getString(R.string.sports_physiotherapy)

                requireView().findViewById<TextView>(R.id.textViewNine).text =
                    getString(R.string.autoimmune_and_endocrine)

                // Every row in this branch gets the same blue background, with one call per row.
                requireView().findViewById<TextView>(R.id.tvLaserHairRemoval)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))

                requireView().findViewById<TextView>(R.id.tvLaseScarStretchMarkReduction)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))

                requireView().findViewById<TextView>(R.id.tvLaserVulvarWhitening)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))

                requireView().findViewById<TextView>(R.id.tvChemicalPeels)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))

                requireView().findViewById<TextView>(R.id.tvBotoxFillersInjectibles)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))

                requireView().findViewById<TextView>(R.id.tvLaserVaginalRejuvenation)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))

                requireView().findViewById<TextView>(R.id.textViewSeven)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))
                requireView().findViewById<TextView>(R.id.textViewEight)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))

                requireView().findViewById<TextView>(R.id.textViewNine)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue))

                // All nine rows pass the same number to openDialPad, so the tapped label does not
                // change what is passed; giving a row its own number means changing only that
                // row's listener.
                requireView().findViewById<TextView>(R.id.tvLaserHairRemoval)
                    .apply {
                        this?.setOnClickListener {
                            (activity as? BaseActivity)?.openDialPad("5550100003")
                        }
                    }

                requireView().findViewById<TextView>(R.id.tvLaseScarStretchMarkReduction)
                    .apply {
                        this?.setOnClickListener {
                            (activity as? BaseActivity)?.openDialPad("5550100003")
                        }
                    }
                requireView().findViewById<TextView>(R.id.tvLaserVulvarWhitening)
                    .apply {
                        this?.setOnClickListener {
                            (activity as? BaseActivity)?.openDialPad("5550100003")
                        }
                    }
                requireView().findViewById<TextView>(R.id.tvChemicalPeels)
                    .apply {
                        this?.setOnClickListener {
                            (activity as? BaseActivity)?.openDialPad("5550100003")
                        }
                    }
                requireView().findViewById<TextView>(R.id.tvBotoxFillersInjectibles)
                    .apply {
                        this?.setOnClickListener {
                            (activity as? BaseActivity)?.openDialPad("5550100003")
                        }
                    }
                requireView().findViewById<TextView>(R.id.tvLaserVaginalRejuvenation)
                    .apply {
                        this?.setOnClickListener {
                            (activity as? BaseActivity)?.openDialPad("5550100003")
                        }
                    }

                requireView().findViewById<TextView>(R.id.textViewSeven)
                    .apply {
                        this?.setOnClickListener {
                            (activity as? BaseActivity)?.openDialPad("5550100003")
                        }
                    }

                requireView().findViewById<TextView>(R.id.textViewEight)
                    .apply {
                        this?.setOnClickListener {
                            (activity as? BaseActivity)?.openDialPad("5550100003")
                        }
                    }

                requireView().findViewById<TextView>(R.id.textViewNine)
                    .apply {
                        this?.setOnClickListener {
                            (activity as? BaseActivity)?.openDialPad("5550100003")
                        }
                    }
            }


        }
    }

    /**
     * Launches CustomViewActivity with the intent that getIntent builds from the page address and
     * title, then calls startFwdAnimation.
     */
    private fun openCustomWebView(url: String, title: String) {
        // activity is the Fragment getter and returns null once the fragment is detached; the
        // value is passed on as it is to getIntent and to startFwdAnimation.
        startActivity(CustomViewActivity.getIntent(activity, url, title))
        AppAndroidUtils.startFwdAnimation(activity)
    }
}
