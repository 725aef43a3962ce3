package vn.com.cyretro.printerlib.interfaces;

/**
 * Reports the steps of a print job. Each method gets the printer address.
 */
public interface IPrintCallback {
    void prePrint(String address);

    void printSuccess(String address);

    void printError(String address, String error);
}
