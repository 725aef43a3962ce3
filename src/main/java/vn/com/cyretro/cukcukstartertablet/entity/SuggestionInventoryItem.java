package vn.com.cyretro.cukcukstartertablet.entity;

/**
 * A suggested item: its name, price and unit name.
 */
public class SuggestionInventoryItem {
    private String ItemName;
    private Double ItemPrice;
    private String ItemUnit;

    public String getItemName() {
        return ItemName;
    }

    public Double getItemPrice() {
        return ItemPrice;
    }

    public String getItemUnit() {
        return ItemUnit;
    }
}
