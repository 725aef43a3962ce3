package vn.com.cyretro.cukcukstartertablet.entity;

import vn.com.cyretro.cukcukstartertablet.enums.CurrencyPosition;

/**
 * Settings read from DBOption rows. Fields tied to a key are named exactly as the DBOptionIDConst
 * string, so keep both in step when renaming. Without a stored value, booleans start false and
 * strings null. The digit counts start at 0, the negative pattern at 2 and IsShowShortDenomination
 * at true.
 */
public class DBOptionValues {

    /**
     * Kích hoạt xong hay chưa ?
     */
    private boolean StarterIsCompleteActivation;
    /**
     * Hình thức phục vụ
     * StarterServiceType
     */
    private int StarterServiceType;
    /**
     * Loại nhà hàng
     * StarterRestaurantType
     */
    private int StarterRestaurantType;
    /**
     * Có sử dụng bàn hay không
     * StarterIsUseTable
     */
    private boolean StarterIsUseTable;
    /**
     *
     * Có giao hàng hay không
     * StarterIsDelivery
     */
    private boolean StarterIsDelivery;
    /**
     *
     * Có mang về hay không
     * StarterIsTakeAway
     */
    private boolean StarterIsTakeAway;
    /**
     *
     * Có hiển thị giá trên các item
     * StarterIsShowPrice
     */
    private boolean StarterIsShowPrice;


    /**
     * Currency position is held twice: PositionCurrency as text and EnumPositionCurrency as a
     * CurrencyPosition. The setters do not convert one into the other, so each must be set on its
     * own.
     */
    private String PositionCurrency;
    /**
     *
     * ký tự phân cách phần thập phân
     * StarterGeneralDecimalSeparator
     */
    private String StarterGeneralDecimalSeparator;
    /**
     *
     * ký tự phân cách phần nghìn
     * StarterGeneralGroupSeparator
     */
    private String StarterGeneralGroupSeparator;
    /**
     *
     * Mã thiết bị
     * StarterDeviceID
     */
    private String StarterDeviceID;

    /**
     *
     *  Có muốn tự  backup  data  hay hông
     * StarterIsAutoBackupData
     */
    private boolean StarterIsAutoBackupData;

    /**
     * StarterIsUsePromotion
     *
     * Có sử dụng khuyến mãi hay không
     */
    private boolean StarterIsUsePromotion;

    /**
     * StarterIsUseVAT
     * <p>
     * Có sử dụng thuế hay không
     */
    private boolean StarterIsUseVAT;

    /**
     * StarterIsNormalPayment
     */
    private boolean StarterIsNormalPayment;

    /**
     * Số chữ số thập phân của cột Số lượng START
     */
    private int StarterQuantityDecimalDigits = 0;
    /**
     * Số chữ số thập phân của cột Đơn giá START
     */
    private int StarterUnitPriceDecimalDigits = 0;
    /**
     * Số chữ số thập phân của cột Hệ số START
     */
    private int StarterCoefficientDecimalDigits = 0;
    /**
     * Mẫu số âm
     */
    private int StarterNumberNegativePattern = 2;
    /**
     * Số chữ số thập phân của cột Thành tiền START
     */
    private int StarterAmountDecimalDigits = 0;
    /**
     * Ký hiệu tiền tệ START
     */
    private String StarterSymbolCurrency;
    /**
     * Vị trí tiền tệ START
     */
    private CurrencyPosition EnumPositionCurrency;
    /**
     * Hiển thị rút gọn mệnh giá START
     * StarterIsShowShortDenomination
     */
    private boolean IsShowShortDenomination = true;

    /**
     * False on a new instance, so an object that was never filled reports activation as not
     * complete.
     */
    public boolean isCompleteActivation() {
        return StarterIsCompleteActivation;
    }

    public void setCompleteActivation(boolean completeActivation) {
        StarterIsCompleteActivation = completeActivation;
    }

    public int getServiceType() {
        return StarterServiceType;
    }

    public void setServiceType(int serviceType) {
        StarterServiceType = serviceType;
    }

    public int getRestaurantType() {
        return StarterRestaurantType;
    }

    public void setRestaurantType(int restaurantType) {
        StarterRestaurantType = restaurantType;
    }

    public boolean isUseTable() {
        return StarterIsUseTable;
    }

    public void setUseTable(boolean useTable) {
        StarterIsUseTable = useTable;
    }

    public boolean isDelivery() {
        return StarterIsDelivery;
    }

    public void setDelivery(boolean delivery) {
        StarterIsDelivery = delivery;
    }

