/*
 * Carries two lists of inventory item additions together; the constructor and setters store the
 * lists as given, and the getters return those same objects.
 */
package vn.com.cyretro.cukcukstartertablet.entity;

import java.util.List;

public class AdditionTagData {
    /**
     * Either list may be null; nothing here checks or defaults them.
     */
    List<InventoryItemAddition> allAdditionSupport;
    List<InventoryItemAddition> allAdditionByCategory;

    public AdditionTagData(List<InventoryItemAddition> allAdditionSupport, List<InventoryItemAddition> allAdditionByCategory) {
        this.allAdditionSupport = allAdditionSupport;
        this.allAdditionByCategory = allAdditionByCategory;
    }

    public List<InventoryItemAddition> getAllAdditionSupport() {
        return allAdditionSupport;
    }

    public void setAllAdditionSupport(List<InventoryItemAddition> allAdditionSupport) {
        this.allAdditionSupport = allAdditionSupport;
    }

    public List<InventoryItemAddition> getAllAdditionByCategory() {
        return allAdditionByCategory;
    }

    public void setAllAdditionByCategory(List<InventoryItemAddition> allAdditionByCategory) {
        this.allAdditionByCategory = allAdditionByCategory;
    }
}
