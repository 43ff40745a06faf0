// Stand-in for the Dropbox client's exception of this name (the client is not served here).
package com.dropbox.client2.exception;

public class DropboxParseException extends DropboxException {

    public DropboxParseException(String message) {
        super(message);
    }
}
