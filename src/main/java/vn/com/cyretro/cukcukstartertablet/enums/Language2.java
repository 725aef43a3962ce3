/*
 * Supported languages, each tied to a language-region tag such as vi-VN, with OTHER holding the
 * plain text other.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum Language2 {
    VIETNAMESE("vi-VN"),
    ENGLISH("en-US"),
    GERMANY("de-DE"),
    MYANMAR("my-MM"),
    CAMBODIA("km-KH"),
    CHINA("zh-CN"),
    OTHER("other");


    private String value;

    Language2(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
