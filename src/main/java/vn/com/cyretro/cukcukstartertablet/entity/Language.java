package vn.com.cyretro.cukcukstartertablet.entity;

import vn.com.cyretro.cukcukstartertablet.enums.Language2;

/**
 * A language offered on the login screen: its title, its name in that language, its type and its
 * language-region code.
 */
public class Language {
    private String title;
    private String nativeName;
    private Language2 languageType;
    private String code;

    public Language(String title, String nativeName, Language2 languageType, String code) {
        this.title = title;
        this.nativeName = nativeName;
        this.languageType = languageType;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }
}
