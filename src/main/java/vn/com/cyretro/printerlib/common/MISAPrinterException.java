package vn.com.cyretro.printerlib.common;

/**
 * Thrown by the drivers when a connection can't be closed or cancelled.
 */
public class MISAPrinterException extends Exception {
    public MISAPrinterException(String message) {
        super(message);
    }
}
