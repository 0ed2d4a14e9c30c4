/*
 * Shows one doctor picture full screen: onViewCreated reads a DoctorPictures from the "MODEL"
 * argument, and onActivityCreated then has Glide load its image into the TouchImageView, so the
 * model is set before any loading starts.
 */
package com.soldarel.connect.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.custom.TouchImageView
import com.soldarel.connect.model.doctor.DoctorPictures

class ImageFullScreenFragment : BaseFragment() {

    private var imageData = DoctorPictures()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_image_full_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing "MODEL" entry give an empty DoctorPictures, so later code
        // never meets a null model.
        imageData = arguments?.getParcelable("MODEL") ?: DoctorPictures()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        // With no attached context nothing is loaded; a null image URL is handed to Glide as an
        // empty string.
        context?.let {
            Glide.with(it).load(imageData.image ?: "")
                .into(requireView().findViewById<TouchImageView>(R.id.touchImageViewRecord))
        }
    }
}
