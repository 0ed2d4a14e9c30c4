/*
 * Callbacks from dashboard activity cards to their listener, one for each button or card action.
 */
package com.soldarel.connect.interfaces

import com.soldarel.connect.model.dashboardNotifications.ActivitiesDashboard

/**
 * Interface for notification list item click callbacks.
 */
interface OnDashboardNotificationItemClickListener {
    /**
     * Toggle actions receive the new checked state and the item paired with an Int.
     */
    fun onClickOfLikeButton(isChecked: Boolean, item: Pair<Int, ActivitiesDashboard>)
    fun onClickOfFavouriteButton(isChecked: Boolean, item: Pair<Int, ActivitiesDashboard>)
    fun onHandoutItemClick(item: ActivitiesDashboard)
    /**
     * Delete also receives the Int paired with the item, unlike the plain item actions below.
     */
    fun onDeleteHandoutCard(item: Pair<Int, ActivitiesDashboard>)
    fun onViewPrescriptionClick(item: ActivitiesDashboard)
    fun onViewInvoiceClick(item: ActivitiesDashboard)
    fun onPayNowButtonClick(item: ActivitiesDashboard)
    fun onCancelAppointmentButtonClick(item: ActivitiesDashboard)
    fun onEditAppointmentButtonClick(item: ActivitiesDashboard)
    fun onConsultNowButtonClick(item: ActivitiesDashboard)
    fun onBookAnAppointmentButtonClick(item: ActivitiesDashboard)
    fun onAddDoctorButtonClick(item: ActivitiesDashboard)
    /**
     * Only chat takes a separate position argument.
     */
    fun onChatNowButtonClick(item: ActivitiesDashboard, position: Int)
}
