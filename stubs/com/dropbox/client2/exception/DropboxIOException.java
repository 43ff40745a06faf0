// Stand-in for the Dropbox client's exception of this name (the client is not served here).
package com.dropbox.client2.exception;

public class DropboxIOException extends DropboxException {

    public DropboxIOException(String message) {
        super(message);
    }
}
