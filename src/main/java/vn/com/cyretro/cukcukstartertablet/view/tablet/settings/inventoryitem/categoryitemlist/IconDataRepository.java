/*
 * Supplies the fixed set of icons offered for a category, built as a new list of new objects on
 * each call, so selection flags set on one result do not carry over to the next.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.inventoryitem.categoryitemlist;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.entity.IconData;
import vn.com.cyretro.cukcukstartertablet.enums.IconType;

public class IconDataRepository implements CategoryItemIconContract.IconProvider {
    /**
     * Lấy về danh sách các icon
     */
    @Override
    public List<IconData> getIcons() {
        // Order matters: it is the order of the fragment's grid, and entry 0 is the default
        // selection for a new category and after resetForm. With 14 entries and six columns the
        // grid has three rows, the last holding two icons.
        List<IconData> icons = new ArrayList<>();
        // Each entry pairs a string key, a drawable and an IconType value; the fragment maps a
        // saved category back to an icon by that type value or by comparing the key with the
        // category's icon path, so keys and type values should each stay unique.
        IconData icon = new IconData("ic_do_uong", R.drawable.ic_do_uong, IconType.Wine.getValue());
        icons.add(icon);


        icon = new IconData("ic_pho_bun", R.drawable.ic_pho_bun, IconType.Noodle.getValue());
        icons.add(icon);

        icon = new IconData("ic_coffee", R.drawable.ic_coffee, IconType.Cafe.getValue());
        icons.add(icon);

        icon = new IconData("ic_banh_ngot", R.drawable.ic_banh_ngot, IconType.ButterCream.getValue());
        icons.add(icon);

        icon = new IconData("ic_tra_sua", R.drawable.ic_tra_sua, IconType.MilkTea.getValue());
        icons.add(icon);

        icon = new IconData("ic_bit_tet", R.drawable.ic_bit_tet, IconType.BBQ.getValue());
        icons.add(icon);

        icon = new IconData("ic_com_van_phong", R.drawable.ic_com_van_phong, IconType.Rice.getValue());
        icons.add(icon);

        icon = new IconData("ic_banh_mi", R.drawable.ic_banh_mi, IconType.Bread.getValue());
        icons.add(icon);

        icon = new IconData("ic_pizza", R.drawable.ic_pizza, IconType.Pizza.getValue());
        icons.add(icon);

        icon = new IconData("ic_banh_keo", R.drawable.ic_banh_keo, IconType.Candy.getValue());
        icons.add(icon);

        icon = new IconData("ic_beer", R.drawable.ic_beer, IconType.Beer.getValue());
        icons.add(icon);

        icon = new IconData("ic_kem", R.drawable.ic_kem, IconType.IceCream.getValue());
        icons.add(icon);

        icon = new IconData("ic_do_uong_coc", R.drawable.ic_do_uong_coc, IconType.Cocktail.getValue());
        icons.add(icon);

        icon = new IconData("ic_do_dong_chai", R.drawable.ic_do_dong_chai, IconType.Bottle.getValue());
        icons.add(icon);

        return icons;
    }
}
