/*
 * Wraps one optional InitiateCashbackData in data, which stays null when absent.
 */
package com.soldarel.connect.model.partners

data class InitiateCashbackResponse(
    var data: InitiateCashbackData ? = null
)
