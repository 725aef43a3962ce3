package vn.com.cyretro.cukcukstartertablet.worker.util;

public class DataPaths {
    /**
     * Resolved once from AppUtils when this class is first loaded.
     */
    final static private String basePath = AppUtils.getDatabaseFileName();
}
