package vn.com.cyretro.cukcukstartertablet.worker.network;

import io.reactivex.g_2;

import vn.com.cyretro.cukcukstartertablet.entity.request.SyncUploadParam;

public interface SyncUploadService {

    /**
     * The reply is typed as a plain String, not a parsed entity.
     */
    g_2<String> upload(@retrofit2.b.a_2 SyncUploadParam syncUploadParam) throws Exception;
}
