/*
 * Describes one selectable restaurant type, made of a display name, an int type code, an int image
 * resource, a list of InventoryItem options and an active flag. All values come in through the
 * constructor and can be changed later through setters.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.List;

public class RestaurantType {
    private String RestaurantTypeName;
    private int RestaurantType;
    private int ImageResource;
    private List<InventoryItem> options;
    private boolean isActive;


    /**
     * The parameter order differs from the field order: the image resource comes second and the
     * type code fourth. Both are ints, so swapping them still compiles. The options list is stored
     * as passed, not copied.
     */
    public RestaurantType(String name, int imageResource, List<InventoryItem> options, int restaurantType, boolean isActive) {
        this.RestaurantTypeName = name;
        this.RestaurantType = restaurantType;
        this.ImageResource = imageResource;
        this.options = options;
        this.isActive = isActive;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public int getRestaurantType() {
        return RestaurantType;
    }

    public void setRestaurantType(int restaurantType) {
        RestaurantType = restaurantType;
    }

    public String getRestaurantTypeName() {
        return RestaurantTypeName;
    }

    public void setRestaurantTypeName(String RestaurantTypeName) {
        this.RestaurantTypeName = RestaurantTypeName;
    }

    public int getImageResource() {
        return ImageResource;
    }

    public void setImageResource(int ImageName) {
        this.ImageResource = ImageName;
    }

    public List<InventoryItem> getOptions() {
        return options;
    }

    public void setOptions(List<InventoryItem> options) {
        this.options = options;
    }

}