    public boolean isTakeAway() {
        return StarterIsTakeAway;
    }

    public void setTakeAway(boolean takeAway) {
        StarterIsTakeAway = takeAway;
    }

    public boolean isShowPrice() {
        return StarterIsShowPrice;
    }

    public void setShowPrice(boolean showPrice) {
        StarterIsShowPrice = showPrice;
    }

    /**
     * Both separators are null until set, so callers formatting numbers need a fallback for that
     * case.
     */
    public String getGeneralGroupSeparator() {
        return StarterGeneralGroupSeparator;
    }

    public void setGeneralGroupSeparator(String generalGroupSeparator) {
        StarterGeneralGroupSeparator = generalGroupSeparator;
    }

    public String getGeneralDecimalSeparator() {
        return StarterGeneralDecimalSeparator;
    }

    public void setGeneralDecimalSeparator(String generalDecimalSeparator) {
        StarterGeneralDecimalSeparator = generalDecimalSeparator;
    }

    public String getDeviceID() {
        return StarterDeviceID;
    }

    public void setDeviceID(String deviceID) {
        StarterDeviceID = deviceID;
    }

    public boolean isAutoBackupData() {
        return StarterIsAutoBackupData;
    }

    public void setAutoBackupData(boolean autoBackupData) {
        StarterIsAutoBackupData = autoBackupData;
    }

    public boolean isUsePromotion() {
        return StarterIsUsePromotion;
    }

    public void setUsePromotion(boolean usePromotion) {
        StarterIsUsePromotion = usePromotion;
    }

    public boolean isUseVAT() {
        return StarterIsUseVAT;
    }

    public void setUseVAT(boolean useVAT) {
        StarterIsUseVAT = useVAT;
    }

    public boolean isNormalPayment() {
        return StarterIsNormalPayment;
    }

    public void setNormalPayment(boolean normalPayment) {
        StarterIsNormalPayment = normalPayment;
    }

    /**
     * Zero until set, meaning quantities carry no decimal places. The same holds for unit price,
     * coefficient and amount.
     */
    public int getQuantityDecimalDigits() {
        return StarterQuantityDecimalDigits;
    }

    public void setQuantityDecimalDigits(int quantityDecimalDigits) {
        StarterQuantityDecimalDigits = quantityDecimalDigits;
    }

    public int getUnitPriceDecimalDigits() {
        return StarterUnitPriceDecimalDigits;
    }

    public void setUnitPriceDecimalDigits(int unitPriceDecimalDigits) {
        StarterUnitPriceDecimalDigits = unitPriceDecimalDigits;
    }

    public int getCoefficientDecimalDigits() {
        return StarterCoefficientDecimalDigits;
    }

    public void setCoefficientDecimalDigits(int coefficientDecimalDigits) {
        StarterCoefficientDecimalDigits = coefficientDecimalDigits;
    }

    /**
     * Returns 2 until set, the only numeric default in this class that is not zero.
     */
    public int getNumberNegativePattern() {
        return StarterNumberNegativePattern;
    }

    public void setNumberNegativePattern(int numberNegativePattern) {
        StarterNumberNegativePattern = numberNegativePattern;
    }

    public int getAmountDecimalDigits() {
        return StarterAmountDecimalDigits;
    }

    public void setAmountDecimalDigits(int amountDecimalDigits) {
        StarterAmountDecimalDigits = amountDecimalDigits;
    }

    /**
     * Null until set, like the currency position in both of its forms.
     */
    public String getSymbolCurrency() {
        return StarterSymbolCurrency;
    }

    public void setSymbolCurrency(String symbolCurrency) {
        StarterSymbolCurrency = symbolCurrency;
    }

    public String getPositionCurrency() {
        return PositionCurrency;
    }

    public void setPositionCurrency(String positionCurrency) {
        PositionCurrency = positionCurrency;
    }

    /**
     * The enum form of the currency position. It has no link to getPositionCurrency, which returns
     * the text form.
     */
    public CurrencyPosition getEPositionCurrency() {
        return EnumPositionCurrency;
    }

    public void setEPositionCurrency(CurrencyPosition EnumPositionCurrency) {
        this.EnumPositionCurrency = EnumPositionCurrency;
    }

    /**
     * True until set, while every other flag in this class starts false.
     */
    public boolean isShowShortDenomination() {
        return IsShowShortDenomination;
    }

    public void setShowShortDenomination(boolean showShortDenomination) {
        IsShowShortDenomination = showShortDenomination;
    }
}
