// Stand-in for the Dropbox client's AndroidAuthSession (the client is not served here). Sign-in is
// not rebuilt: the local folder that DropboxAPI serves needs none.
package com.dropbox.client2.android;

import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session;

public class AndroidAuthSession implements Session {

    public AndroidAuthSession(AppKeyPair appKeyPair, AccessType accessType) {
    }
}
