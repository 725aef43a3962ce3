// Stand-in for simplecropview's SaveCallback (not served): gets the Uri the crop was saved to.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void onSuccess(Uri uri);

    void onError();
}
