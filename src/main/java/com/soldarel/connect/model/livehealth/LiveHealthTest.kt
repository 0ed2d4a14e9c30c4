/*
 * Parcelable lab test with its id, name, codes and amount, plus a mutable isSelected flag that is
 * false by default.
 */
package com.soldarel.connect.model.livehealth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveHealthTest(
    var testID: Int? = 0,
    var testName: String? = "",
    var testCode: String? = "",
    var dictionaryId: String? = "",
    var integrationCode: String? = "",
    var testAmount: Int? = 0,
    var isSelected: Boolean? = false
) : Parcelable
