package vn.com.cyretro.cukcukstartertablet.entity.reponse;

/**
 * Reply of APISyncUp/SyncUploadData, after decompression.
 */
public class SyncUploadResult extends BaseServiceResult {
}
