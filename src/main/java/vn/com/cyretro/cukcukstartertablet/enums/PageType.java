package vn.com.cyretro.cukcukstartertablet.enums;

/**
 * Paper width of a printer: 58 mm or 80 mm.
 */
public enum PageType {
    K58(1, "K58"),
    K80(2, "K80");

    private final int value;
    private final String title;

    PageType(int value, String title) {
        this.value = value;
        this.title = title;
    }

    public int getValue() {
        return this.value;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns null for a code that is not listed, such as 0.
     */
    public static PageType getPageType(int value) {
        for (PageType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
