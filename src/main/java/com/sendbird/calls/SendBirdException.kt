/*
 * Pairs a SendBirdError code with the exception message. The companion factories build the message
 * with SendBirdError.getErrorString for the same code they store, and can append detail text from
 * the caller.
 */
package com.sendbird.calls

class SendBirdException @JvmOverloads constructor(
        message: String?, code: Int = 0
) : Exception(message) {
    /**
     * setCode can change this, so getCode may later differ from the code the message was built
     * from.
     */
    private var mCode = code

    /**
     * Gets the error code of the exception.
     *
     * @return       the error code
     */
    fun getCode(): Int {
        return mCode
    }

    fun setCode(code: Int) { mCode = code }

    companion object {
        @JvmStatic internal fun getSendBirdException(errorCode: Int): SendBirdException {
            return SendBirdException(SendBirdError.getErrorString(errorCode), errorCode)
        }

        @JvmStatic internal fun getSendBirdException(invalidParameter: String): SendBirdException {
            return SendBirdException(SendBirdError.getErrorString(SendBirdError.INVALID_PARAMETER_VALUE, invalidParameter), SendBirdError.INVALID_PARAMETER_VALUE)
        }

        /**
         * ERR_CAMERA_SWITCH with "timeout" gives "A camera switch error has occurred. (timeout)".
         * A code with no default text uses the detail alone, and a null or empty detail keeps only
         * the default text.
         */
        @JvmStatic internal fun getSendBirdExceptionWithMessage(errorCode: Int, message: String?): SendBirdException {
            var msg = SendBirdError.getErrorString(errorCode)
            if (!message.isNullOrEmpty()) {
                if (msg.isNotEmpty()) {
                    msg += " ($message)"
                } else {
                    msg = message
                }
            }
            return SendBirdException(msg, errorCode)
        }

        /**
         * The getter builds a new RuntimeException on each read; it has no error code, though its
         * text matches INSTANCE_NOT_INITIALIZED.
         */
        @JvmStatic
        internal val initRuntimeException: RuntimeException get() {
            return RuntimeException("SendBirdCall instance not initialized.")
        }
    }
}
