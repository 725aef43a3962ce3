package vn.com.cyretro.cukcukstartertablet.worker.util;

public class AppConstants {
    /**
     * Asset holding the JSON array of DBVersion scripts that SchemaCallback runs on upgrade.
     */
    public static final String dbVersionFileName = "db_version.json";
    /**
     * Product code sent with every sync request; registration sends the same 1.
     */
    public static final int PRODUCT_TYPE = 1;
    /**
     * Marks that tell apart the open orders of one table, one per order tab.
     */
    public static final String[] TABLE_SYMBOLS = {"A", "B", "C", "D", "E"};
}
