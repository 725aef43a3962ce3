package vn.com.cyretro.cukcukstartertablet.customview.kitchenbar.viewbinder.model;

/**
 * Holds no state; OrderDetailTitleViewBinderK58 binds it without reading it.
 */
public class DetailTitleItem {

    public DetailTitleItem() {
    }
}
