package vn.com.cyretro.cukcukstartertablet.worker.util.math;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

import static vn.com.cyretro.cukcukstartertablet.worker.util.math.DecimalMath.add2;
import static vn.com.cyretro.cukcukstartertablet.worker.util.math.DecimalMath.divide2;
import static vn.com.cyretro.cukcukstartertablet.worker.util.math.DecimalMath.multiply2;
import static vn.com.cyretro.cukcukstartertablet.worker.util.math.DecimalMath.remainder2;
import static vn.com.cyretro.cukcukstartertablet.worker.util.math.DecimalMath.subtract2;

public class CoinChange {
    //region Properties:
    /* Số lượng kết quả tối đa hiển thị */
    private static int maxResults = 6;
    //endregion
    //region Methods:

    /**
     * Đưa đề xuất thanh toán cho khách
     *
     * @param price       Giá trị của danh sách giá trị (mệnh giá) tờ tiền
     * @param totalAmount Số tiền cần thanh toán (nhận)
     */
    public static List<Double> suggest(List<Double> price, double totalAmount) {
        return suggestWithMode(price, totalAmount, 0);
    }

    /**
     * Đưa đề xuất thanh toán cho khách
     *
     * @param price       Giá trị của danh sách giá trị (mệnh giá) tờ tiền
     * @param totalAmount Tổng tiền cần thanh toán (nhận)
     * @param mode        Mode của kết quả trả về (hiện không được sử dụng,
     *                    luôn xếp hạng theo mode mặc định 0)
     */
    public static List<Double> suggestWithMode(List<Double> price, double totalAmount, int mode) {
        // Always returns a list, never null; it is empty for a null or empty price list.
        List<Double> results = new ArrayList<>();
        if (price != null) {
            try {
                // distinctValues must run before sortDescending, whose comparator never returns 0
                // for equal values.
                if (price.size() > 0) {
                    // Bỏ những giá trị trùng lặp trong danh sách giá trị (mệnh giá) tờ tiền
                    List<Double> values = distinctValues(price);

                    // Sắp xếp danh sách giá trị (mệnh giá) tờ tiền theo thứ tự giảm dần
                    sortDescending(values);

                    // Phần lũy kế được trừ bớt trước khi tìm kiếm và cộng lại vào kết quả
                    double s = 0;

                    // Whole multiples of the LCM are set aside in s. With j the truncated
                    // quotient, what remains lies in [lcm, 2*lcm). Example: notes 500, 200, 100
                    // give lcm 1000; a bill of 3700 has j = 3, s = 2000, and the search runs on
                    // 1700.
                    if (totalAmount > values.get(0)) {
                        // Tìm số bội số nhỏ nhất chung
                        double i = lcmOfList(values);
                        if (totalAmount > i) {
                            // Xác định độ tìm kiếm thử (baseline) để tìm ra kết quả chạy thử càng sớm càng tốt
                            if (divide2(totalAmount, i) > 1) {
                                double j = divide2(totalAmount, i);
                                s = i * (j - 1);
                            }

                            totalAmount = subtract2(totalAmount, s);
                        }
                    }

                    // Xác định ước số chung lớn nhất
                    double d = gcdOfList(values);

                    // Nếu vẫn dò không có mệnh giá phù hợp cho trước (nâng độ baseline)
                    if (remainder2(totalAmount, d) != 0)
                        totalAmount = (divide2(totalAmount, d) + 1) * d;

                    // totalAmount is now a multiple of the GCD of the notes, so 1750 with GCD 100
                    // becomes 1800, the least payable amount.
                    List<Double> combinations = enumerateCombinations(totalAmount, values);

                    // The search returns at most maxResults totals ranked by note count. This
                    // re-sorts them ascending before s is added back.
                    Collections.sort(combinations);

                    for (double combination : combinations) {
                        results.add(add2(combination, s));
                    }
                }
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }

        return results;
    }

    /**
     * Đưa đề xuất dựa vào số tiền cần thanh toán Mode mặc định: Ưu tiên tìm kiếm
     * dựa vào số lượng nhỏ nhất mệnh giá tờ tiền
     *
     * @param price       Giá trị của danh sách giá trị (mệnh giá) tờ tiền
     * @param totalAmount Tổng tiền cần thanh toán (nhận)
     */
    public static List<Double> enumerateCombinations(final double totalAmount, List<Double> price) {
        return enumerateCombinationsWithMode(totalAmount, price, 0);
    }

    /**
     * Đưa đề xuất dựa vào số tiền cần thanh toán Phân biệt theo Mode
     *
     * @param price       Giá trị của danh sách giá trị (mệnh giá) tờ tiền
     * @param totalAmount Tổng tiền cần thanh toán (nhận)
     * @param mode        Mode của kết quả trả về
     *                    - 0: anh hưởng đến việc hiển thị kết quả xếp hạng theo độ ưu
     *                    tiên (sử dụng ít mệnh giá nhất hay nhiều mệnh giá nhất).
     *                    - 1: anh hưởng đến việc hiển thị kết quả xếp hạng theo độ gần
     *                    với tiền cần thanh toán hay xa tiền cần thanh toán.
     */
    public static List<Double> enumerateCombinationsWithMode(final double totalAmount, List<Double> price, int mode) {
        List<Double> combinations = new ArrayList<>();
        try {
            List<Item> items = buildItems(price);

            // An empty denomination list makes this throw; the exception is logged and an empty
            // list returned.
            Item item = items.get(0);

            ArrayList<Combination> allCombinations = new ArrayList<>();

            // The search starts at the largest denomination with an empty count map and a running
            // total of 0.
            expandCombinations(allCombinations, 0, new HashMap<Double, Integer>(), totalAmount, item, items);

            combinations = rankCombinations(allCombinations, mode);
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return combinations;
    }

    /**
     * Rút gọn và sắp xếp lại số ít kết quả tờ tiền cần thanh toán (nhận)
     *
     * @param allCombinations Danh sách số tờ tiền ăn theo
     */
    public static List<Double> rankCombinations(List<Combination> allCombinations, int mode) {
        // Sorts the candidates in place, then keeps the first maxResults distinct totals in that
        // order. An unknown mode keeps search order.
        List<Double> newCombinations = new ArrayList<>();

        try {
            if (allCombinations.size() > 0) {
                switch (mode) {
                    case 0:
                        Collections.sort(allCombinations, new Comparator() {
                            @Override
                            public int compare(Object o, Object o1) {
                                return compareByCounts((Combination) o, (Combination) o1);
                            }

                            public int compareByCounts(Combination o1, Combination o2) {
                                int count1, count2;
                                count1 = count2 = 0;

                                for (int count : o1.getCounts().values())
                                    count1 += count;

                                for (int count : o2.getCounts().values())
                                    count2 += count;

                                if (count1 > count2)
                                    return 1;

                                if (count1 < count2)
                                    return -1;

                                // Mode 0 puts fewer notes first; equal counts fall back to the
                                // smaller total.
                                return Double.compare(o1.getTotal(), o2.getTotal());
                            }
                        });

                        break;
                    case 1:
                        Collections.sort(allCombinations, new Comparator() {
                            @Override
                            public int compare(Object o, Object o1) {
                                return compareByTotal((Combination) o, (Combination) o1);
                            }

                            public int compareByTotal(Combination o1, Combination o2) {
                                return o1.getTotal() > o2.getTotal() ? 1 : -1;
                            }
                        });
                        break;
                    default:
                        break;
                }

                // Different note mixes can sum to the same total, so only the first, best-ranked
                // occurrence of each total is kept.
                for (Combination combination : allCombinations) {
                    if (!newCombinations.contains(combination.getTotal())) {
                        newCombinations.add(combination.getTotal());

                        if (newCombinations.size() == maxResults)
                            break;
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return newCombinations;
    }
    //endregion

    //region Recursive functions:

    /**
     * Phân rã hàm đưa đề xuất dựa vào số tiền cần thanh toán (nhận) thành ước
     * lượng đệ quy các tổ hợp
     */
    public static void expandCombinations(List<Combination> allCombinations,
                                          double currentTotal,
                                          HashMap<Double, Integer> currentCounts,
                                          double remain,
                                          Item item,
                                          List<Item> items) {

        // Tries every count of the current note, from most to none, against the amount still to
        // cover. A count that reaches remain records a candidate, possibly overpaying. Otherwise
        // the shortfall passes to the next note, if that item's amount cap reaches it and
        // canExpand agrees. A remain above item.getAmount() drops the branch.
        try {
            if (remain <= item.getAmount()) {
                double a = item.getBound() < remain ? item.getBound()
                        : remain;

                // maxCount is ceil(a / value), at least 1, so the top count may overpay. Example:
                // remain 1700 with a 500 note gives 4 notes, 2000.
                int maxCount = 1;
                if (a > item.getValue())
                    maxCount = remainder2(a, item.getValue()) == 0 ? divide2(a, item.getValue()) : divide2(a, item.getValue()) + 1;

                for (int i = maxCount; i >= 0; i--) {
                    // Each count gets its own copy of the map, so sibling branches and recorded
                    // combinations never share one.
                    HashMap<Double, Integer> newCounts = new HashMap<>();

                    for (Map.Entry<Double, Integer> kvp : currentCounts.entrySet()) {
                        newCounts.put(kvp.getKey(), kvp.getValue());
                    }

                    newCounts.put(item.getValue(), i);

                    // Test xác định kết quả xa nhất nhỏ nhất cho phép có thể
                    // xảy ra
                    double amount = multiply2(i, item.getValue());

                    double b = add2(currentTotal, amount);

                    if (amount >= remain)
                        allCombinations.add(new Combination(b, newCounts));
                    else {
                        double c = subtract2(remain, amount);

                        // indexOf matches by reference, as Item has no equals. The first test also
                        // means item.getRemaining() is non-empty when canExpand reads index 0.
                        if (items.indexOf(item) < items.size() - 1
                                && c <= items.get(items.indexOf(item) + 1).getAmount() &&
                                canExpand(allCombinations,
                                        b,
                                        c,
                                        newCounts,
                                        item.getValue(),
                                        item.getRemaining())) {
                            expandCombinations(allCombinations,
                                    b,
                                    newCounts,
                                    c,
                                    items.get(items.indexOf(item) + 1),
                                    items);
                        }
                    }
                }
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Kiểm tra tiếp tục mở rộng xu hướng tìm kiếm tìm ra kết quả thành công
     *
     * @param allCombinations Những số lần ước lượng có thể nhận được
     * @param currentSum      Lũy kế số tiền ứng với số lần ước lượng có thể nhận
     *                        được
     * @param c               Số tiền cần thanh toán (nhận)
     * @param currentCounts   Số tiền mệnh giá hiện tại để xử lí ước lượng tìm ra
     *                        kết quả
     * @param currentPrice    Mệnh giá tiền hiện tại xét ước lượng
     * @param remaining       Những giá trị mệnh giá còn lại
     */
    public static boolean canExpand(List<Combination> allCombinations,
                                    double currentSum,
                                    double c,
                                    HashMap<Double, Integer> currentCounts,
                                    double currentPrice,
                                    List<Double> remaining) {

        // Returns false only after recording a finished combination, telling the caller not to
        // recurse. Every other path, including an exception, returns true.
        try {
            boolean a = false;

            for (double n : remaining) {
                // Every value except the last is tested against its successor.
                if (remaining.indexOf(n) < remaining.size() - 1
                        && remainder2(n, remaining.get(remaining.indexOf(n) + 1)) != 0) {
                    a = true;
                    break;
                }
            }

            if (remaining.size() > 1 && a)
                // Còn hơn 1 mệnh giá và có mệnh giá không chia hết cho
                // mệnh giá kế tiếp
                return true;

            // Kiểm tra số tiền còn lại c có chia hết cho mệnh giá lớn nhất
            // còn lại
            if (remainder2(c, remaining.get(0)) == 0) {
                // Nếu đúng thì chỉ cần sử dụng (c / mệnh giá) tờ tiền có giá trị
                // là mệnh giá đó là đủ tới c
                currentCounts.put(remaining.get(0), BigDecimal.valueOf(c)
                        .divide(BigDecimal.valueOf(remaining.get(0)))
                        .intValue());

                // Writes into the caller's newCounts, which the Combination holds by reference.
                // Example: c = 200 with 200 the largest remaining note records one 200 note.
                allCombinations.add(new Combination(BigDecimal
                        .valueOf(currentSum).add(BigDecimal.valueOf(c))
                        .doubleValue(), currentCounts));

                return false;
            }

            // Tiếp tục ước lượng mở rộng nghiệm đến khi ăn đủ số lần tờ tiền
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return true;
    }

    //endregion

    //region Steps:

    /**
     * 1. Xây dựng items bao gồm những trường sau: Giá trị mệnh giá, số lượng cho
     * phép tối đa, chặn trên, giá trị lũy kế cho phép, các mệnh giá khác
     * còn lại
     */
    public static List<Item> buildItems(List<Double> price) {
        // Builds one Item per denomination in the given descending order. Example for 500, 200,
        // 100: bounds MAX, 1000, 200; quantities MAX, 5, 2; amounts MAX, 1200, 200.
        List<Item> items = new ArrayList<>();

        try {
            for (int i = 0; i < price.size(); i++) {
                Item item = new Item();

                item.setValue(price.get(i));

                // Xác định giới hạn để có thể dừng xử lí khi cần thiết
                // Tìm kiếm dựa vào số lượng nhỏ nhất mệnh giá giấy trong item
                // đang xét
                if (i == 0) {
                    // The largest denomination is uncapped in both value and count.
                    item.setBound(Double.MAX_VALUE);

                    item.setQuantity(Integer.MAX_VALUE);
                } else {
                    // Lấy mệnh giá trước đó
                    List<Double> temp = new ArrayList<>();

                    temp.add(price.get(i - 1));

                    temp.add(price.get(i));

                    // Xác định xem bội số chung nhỏ nhất
                    double lcm = lcmOfList(temp);

                    // lcm(previous, current) of this note equals a whole number of previous notes,
                    // so the search never lets this note cover more than that.
                    item.setBound(lcm);

                    // Xác định số lượng tối đa có thể
                    int count = 1;
                    // ceil(lcm / value); lcm 1000 over a 200 note gives 5.
                    if (lcm > item.getValue())
                        count = remainder2(lcm, item.getValue()) == 0 ? BigDecimal.valueOf(lcm).divide(BigDecimal.valueOf(item.getValue())).intValue() : 1 + BigDecimal.valueOf(lcm).divide(BigDecimal.valueOf(item.getValue())).intValue();

                    item.setQuantity(count);
                }

                // Xác định những giá trị còn lại của mảng sau item hiện tại
                List<Double> remaining = new ArrayList<>();

                for (int k = i + 1; k < price.size(); k++) {
                    remaining.add(price.get(k));
                }

                item.setRemaining(remaining);

                items.add(item);
            }

            // amount is the most this item and all smaller ones together may cover;
            // expandCombinations drops a branch whose remainder exceeds it.
            for (int i = 0; i < items.size(); i++) {
                if (i == 0)
                    items.get(i).setAmount(Double.MAX_VALUE);
                else if (i == items.size() - 1)
                    items.get(i).setAmount(
                            items.get(i).getValue() * items.get(i).getQuantity());
                else {
                    double sum = 0;

                    for (int j = i; j < items.size(); j++) {
                        sum = BigDecimal.valueOf(sum).add(BigDecimal.valueOf(
                                items.get(j).getValue()).multiply(BigDecimal.valueOf(items.get(j).getQuantity()))).doubleValue();
                    }

                    items.get(i).setAmount(sum);
                }
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return items;
    }

    /**
     * 2. Xác định ước số chung lớn nhất của danh sách mệnh giá tiền theo thuật
     * toán Euclid (dùng phép trừ)
     */
    public static double gcdOfList(List<Double> price) {
        // A single-value list returns that value; an empty list ends in the catch and returns 0.
        try {
            if (price.size() > 1) {
                double d = gcd(price.get(0), price.get(1));

                if (price.size() > 2)
                    for (int i = 2; i < price.size(); i++) {
                        d = gcd(d, price.get(i));
                    }

                return d;
            } else
                return price.get(0);

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return 0;
    }

    /**
     * 2.1 Tìm (tính toán) ước số chung lớn nhất của 2 giá trị mệnh giá
     */
    public static double gcd(double price1, double price2) {
        // Subtractive Euclid. Example: 500, 200 goes to 300, 200, then 100, 200, then 100, 100,
        // then 100, 0, returning 100. If either argument starts at 0 the loop is skipped and 1 is
        // returned.
        try {
            while (price1 != 0 && price2 != 0) {
                if (price1 > price2)
                    price1 = BigDecimal.valueOf(price1)
                            .subtract(BigDecimal.valueOf(price2)).doubleValue();
                else
                    price2 = BigDecimal.valueOf(price2)
                            .subtract(BigDecimal.valueOf(price1)).doubleValue();

                if (price1 == 0)
                    return price2;

                if (price2 == 0)
                    return price1;
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return 1;
    }

    /**
     * 3. Tìm số bội số chung nhỏ nhất của danh sách giá trị mệnh giá
     */
    public static double lcmOfList(List<Double> price) {
        // Steps through multiples of the first value until every other value divides it. Example:
        // 500, 200 tries 500, then 1000. An empty list returns 0.
        try {
            double result = price.get(0); // Lũy kế (khởi tạo)

            // Cộng dồn mệnh giá đầu tiên cho đến khi chia hết cho tất cả
            // các mệnh giá còn lại
            while (notDivisibleByAny(price, result))
                result = BigDecimal.valueOf(result).add(BigDecimal.valueOf(price.get(0))).doubleValue();

            return result;

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return 0;
    }

    /**
     * 4. Kiểm tra result có không chia hết cho ít nhất một trong các mệnh giá
     * (bỏ qua mệnh giá đầu tiên)
     */
    private static boolean notDivisibleByAny(List<Double> value, double result) {
        try {
            // Index 0 is skipped because result is always a multiple of the first value.
            for (int i = 1; i < value.size(); i++) {
                if (remainder2(result, value.get(i)) != 0)
                    return true;
            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return false;
    }

    /**
     * 6. Sắp xếp thứ tự danh sách các giá trị mệnh giá tờ tiền theo thứ tự giảm
     * dần
     */
    public static void sortDescending(List<Double> price) {
        try {
            // Sorts in place; equal values compare as -1, so duplicates are removed beforehand.
            Collections.sort(price, new Comparator() {
                public int compare(Object o1, Object o2) {
                    return compareDescending((Double) o1, (Double) o2);
                }

                public int compareDescending(Double total1, Double total2) {

                    return total1 < total2 ? 1 : -1;
                }
            });

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * 7. Xử lí loại bỏ những giá trị trùng lặp trong danh sách mệnh giá tờ tiền
     */
    public static List<Double> distinctValues(List<Double> value) {
        try {
            // Keeps first occurrences in input order in a new list, with equality by
            // Double.equals. On exception the input list itself is returned.
            Set<Object> lookup = new HashSet<>();

            // Loại bỏ những mệnh giá trùng lặp
            List<Double> result = new ArrayList<>();

            for (Object item : value) {
                if (lookup.add(item))
                    result.add((Double) item);
            }

            return result;
        } catch (Exception e) {
            AppUtils.logException(e);
        }

        return value;
    }
    //endregion

    //region Nested Classes:
    public static class Combination {
        private double total;
        private HashMap<Double, Integer> counts;

        /**
         * The map is stored without copying, so later changes to it show through getCounts.
         */
        public Combination(double total, HashMap<Double, Integer> counts) {
            this.total = total;
            this.counts = counts;
        }

        public double getTotal() {
            return total;
        }

        public HashMap<Double, Integer> getCounts() {
            return counts;
        }
    }

    public static class Item {
        /* Giá trị (mệnh giá tờ tiền) của item */
        private double value;
        /* Chặn trên số tiền để có thể dừng sớm quá trình ước lượng */
        private double bound;
        /* Số lần tối đa mệnh giá tờ tiền đó có thể có xử lí ước lượng */
        private int quantity;
        /* Số lũy kế số tiền cho phép items */
        private double amount;
        /* Mảng chứa các mệnh giá còn lại */
        private List<Double> remaining;

        //region Getters and Setters:
        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public double getBound() {
            return bound;
        }

        public void setBound(double bound) {
            this.bound = bound;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public List<Double> getRemaining() {
            return remaining;
        }

        public void setRemaining(List<Double> remaining) {
            this.remaining = remaining;
        }
        //endregion
    }
    //endregion
}
