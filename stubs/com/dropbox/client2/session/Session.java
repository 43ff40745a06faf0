// Stand-in for the Dropbox client's Session (the client is not served here).
package com.dropbox.client2.session;

public interface Session {

    enum AccessType { DROPBOX }
}
