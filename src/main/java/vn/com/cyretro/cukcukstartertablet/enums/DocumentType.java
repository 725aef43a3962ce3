/*
 * Document kinds, order and invoice, each carrying a fixed integer code: 502 and 550.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum DocumentType {
    ORDER(502),
    INVOICE(550);

    private int value;

    DocumentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
