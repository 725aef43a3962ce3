/*
 * Filter settings with a search keyword, a price range and active and strict flags; only the
 * keyword can change after construction.
 */
package vn.com.cyretro.cukcukstartertablet.event;

public class RangeFilter {
    private String keyword;
    private Double minPrice;
    private Double maxPrice;
    private boolean active;
    private boolean strict;

    /**
     * Leaves both prices null, since they are boxed Doubles, and both flags false; the
     * four-argument constructor always sets non-null prices.
     */
    public RangeFilter(){

    }

    public RangeFilter(double minPrice, double maxPrice, boolean active, boolean strict) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.active = active;
        this.strict = strict;
    }

    public Double getMinPrice() {
        return minPrice;
    }

    public boolean getActive() {
        return active;
    }

    public boolean getStrict() {
        return strict;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String text) {
        keyword = text;
    }
}
