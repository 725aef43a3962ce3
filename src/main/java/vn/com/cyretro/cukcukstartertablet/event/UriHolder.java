package vn.com.cyretro.cukcukstartertablet.event;

import android.net.Uri;

/**
 * Lớp chứa 1 biến kiểu uri.
 */
public class UriHolder {
    /**
     * Set only by the constructor. It holds null if null is passed.
     */
    Uri uri;

    public UriHolder(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

}
