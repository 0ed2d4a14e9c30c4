/*
 * Groups a doctor's profile: a biography, social and website links, nested contact details and a
 * list of pictures, all nullable and null by default.
 */
package com.soldarel.connect.model.doctor

data class DoctorDetails(
    val id: Int? = null,
    val name : String? = null,
    val bio_data : String? = null,
    val facebook : String? = null,
    val instagram : String? = null,
    val linkedin : String? = null,
    val twitter : String? = null,
    val youtube_channel : String? = null,
    val website_url : String? = null,
    val contact : DoctorContact? = null,
    val pictures : java.util.ArrayList<DoctorPictures>? = null
)
