/*
 * Callbacks from handout cards; like, favourite and delete pass the handout paired with an Int.
 */
package com.soldarel.connect.interfaces

import com.soldarel.connect.model.handouts.HandoutData

/**
 * Interface for separate handout list item click callbacks.
 */
interface OnSeparateHandoutItemClickListener {
    fun onClickOfLikeButton(isChecked: Boolean, item: Pair<Int, HandoutData>)
    fun onClickOfFavouriteButton(isChecked: Boolean, item: Pair<Int, HandoutData>)
    /**
     * A plain card tap passes only the handout.
     */
    fun onSeparateHandoutItemClick(item: HandoutData)
    fun onDeleteHandoutCard(item: Pair<Int, HandoutData>)
}
