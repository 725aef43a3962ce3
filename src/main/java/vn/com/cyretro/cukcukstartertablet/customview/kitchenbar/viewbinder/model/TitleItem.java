package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.model;

/**
 * Holds the heading text that TitleKitchenBarViewBinderK58 shows; it has no setter.
 */
public class TitleItem {
    private String title;

    public TitleItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
