/*
 * Country entry read by Gson; the JSON key dial_code fills dialCode.
 */
package com.soldarel.connect.model.login

import com.google.gson.annotations.SerializedName

class CountryCode(

    @SerializedName("name")
    val name: String,

    @SerializedName("dial_code")
    val dialCode: String,

    @SerializedName("code")
    val code: String
) {
    override fun toString(): String {
        // Dial code comes first, then a space and the name.
        return "$dialCode $name"
    }
}
