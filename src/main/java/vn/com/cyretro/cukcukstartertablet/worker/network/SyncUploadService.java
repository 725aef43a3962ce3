/*
 * Upload contract implemented by NetworkSessionWorker: the parameter is the request body, and the
 * reply arrives as text.
 */
package vn.com.cyretro.cukcukstartertablet.worker.network;

import io.reactivex.Observable;

import vn.com.cyretro.cukcukstartertablet.entity.request.SyncUploadParam;

public interface SyncUploadService {

    Observable<String> upload(@retrofit2.http.Body SyncUploadParam syncUploadParam) throws Exception;
}
