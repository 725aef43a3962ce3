// Stand-in for simplecropview's LoadCallback (not served): told whether the image was loaded.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError();
}
