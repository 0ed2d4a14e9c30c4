package com.soldarel.connect.adapters

import com.soldarel.connect.model.graph.Anthropometry

/**
 * Interface to communicate edit/delete clicks on an anthropometry record to a Fragment/Activity.
 */
interface OnUploadHeightWeightItemClickListener {
    fun onEditClick(anthropometry: Anthropometry)
    fun onDeleteClick(anthropometry: Anthropometry)
}
