/*
 * Turns raw revenue records and server report responses into the view models a report screen
 * shows. buildRevenueReport and buildOverviewReport both fill a RevenueReportData2 with payment
 * totals and per-day and per-hour revenue lists. The first groups the records itself by formatted
 * date labels. The second copies lists that the response has already grouped. buildItemReport and
 * buildItemReportFromResponse group item rows by item ID and sort them by report amount, highest
 * first. They then pass that one sorted list to computeItemShares for a capped top list and to
 * indexAndFilterItems for a full ranked list. The two revenue builders catch exceptions, log them
 * through AppUtils and return an empty RevenueReportData2.
 */
package vn.com.cyretro.cukcukstartertablet.helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.com.cyretro.cukcukstartertablet.enums.PaymentType;
import vn.com.cyretro.cukcukstartertablet.entity.ReportRevenueByTime;
import vn.com.cyretro.cukcukstartertablet.entity.RevenueReportByItemData;
import vn.com.cyretro.cukcukstartertablet.entity.RevenueReportData;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ReportOverviewResponse;
import vn.com.cyretro.cukcukstartertablet.entity.reponse.ReportRevenueByItemResponse;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.HotSellItem;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.HotSellItemGroups;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.report.viewbinder.model.RevenueReportData2;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.DecimalValue;
import vn.com.cyretro.cukcukstartertablet.worker.util.NumberFormatter;

public final class ReportMapper {

