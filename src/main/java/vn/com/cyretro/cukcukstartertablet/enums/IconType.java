/*
 * Icon choices numbered 0 to 14 in declaration order, with getValue for encoding and
 * getEnumIconType for decoding.
 */
package vn.com.cyretro.cukcukstartertablet.enums;

public enum IconType {
    None(0),
    Candy(1),
    Bread(2),
    Beer(3),
    Cafe(4),
    Cocktail(5),
    Rice(6),
    Bottle(7),
    ButterCream(8),
    BBQ(9),
    Wine(10),
    IceCream(11),
    Noodle(12),
    MilkTea(13),
    Pizza(14);

    /**
     * Integer code stored for each constant. Here it equals the ordinal, but getValue reads this
     * field, so reordering constants leaves codes unchanged.
     */
    private int value;

    IconType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Decodes by switch. Codes outside 0 to 14, such as -1 or 15, map to None rather than null, so
     * the result is never null.
     */
    public static IconType getEnumIconType(int value) {
        switch (value) {
            case 0:
                return None;
            case 1:
                return Candy;
            case 2:
                return Bread;
            case 3:
                return Beer;
            case 4:
                return Cafe;
            case 5:
                return Cocktail;
            case 6:
                return Rice;
            case 7:
                return Bottle;
            case 8:
                return ButterCream;
            case 9:
                return BBQ;
            case 10:
                return Wine;
            case 11:
                return IceCream;
            case 12:
                return Noodle;
            case 13:
                return MilkTea;
            case 14:
                return Pizza;
            default:
                return None;
        }
    }
}
