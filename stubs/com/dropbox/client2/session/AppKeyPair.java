// Stand-in for the Dropbox client's AppKeyPair (the client is not served here). Sign-in is not
// rebuilt, so the key and secret are not kept.
package com.dropbox.client2.session;

public class AppKeyPair {

    public AppKeyPair(String key, String secret) {
    }
}
