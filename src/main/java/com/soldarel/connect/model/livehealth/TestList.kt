/*
 * Nullable identifiers for one test, defaulting to zero or empty strings.
 */
package com.soldarel.connect.model.livehealth

data class TestList(
	var testID: Int? = 0,
	var dictionaryId: String? = "",
	var testCode: String? = "",
	var integrationCode: String? = ""
)
