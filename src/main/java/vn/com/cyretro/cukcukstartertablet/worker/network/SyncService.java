/*
 * Declares a download call that sends its parameter as the request body and emits the reply as
 * text.
 */
package vn.com.cyretro.cukcukstartertablet.worker.network;

import io.reactivex.Observable;

import vn.com.cyretro.cukcukstartertablet.entity.request.SyncDownloadParam;

public interface SyncService {

    Observable<String> getSyncData(@retrofit2.http.Body SyncDownloadParam syncDownloadParam);
}