    /**
     * Builds totals and per-day and per-hour revenue from raw records. A null list, or any
     * exception thrown while building, yields an empty RevenueReportData2.
     */
    @NonNull
    public static RevenueReportData2 buildRevenueReport(List<RevenueReportData> revenueReport) {
        if (revenueReport != null) {
            try {
                final Map<String, ReportRevenueByTime> mapReportByDays = new HashMap<>();
                final Map<String, ReportRevenueByTime> mapReportByHours = new HashMap<>();
                double totalDiscount = 0;
                double totalProfit = 0;
                for (final RevenueReportData report : revenueReport) {
                    // CASH amounts add to totalDiscount and CARD amounts add to totalProfit.
                    // Records with any other payment type count toward neither total, but they
                    // still go into the day and hour lists.
                    if (report.getPaymentType() == PaymentType.CASH.getValue()) {
                        totalDiscount = DecimalValue.addValues(totalDiscount, report.getAmount()).getValue();
                    } else if (report.getPaymentType() == PaymentType.CARD.getValue()) {
                        totalProfit = DecimalValue.addValues(totalProfit, report.getAmount()).getValue();
                    }

                    final String dayLabel = formatDayLabel(report.getRefDate());
                    final String hourLabel = formatHourLabel(report.getRefDate());

                    // A label not yet in the map starts an entry with this record's amount and
                    // refDate. Later records with the same label only add their amount, so each
                    // entry keeps the refDate of the first record seen for its label.
                    if (mapReportByDays.isEmpty()) {
                        mapReportByDays.put(dayLabel, new ReportRevenueByTime(dayLabel, report.getAmount(), report.getRefDate()));
                    } else if (!mapReportByDays.containsKey(dayLabel)) {
                        mapReportByDays.put(dayLabel, new ReportRevenueByTime(dayLabel, report.getAmount(), report.getRefDate()));
                    } else {
                        mapReportByDays.get(dayLabel).sumAmount(report.getAmount());
                    }

                    // Records at 09:15 on 01/03 (amount 100) and 09:40 on 02/03 (amount 50) share
                    // the label 09:00 and give one hour entry of 150, while the day map holds two
                    // entries.
                    if (mapReportByHours.isEmpty()) {
                        mapReportByHours.put(hourLabel, new ReportRevenueByTime(hourLabel, report.getAmount(), report.getRefDate()));
                    } else if (!mapReportByHours.containsKey(hourLabel)) {
                        mapReportByHours.put(hourLabel, new ReportRevenueByTime(hourLabel, report.getAmount(), report.getRefDate()));
                    } else {
                        mapReportByHours.get(hourLabel).sumAmount(report.getAmount());
                    }
                }

                // The map values are copied into new lists so they can be sorted; HashMap
                // iteration order is unspecified.
                List<ReportRevenueByTime> revenueByTimeList = Collections.list(Collections.enumeration(mapReportByDays.values()));

                List<ReportRevenueByTime> previousRevenueByTimeList = Collections.list(Collections.enumeration(mapReportByHours.values()));

                Collections.sort(revenueByTimeList, new Comparator<ReportRevenueByTime>() {
                    @Override
                    public int compare(ReportRevenueByTime emp1, ReportRevenueByTime emp2) {
                        return compareByDate(emp1, emp2);
                    }

                    // Days sort ascending by the stored refDate, which includes the year and time.
                    public int compareByDate(final ReportRevenueByTime mp1, final ReportRevenueByTime mp2) {
                        return mp1.getRefDate().compareTo(mp2.getRefDate());
                    }
                });
                Collections.sort(previousRevenueByTimeList, new Comparator<ReportRevenueByTime>() {
                            @Override
                            public int compare(ReportRevenueByTime emp1, ReportRevenueByTime emp2) {
                                return compareByHour(emp1, emp2);
                            }

                            // Only HOUR_OF_DAY in the default Calendar is compared, so hour
                            // entries order as a single 0 to 23 sequence whatever day their stored
                            // date falls on.
                            public int compareByHour(final ReportRevenueByTime mp1, final ReportRevenueByTime mp2) {
                                Calendar calendarA = Calendar.getInstance();
                                calendarA.setTime(mp1.getRefDate());
                                Calendar calendarB = Calendar.getInstance();
                                calendarB.setTime(mp2.getRefDate());
                                return (calendarA.get(Calendar.HOUR_OF_DAY) > calendarB.get(Calendar.HOUR_OF_DAY)) ? 1 : (calendarA.get(Calendar.HOUR_OF_DAY) == calendarB.get(Calendar.HOUR_OF_DAY) ? 0 : -1);
                            }
                        }
                );

                // totalRevenue is the sum of the CARD and CASH totals, so records of other payment
                // types are left out of it.
                final double totalRevenue = DecimalValue.addValues(totalProfit, totalDiscount).getValue();
                final RevenueReportData2 returnModel = new RevenueReportData2();
                returnModel.setRevenueByTimes(revenueByTimeList);
                returnModel.setPreviousRevenueByTimes(previousRevenueByTimeList);
                returnModel.setTotalDiscount(totalDiscount);
                returnModel.setTotalProfit(totalProfit);
                returnModel.setTotalRevenue(totalRevenue);
                return returnModel;
            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
        return new RevenueReportData2();
    }

    /**
     * Gives a day key such as 05/03. It holds only day and month, so records from the same date in
     * different years share one key.
     */
    private static String formatDayLabel(@NonNull final Date refDate) {
        return AppUtils.formatDate(refDate, "dd/MM");
    }

    /**
     * Gives an hour key in 24-hour form. Any time from 14:00 to 14:59 maps to 14:00.
     */
    private static String formatHourLabel(@NonNull final Date refDate) {
        return AppUtils.formatDate(refDate, "HH:00");
    }

    /**
     * Merges rows by parent, groups them by item ID, sorts by report amount with the highest first
     * and returns top and bottom lists. maxItem and order are passed only to computeItemShares. A
     * null list gives empty groups.
     */
    @NonNull
    public static HotSellItemGroups buildItemReport(List<RevenueReportByItemData> revenueReportByItems,
                                                    int maxItem,
                                                    String order) {
        if (revenueReportByItems != null) {
            // Bước 1: Gộp dữ liệu theo parentID
            final List<RevenueReportByItemData> mergedItems = mergeItemsByParent(revenueReportByItems);

            final Map<String, HotSellItem> mapReportByItems = new HashMap<>();
            double totalAmount = 0;

            // Bước 2: Xử lý từng item sau khi merge
            for (final RevenueReportByItemData item : mergedItems) {
                // totalAmount includes rows that are later folded into the placeholder, so it is
                // the denominator for every percentage.
                totalAmount = DecimalValue.addValues(totalAmount, item.getReportAmount()).getValue();

                if (mapReportByItems.isEmpty()) {
                    mapReportByItems.put(item.getItemID(), createItem(item));
                    continue;
                }

                // A repeated item ID does not get a new entry; addReportData merges the row into
                // the existing HotSellItem.
                if (!mapReportByItems.containsKey(item.getItemID())) {
                    mapReportByItems.put(item.getItemID(), createItem(item));
                } else {
                    mapReportByItems.get(item.getItemID()).addReportData(item);
                }
            }

            final List<HotSellItem> hotSellItems = Collections.list(Collections.enumeration(mapReportByItems.values()));
            Collections.sort(hotSellItems, new Comparator<HotSellItem>() {
                @Override
                public int compare(HotSellItem emp1, HotSellItem emp2) {
                    return compareByAmountDesc(emp1, emp2);
                }

                // Amounts sort in descending order. Collections.sort is stable, so equal amounts
                // keep the unspecified order of the HashMap.
                public int compareByAmountDesc(final HotSellItem mp1, final HotSellItem mp2) {
                    return mp1.getReportAmount() > mp2.getReportAmount() ? -1 :
                            (mp1.getReportAmount() == mp2.getReportAmount() ? 0 : 1);
                }
            });

            final HotSellItemGroups hotSellItemGroups = new HotSellItemGroups();
            // Both calls receive the same HotSellItem objects. computeItemShares runs first, and
            // the ranks and percentages it sets also show in the bottom list.
            hotSellItemGroups.setTopItems(computeItemShares(totalAmount, maxItem, hotSellItems, order));
            hotSellItemGroups.setBottomItems(indexAndFilterItems(hotSellItems));
            return hotSellItemGroups;
        }

        return new HotSellItemGroups();
    }

    /**
     * Gộp các item có cùng parentID
     * Dùng ref_detail_id làm ID nếu parentID rỗng
     */
    private static List<RevenueReportByItemData> mergeItemsByParent(List<RevenueReportByItemData> items) {
        // Any exception is logged and gives an empty list, which then produces empty top and
        // bottom lists.
        try {
            final Map<String, RevenueReportByItemData> groupedItems = new HashMap<>();

            for (RevenueReportByItemData item : items) {
                // Sử dụng parentID làm key, nếu rỗng thì dùng refDetailID
                String groupKey = !TextUtils.isEmpty(item.getParentID())
                        ? item.getParentID()
                        : item.getRefDetailID();

                // The map stores the caller's own row objects, so merging changes elements of the
                // input list.
                if (groupedItems.isEmpty()) {
                    groupedItems.put(groupKey, item);
                } else if (groupedItems.containsKey(groupKey)) {
                    // When a later row in the group has a category, its identity, quantity and
                    // amount fields replace those stored. A row without a category only adds its
                    // amount. For example, a parent row of 20 followed by a categorised child row
                    // of 30 becomes one entry with the child's name and quantity and an amount of
                    // 50.
                    if (!TextUtils.isEmpty(item.getItemCategoryID())) {
                        groupedItems.get(groupKey).setItemCategoryID(item.getItemCategoryID());
                        groupedItems.get(groupKey).setItemCategoryName(item.getItemCategoryName());
                        groupedItems.get(groupKey).setItemID(item.getItemID());
                        groupedItems.get(groupKey).setItemName(item.getItemName());
                        groupedItems.get(groupKey).setQuantity(item.getQuantity());
                        groupedItems.get(groupKey).setPromotionAmount(item.getPromotionAmount());
                        groupedItems.get(groupKey).setAllocationAmount(item.getAllocationAmount());
                        groupedItems.get(groupKey).setRefDetailID(item.getRefDetailID());
                        groupedItems.get(groupKey).setParentID(item.getParentID());
                    }
                    groupedItems.get(groupKey).sumAmount(item.getAmount());
                } else {
                    groupedItems.put(groupKey, item);
                }
            }

            return Collections.list(Collections.enumeration(groupedItems.values()));
        } catch (Exception e) {
            AppUtils.logException(e);
            return new ArrayList<>();
        }
    }

    /**
     * Ranks items in their sorted order and keeps those ranked below maxDisplayItems. Items from
     * rank maxDisplayItems onward are folded into one placeholder at that rank. With max 3 and
     * amounts 50, 30, 15 and 5 (total 100), the items get 50% and 30%, and the placeholder holds
     * 20 and is given the remaining 20%.
     */
    @NonNull
    private static List<HotSellItem> computeItemShares(double totalAmount, int maxDisplayItems, List<HotSellItem> items, String order) {
        List<HotSellItem> topItems = new ArrayList<>();

        if (items != null) {
            int count = 0;
            double sumPercentOfTopItems = 0;
            HotSellItem hotSellItem = null;
            for (HotSellItem item : items) {
                count++;
                item.setRank(count);

                // If maxDisplayItems is 1 or less, the first item already meets this test, so
                // every item goes into the placeholder.
                if (count >= maxDisplayItems) {
                    if (hotSellItem == null) {
                        hotSellItem = createPlaceholderItem(order);
                        hotSellItem.setRank(maxDisplayItems);
                        topItems.add(hotSellItem);
                    }
                    hotSellItem.setReportAmount(DecimalValue.addValues(item.getReportAmount(), hotSellItem.getReportAmount()).getValue());
                    hotSellItem.setQuantity(DecimalValue.addValues(item.getQuantity(), hotSellItem.getQuantity()).getValue());
                } else {
                    double percentOfItem = 0;
                    // The last item of the whole list is skipped here even when it is kept. For
                    // example, with max 5 and amounts 60 and 40, only 60% is computed here and 40
                    // receives the remainder below.
                    if (item.getReportAmount() > 0 && count < items.size()) {
                        percentOfItem = DecimalValue.of(item.getReportAmount()).multiply(100.0).divide(totalAmount).getValue();
                        item.setPercent(NumberFormatter.roundTwoDecimals(Double.valueOf(percentOfItem)).doubleValue());
                        sumPercentOfTopItems += NumberFormatter.roundTwoDecimals(percentOfItem);
                    }
                    topItems.add(item);
                }
            }
            // The last kept entry gets 100 minus the sum of the rounded shares, so the shown
            // percentages add up to exactly 100. When a placeholder exists it is always the last
            // entry, because nothing is added after it.
            if (topItems.size() >= 1) {
                HotSellItem lastItem = topItems.get(topItems.size() - 1);
                if (lastItem.getReportAmount() >= 0) {
                    lastItem.setPercent(NumberFormatter.roundTwoDecimals(Double.valueOf(DecimalValue.subtractValues(100.0, sumPercentOfTopItems).getValue())).doubleValue());
                }
            }
            // A placeholder whose folded amount is zero or negative is dropped.
            if (hotSellItem != null) {
                if (hotSellItem.getReportAmount() <= 0) {
                    topItems.remove(hotSellItem);
                }
            }
        }
        return topItems;
    }

    /**
     * Ranks every item from 1 to n in the given order and keeps only those with a non-zero amount.
     * Dropped items still use up a rank, so the kept ranks can skip numbers.
     */
    @NonNull
    private static List<HotSellItem> indexAndFilterItems(List<HotSellItem> items) {
        List<HotSellItem> topItems = new ArrayList<>();
        if (items != null) {

            int count = 0;
            for (HotSellItem item : items) {
                count++;
                item.setRank(count);
                if (item.getReportAmount() != 0) {
                    topItems.add(item);
                }
            }
        }
        return topItems;
    }

    @NonNull
    private static HotSellItem createPlaceholderItem(String order) {
        final HotSellItem hotSellItem = new HotSellItem();
        hotSellItem.setItemName("00000000-0000-0000-0000-000000000000");
        hotSellItem.setCategory(order);
        return hotSellItem;
    }

    /**
     * A null row gives a blank HotSellItem. Otherwise the promotion and allocation amounts are
     * summed into one argument, and the item name is passed twice.
     */
    @NonNull
    private static HotSellItem createItem(RevenueReportByItemData item) {
        if (item == null) {
            return new HotSellItem();
        }

        return new HotSellItem(item.getItemCategoryID(),
                item.getItemName(),
                item.getReportAmount(),
                DecimalValue.addValues(item.getPromotionAmount(), item.getAllocationAmount()).getValue(),
                item.getAmount(),
                item.getQuantity(),
                item.getItemName()
        );
    }

    /**
     * Fills the totals, then the day list, then the hour list. Each fill catches its own
     * exceptions, so one failing leaves the fields set by the others. If getting the response data
     * fails, an empty model is returned.
     */
    public static RevenueReportData2 buildOverviewReport(final ReportOverviewResponse response) {
        try {
            final ReportOverviewResponse.ReportOverviewData data = response.getData();
            RevenueReportData2 reportData2 = new RevenueReportData2();

            fillPaymentTotals(reportData2, data);
            fillDailyRevenue(reportData2, data);
            fillHourlyRevenue(reportData2, data);

            return reportData2;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return new RevenueReportData2();
    }


    /**
     * Follows the same CASH and CARD rules as buildRevenueReport. A null payment list gives totals
     * of 0.
     */
    private static void fillPaymentTotals(final RevenueReportData2 reportData2,
                                          final ReportOverviewResponse.ReportOverviewData data) {
        try {
            double totalDiscount = 0;
            double totalProfit = 0;
            if (data.getListPayment() != null) {
                for (ReportOverviewResponse.ReportOverviewItem item : data.getListPayment()) {
                    if (item.getPaymentType() == PaymentType.CASH.getValue()) {
                        totalDiscount = DecimalValue.addValues(totalDiscount, item.getAmount()).getValue();
                    } else if (item.getPaymentType() == PaymentType.CARD.getValue()) {
                        totalProfit = DecimalValue.addValues(totalProfit, item.getAmount()).getValue();
                    }
                }
            }
            // Plain double addition is used here, unlike the DecimalValue.addValues total in
            // buildRevenueReport.
            final double totalRevenue = totalDiscount + totalProfit;
            reportData2.setTotalDiscount(totalDiscount);
            reportData2.setTotalProfit(totalProfit);
            reportData2.setTotalRevenue(totalRevenue);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Copies hour entries in response order without merging or sorting. Each label is refHour with
     * :00 appended. A null list leaves the hour list unset.
     */
    private static void fillHourlyRevenue(final RevenueReportData2 reportData2,
                                          final ReportOverviewResponse.ReportOverviewData data) {
        try {
            if (data.getListRevenueByHour() != null) {
                final List<ReportRevenueByTime> listRevenueByTime = new ArrayList<>();
                for (int i = 0; i < data.getListRevenueByHour().size(); i++) {
                    // Each element is cast to ReportOverviewItem; an element of another type
                    // throws here and the whole hour list is left unset.
                    ReportOverviewResponse.ReportOverviewItem responseItem = (ReportOverviewResponse.ReportOverviewItem) data.getListRevenueByHour().get(i);
                    ReportRevenueByTime item = new ReportRevenueByTime(String.format("%s:00", responseItem.getRefHour()),
                            responseItem.getAmount(),
                            responseItem.getRefDate());
                    listRevenueByTime.add(item);
                }
                reportData2.setPreviousRevenueByTimes(listRevenueByTime);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Copies day entries in response order without merging or sorting and labels each one dd/MM
     * from its refDate. A null list leaves the day list unset.
     */
    private static void fillDailyRevenue(@NonNull final RevenueReportData2 reportData2,
                                         final ReportOverviewResponse.ReportOverviewData data) {
        try {
            if (data.getListRevenueByDay() != null) {
                final List<ReportRevenueByTime> listRevenueByTime = new ArrayList<>();
                for (int i = 0; i < data.getListRevenueByDay().size(); i++) {
                    ReportOverviewResponse.ReportOverviewItem responseItem = (ReportOverviewResponse.ReportOverviewItem) data.getListRevenueByDay().get(i);
                    ReportRevenueByTime item = new ReportRevenueByTime(AppUtils.formatDate(responseItem.getRefDate(), "dd/MM"),
                            responseItem.getAmount(),
                            responseItem.getRefDate());
                    listRevenueByTime.add(item);
                }
                reportData2.setRevenueByTimes(listRevenueByTime);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds item rows from the response without the parent merge that buildItemReport does. Only
     * ID, name, quantity, amount and promotion are set, so category and allocation are not filled
     * in here. Null response data gives empty groups.
     */
    public static HotSellItemGroups buildItemReportFromResponse(ReportRevenueByItemResponse data, int maxItem, String order) {
        final List<RevenueReportByItemData> itemDataList = new ArrayList<>();
        if (data.getData() != null) {
            for (ReportRevenueByItemResponse.ReportRevenueByData responseItem : data.getData()) {
                final RevenueReportByItemData itemData = new RevenueReportByItemData();
                itemData.setItemID(responseItem.getItemID());
                itemData.setItemName(responseItem.getItemName());
                itemData.setQuantity(responseItem.getQuantity());
                itemData.setAmount(responseItem.getItemAmount());
                itemData.setPromotionAmount(responseItem.getTotalPromotionAmount());
                itemDataList.add(itemData);
            }
            final Map<String, HotSellItem> mapReportByItems = new HashMap<>();
            double totalAmount = 0;
            for (final RevenueReportByItemData item : itemDataList) {
                // This sums every row's report amount before grouping, to serve as the share
                // denominator as in buildItemReport.
                totalAmount = DecimalValue.addValues(totalAmount, item.getReportAmount()).getValue();
                if (mapReportByItems.isEmpty()) {
                    mapReportByItems.put(item.getItemID(), createItem(item));
                } else if (!mapReportByItems.containsKey(item.getItemID())) {
                    mapReportByItems.put(item.getItemID(), createItem(item));
                } else {
                    HotSellItem hotSellItem = mapReportByItems.get(item.getItemID());
                    hotSellItem.addReportData(item);
                }
            }
            final List<HotSellItem> hotSellItems = Collections.list(Collections.enumeration(mapReportByItems.values()));
            Collections.sort(hotSellItems, new Comparator<HotSellItem>() {
                @Override
                public int compare(HotSellItem emp1, HotSellItem emp2) {
                    return compareByAmountDesc(emp1, emp2);
                }

                public int compareByAmountDesc(final HotSellItem mp1, final HotSellItem mp2) {
                    // The arguments are reversed in Double.compare so the sort runs from the
                    // highest amount to the lowest.
                    return Double.compare(mp2.getReportAmount(), mp1.getReportAmount());
                }
            });
            final HotSellItemGroups hotSellItemGroups = new HotSellItemGroups();
            hotSellItemGroups.setTopItems(computeItemShares(totalAmount, maxItem, hotSellItems, order));
            hotSellItemGroups.setBottomItems(indexAndFilterItems(hotSellItems));
            return hotSellItemGroups;
        }
        return new HotSellItemGroups();
    }
}
