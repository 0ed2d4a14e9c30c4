/*
 * Checked exception carrying only a message, for failures of a chat ping.
 */
package com.quickblox.chat.exception;

public class QBPingException extends Exception{

    public QBPingException(String message) {
        super(message);
    }
}
