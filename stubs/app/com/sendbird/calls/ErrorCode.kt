// Stand-in for the SendBird Calls SDK's ErrorCode, written from its caller DirectCallImpl (SendBirdException(ErrorCode.X)): named errors mapped onto SendBirdError codes.
package com.sendbird.calls

enum class ErrorCode(val code: Int, val message: String) {
    NON_INITIALIZED(SendBirdError.INSTANCE_NOT_INITIALIZED, "The call has no media connection yet."),
    NETWORK_ERROR(SendBirdError.ERR_REQUEST_FAILED, "The http request failed."),
    INVALID_PARAMETERS(SendBirdError.INVALID_PARAMETER_VALUE, "Invalid parameters."),
    INTERNAL_ERROR(SendBirdError.INTERNAL_SERVER_ERROR, "An internal error has occurred."),
    GATEWAY_NOT_ESTABLISHED(SendBirdError.ERR_CALL_NOT_CONNECTED_YET, "The call isn't established with the server yet."),
    SCREEN_SHARE_ICE_CONNECTION_NOT_ESTABLISHED(SendBirdError.ERR_CALL_NOT_CONNECTED_YET, "The call isn't connected yet."),
    SCREEN_SHARE_ONLY_SUPPORTS_FOR_VIDEO_CALL(SendBirdError.ERR_WRONG_RECORDING_TYPE_FOR_AUDIO_CALL, "A wrong recording type is selected in an audio call."),
    INVALID_DIRECT_CALL_STATE_ON_RECORDING(SendBirdError.ERR_RECORDING_ALREADY_IN_PROGRESS, "An ongoing recording session is already in progress."),
    INVALID_DIRECT_CALL_STATE_ON_HOLD(SendBirdError.ERR_CALL_ALREADY_ON_HOLD, "The request isn't allowed in the call's hold state.")
}

/** Creates the exception for a named [ErrorCode]. */
fun SendBirdException(errorCode: ErrorCode): SendBirdException = SendBirdException(errorCode.message, errorCode.code)
