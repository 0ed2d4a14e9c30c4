/*
 * Checked exception for failures in finding, parsing or computing a session token's expiration;
 * the three constants are the message texts for those cases, passed to the constructor.
 */
package com.quickblox.auth.exception;

public class QBExpirationDateException extends Exception {
    public static final String ERROR_EXTRACT_HEADER_EXPIRATION_DATE = "error get expiration date header";
    public static final String ERROR_PARSE_EXPIRATION_DATE = "error parse expiration date";
    public static final String ERROR_CALCULATE_LEFT_EXPIRATION_TIME = "error calculate left expiration time";

    public QBExpirationDateException(String message) {
        super(message);
    }
}
