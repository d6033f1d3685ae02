/*
 * Checked exception whose four constructors each pass the given message, cause or both straight to
 * Exception without adding state.
 */
package com.normevo.common.exception;

public class UnKnowErrorException extends Exception {

    public UnKnowErrorException() {
        super();
    }

    public UnKnowErrorException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public UnKnowErrorException(final String detailMessage) {
        super(detailMessage);
    }

    public UnKnowErrorException(Throwable throwable) {
        super(throwable);
    }

}
