package com.sendbird.calls

/**
 * This is a class for params that make Room object.
 *
 * @param roomType A `RoomType` for `Room` object.
 */
class RoomParams(
    val roomType: RoomType
) {

    internal var customItems = mapOf<String, String>()

    /**
     * Replaces any earlier items instead of merging them, and returns this so calls can chain.
     */
    fun setCustomItems(customItems: Map<String, String>): RoomParams {
        this.customItems = customItems
        return this
    }
}
