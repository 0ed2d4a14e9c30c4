package com.sendbird.calls

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * This class contains the profile information of a Sendbird user.
 */
open class User internal constructor(
    @SerializedName("user_id")
    /** The unique ID of the user.*/
    val userId: String,
    @SerializedName("nickname")
    /** The nickname of the user.*/
    val nickname: String?,
    @SerializedName("profile_url")
    /** The profile image URL of the user.*/
    val profileUrl: String?,
    @SerializedName("metadata")
    /** The metadata of the user in a key-value collection.*/
    val metaData: Map<String, String?>?,
    @SerializedName("is_active")
    /** Whether the user is active.*/
    val isActive: Boolean
) : Serializable
