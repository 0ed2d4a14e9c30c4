package com.soldarel.connect.interfaces

/**
 Callback interface to communicate patient history view click to a Fragment/Activity.
 */
interface PatientHistoryCallbackListener<T> {
    /**
     * data has whatever type T the implementer chose for this listener.
     */
    fun onPatientHistoryViewClick(data: T)
}
