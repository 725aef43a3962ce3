package vn.com.cyretro.cukcukstartertablet.worker.util;

public class DataPaths {
    /**
     * Resolved once from AppHelper when this class is first loaded.
     */
    final static private String basePath = AppHelper.getDatabaseFileName();
}
