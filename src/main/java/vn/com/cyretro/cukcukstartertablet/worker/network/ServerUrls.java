/*
 * Chooses the base URL for each backend: register, main, starter API, upload and download. When
 * AppConfig.enabled is true, every public getter returns the production URL. Otherwise the getter
 * takes the integer stored under BUILD_TYPE in PrefsManager, maps it through
 * BuildType.getBuildType to one of four server groups, and falls back to production for any other
 * case. Client constructors call these getters, so each result is fixed into a Retrofit instance
 * until that client is rebuilt. Every URL ends in a slash, which Retrofit requires of a base URL,
 * and has only the root path.
 */
package vn.com.cyretro.cukcukstartertablet.worker.network;

import vn.com.cyretro.cukcukstartertablet.base.AppConfig;
import vn.com.cyretro.cukcukstartertablet.enums.BuildType;
import vn.com.cyretro.cukcukstartertablet.worker.util.PrefsManager;

/**
 * Because each base URL has only the root path, endpoint paths with or without a leading slash
 * resolve to the same address; "APIAuthen/ValidateDevice" and "/APIAuthen/ValidateDevice" give the
 * same URL.
 */
public class ServerUrls {

    public static String getRegisterUrl() {
        // The AppConfig flag is checked before the stored build type, so when it is set the
        // preference is never read.
        if (AppConfig.enabled) {
            return getProdRegisterUrl();
        }
        // Example: if the stored BUILD_TYPE maps to TEST, the test register host is returned. Any
        // constant not listed in the switch goes to the default branch and gets production.
        switch (BuildType.getBuildType(PrefsManager.getInstance().getInt("BUILD_TYPE"))) {
            case LOCAL_TT:
                return getLocalRegisterUrl();
            // MOBILE_TEST selects the plain http hosts of the local group, while LOCAL_TT selects
            // https on the same host names.
            case MOBILE_TEST:
                return getHttpLocalRegisterUrl();
            case TEST:
                return getTestRegisterUrl();
            case RELEASE:
                return getProdRegisterUrl();
            default:
                return getProdRegisterUrl();
        }
    }

    /**
     * Follows the same selection rules as the other getters, returning the main API host.
     */
    public static String getMainUrl() {
        if (AppConfig.enabled) {
            return getProdMainUrl();
        }
        switch (BuildType.getBuildType(PrefsManager.getInstance().getInt("BUILD_TYPE"))) {
            case LOCAL_TT:
                return getLocalMainUrl();
            case MOBILE_TEST:
                return getHttpLocalMainUrl();
            case TEST:
                return getTestMainUrl();
            case RELEASE:
                return getProdMainUrl();
            default:
                return getProdMainUrl();
        }
    }

    /**
     * InvoiceReportClient reads this once at construction for its invoice and report endpoints.
     */
    public static String getStarterApiUrl() {
        if (AppConfig.enabled) {
            return getProdStarterApiUrl();
        }
        switch (BuildType.getBuildType(PrefsManager.getInstance().getInt("BUILD_TYPE"))) {
            case LOCAL_TT:
                return getLocalStarterApiUrl();
            case MOBILE_TEST:
                return getHttpLocalStarterApiUrl();
            case TEST:
                return getTestStarterApiUrl();
            case RELEASE:
                return getProdStarterApiUrl();
            default:
                return getProdStarterApiUrl();
        }
    }

    /**
     * Chooses the upload host by the same rules, with production as the fallback.
     */
    public static String getUploadUrl() {
        if (AppConfig.enabled) {
            return getProdUploadUrl();
        }
        switch (BuildType.getBuildType(PrefsManager.getInstance().getInt("BUILD_TYPE"))) {
            case LOCAL_TT:
                return getLocalUploadUrl();
            case MOBILE_TEST:
                return getHttpLocalUploadUrl();
            case TEST:
                return getTestUploadUrl();
            case RELEASE:
                return getProdUploadUrl();
            default:
                return getProdUploadUrl();
        }
    }

    /**
     * SyncClient reads this once at construction and uses it for its sync download calls.
     */
    public static String getDownloadUrl() {
        if (AppConfig.enabled) {
            return getProdDownloadUrl();
        }
        switch (BuildType.getBuildType(PrefsManager.getInstance().getInt("BUILD_TYPE"))) {
            case LOCAL_TT:
                return getLocalDownloadUrl();
            case MOBILE_TEST:
                return getHttpLocalDownloadUrl();
            case TEST:
                return getTestDownloadUrl();
            case RELEASE:
                return getProdDownloadUrl();
            default:
                return getProdDownloadUrl();
        }
    }

    /*---------------------private function---------------------*/

    //region ---PROD SERVER---
    private static String getProdMainUrl() {
        return "https://api.pos.example/";
    }

    private static String getProdRegisterUrl() {
        return "https://register.pos.example/";
    }

    /**
     * Main and starter API share one host in this group, so both getters give the same base.
     */
    private static String getProdStarterApiUrl() {
        return "https://api.pos.example/";
    }

    private static String getProdUploadUrl() {
        return "https://upload.pos.example/";
    }

    private static String getProdDownloadUrl() {
        return "https://download.pos.example/";
    }
    //endregion

    //region ---LOCAL SERVER---
    private static String getLocalMainUrl() {
        return "https://api.pos-local.example/";
    }

    private static String getLocalRegisterUrl() {
        return "https://register.pos-local.example/";
    }

    private static String getLocalStarterApiUrl() {
        return "https://api.pos-local.example/";
    }

    private static String getLocalUploadUrl() {
        return "https://upload.pos-local.example/";
    }

    private static String getLocalDownloadUrl() {
        return "https://download.pos-local.example/";
    }
    //endregion

    //region ---HTTP LOCAL SERVER---
    private static String getHttpLocalMainUrl() {
        // These hosts match the local group's names but use http instead of https.
        return "http://api.pos-local.example/";
    }

    private static String getHttpLocalRegisterUrl() {
        return "http://register.pos-local.example/";
    }

    private static String getHttpLocalStarterApiUrl() {
        return "http://api.pos-local.example/";
    }

    private static String getHttpLocalUploadUrl() {
        return "http://upload.pos-local.example/";
    }

    private static String getHttpLocalDownloadUrl() {
        return "http://download.pos-local.example/";
    }
    //endregion

    //region ---TEST SERVER---
    private static String getTestMainUrl() {
        return "https://api.pos-test.example/";
    }

    private static String getTestRegisterUrl() {
        return "https://register.pos-test.example/";
    }

    private static String getTestStarterApiUrl() {
        return "https://api.pos-test.example/";
    }

    private static String getTestUploadUrl() {
        return "https://upload.pos-test.example/";
    }

    private static String getTestDownloadUrl() {
        return "https://download.pos-test.example/";
    }
    //endregion
}
