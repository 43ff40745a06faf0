// Stand-in for the Dropbox client's base exception (the client is not served here).
package com.dropbox.client2.exception;

public class DropboxException extends Exception {

    public DropboxException(String message) {
        super(message);
    }
}
