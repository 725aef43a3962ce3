/*
 * Holds mutable static settings that any code in the process can read or change.
 */
package vn.com.cyretro.cukcukstartertablet.base;

public class AppConfig {
    public static boolean enabled = true;
    public static int retryCount = 3;
}
