/*
 * Singleton no-argument function whose invoke does nothing and returns Unit.
 */
package com.soldarel.connect.activity

internal object MedicalHistoryActivitySlideUpSingleViewClosure : () -> Unit {
    override fun invoke() = Unit
}
