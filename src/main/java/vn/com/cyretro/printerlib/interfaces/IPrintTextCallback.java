package vn.com.cyretro.printerlib.interfaces;

/**
 * Callback of the page printing calls; the same steps as IPrintCallback.
 */
public interface IPrintTextCallback extends IPrintCallback {
}
