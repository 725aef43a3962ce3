package vn.com.cyretro.cukcukstartertablet.entity.entitybase;

import java.util.Date;

import vn.com.cyretro.cukcukstartertablet.worker.database.annotations.Indexed;

/**
 * Plain data holder for one shift record. Setters store values as given with no checks, so nothing
 * here keeps the totals consistent with each other or keeps EndTime after StartTime. Callers own
 * those rules.
 */
public class ShiftRecordBase {

    @Indexed
    private String ShiftRecordID;//ID bản ghi ca
    private String ShiftID;//ID ca
    private String CashierID;//ID nhân viên thu ngân
    private String EmployeeID;//ID nhân viên (Người làm trên phần mềm lưu lại)
    private String UserID;//ID người mở ca trên phần mềm
    private String BranchID;//ID chi nhánh
    private String Note;//Ghi chú
    /**
     * Both times are null until set. The setter keeps the caller's Date object itself, not a copy,
     * and the getter returns that same object. Changing that Date later also changes this record.
     */
    private Date StartTime;//thời gian bắt đầu ca
    private Date EndTime;//Thời gian kết thúc ca
    /**
     * Amounts are double, so sums carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004.
     * Compare totals with a tolerance, or round them before showing them. Every amount starts at
     * 0.0.
     */
    private double OpeningCash;//Tiền đầu ca
    private double ClosedCash;//Tiền cuối ca
    private double Income;//Tổng thu
    private double IncomeByCash;//Tổng thu bằng tiền mặt
    private double ActualIncome;//Tổng thu thực tế bằng tiền mặt
    /**
     * Unequal is only stored here and is never derived from the cash fields. It stays 0.0 unless
     * set, whatever OpeningCash, ClosedCash or ActualIncome hold.
     */
    private double Unequal;//Số tiền lệch
    /**
     * Plain int code, default 0. No range is checked here.
     */
    private int UnequalDispose;//Cách giải quyết số tiền lệch
    private double PutInCash;//Số tiền bỏ vào
    /**
     * The accessors are isExamineDetail and setExamineDetail, so the bean property is
     * examineDetail while the field is IsExamineDetail. Anything that maps by accessor and
     * anything that maps by field see different names, so rename both sides together.
     */
    private boolean IsExamineDetail;//Kiểm kê chi tiết hay không
    private double SAInvoiceAmount;//Tổng tiền trên đơn hàng
    private double SAInvoicePaymentAmount;//Tổng thanh toán trên đơn hàng
    private double DebitAmount;//Số tiền nợ trên đơn hàng
    private double DepositAmount;//Tổng đặt cọc
    /**
     * Counts are int and default to 0. Setters also accept negative values.
     */
    private int CardQuantity;//Tổng số lượng thẻ
    private int VoucherQuantity;//Tổng số lượng voucher
    private int SAInvoiceQuantity;//Tổng số lượng đơn hàng
    private String HandOverEmployeeName;//Người giao ca
    private double SAInvoiceCardAmount;//=> Tổng tiền trên hóa đơn bán hàng bằng thẻ 
    private double SAInvoiceVoucherAmount;//=> Tổng tiền trên hóa đơn bán hàng bằng voucher 
    private double CustomerReceiptAmount;//=> tổng tiền phiếu thu. 
    private double CustomerReceiptCashAmount;//=> tổng tiền bằng tiền mặt của phiếu thu. 
    private double CustomerReceiptCardAmount;//=> tổng tiền bằng thẻ của phiếu thu. 
    private double DepositCashAmount;//=> tổng tiền bằng tiền mặt của phiếu đặt cọc. 
    private double DepositCardAmount;//=> tổng tiền bằng thẻ của phiếu đặt cọc. 
    private double DepositTransferAmount;//=> tổng tiền bằng chuyển khoản của phiếu đặt cọc. 
    private double SAInvoiceUsedPointAmount;//Tổng số tiền tương đương số điểm mà khách hàng sử dụng để thanh toán
    private double ReturnDepositCashAmount;//Tổng số tiền bằng tiền mặt trả cho khách hàng khi hủy đặt cọc
    private double ReturnDepositTransferAmount;//Tổng số tiền bằng chuyển khoản trả cho khách hàng khi hủy đặt cọc
    /**
     * This total is stored on its own, not summed from ReturnDepositCashAmount and
     * ReturnDepositTransferAmount. Keep it in step when either part changes.
     */
    private double TotalReturnDepositAmount;//Tổng trả lại tiền trên phiếu đặt cọc

    /**
     * Defaults to 0 on a new instance and changes only through its setter. Nothing here increments
     * it on modification.
     */
    private int RecordVersion;//Phiên bản bản ghi ca
    /**
     * Audit fields stay null until set. Nothing in this class fills them on creation or on change.
     */
    private Date CreatedDate;
    private String CreatedBy;
    private Date ModifiedDate;
    private String ModifiedBy;

    public String getShiftRecordID() {
        return ShiftRecordID;
    }

    public void setShiftRecordID(String shiftRecordID) {
        ShiftRecordID = shiftRecordID;
    }

    public String getShiftID() {
        return ShiftID;
    }

    public void setShiftID(String shiftID) {
        ShiftID = shiftID;
    }

    public String getCashierID() {
        return CashierID;
    }

    public void setCashierID(String cashierID) {
        CashierID = cashierID;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public Date getStartTime() {
        return StartTime;
    }

    public void setStartTime(Date startTime) {
        StartTime = startTime;
    }

    public Date getEndTime() {
        return EndTime;
    }

    public void setEndTime(Date endTime) {
        EndTime = endTime;
    }

    public double getOpeningCash() {
        return OpeningCash;
    }

    public void setOpeningCash(double openingCash) {
        OpeningCash = openingCash;
    }

    public double getClosedCash() {
        return ClosedCash;
    }

    public void setClosedCash(double closedCash) {
        ClosedCash = closedCash;
    }

    public double getIncome() {
        return Income;
    }

    public void setIncome(double income) {
        Income = income;
    }

    public double getIncomeByCash() {
        return IncomeByCash;
    }

    public void setIncomeByCash(double incomeByCash) {
        IncomeByCash = incomeByCash;
    }

    public double getActualIncome() {
        return ActualIncome;
    }

    public void setActualIncome(double actualIncome) {
        ActualIncome = actualIncome;
    }

    public double getUnequal() {
        return Unequal;
    }

    public void setUnequal(double unequal) {
        Unequal = unequal;
    }

    public int getUnequalDispose() {
        return UnequalDispose;
    }

    public void setUnequalDispose(int unequalDispose) {
        UnequalDispose = unequalDispose;
    }

    public double getPutInCash() {
        return PutInCash;
    }

    public void setPutInCash(double putInCash) {
        PutInCash = putInCash;
    }

    public boolean isExamineDetail() {
        return IsExamineDetail;
    }

    public void setExamineDetail(boolean examineDetail) {
        IsExamineDetail = examineDetail;
    }

    public double getSAInvoiceAmount() {
        return SAInvoiceAmount;
    }

    public void setSAInvoiceAmount(double SAInvoiceAmount) {
        this.SAInvoiceAmount = SAInvoiceAmount;
    }

    public double getSAInvoicePaymentAmount() {
        return SAInvoicePaymentAmount;
    }

    public void setSAInvoicePaymentAmount(double SAInvoicePaymentAmount) {
        this.SAInvoicePaymentAmount = SAInvoicePaymentAmount;
    }

    public double getDebitAmount() {
        return DebitAmount;
    }

    public void setDebitAmount(double debitAmount) {
        DebitAmount = debitAmount;
    }

    public double getDepositAmount() {
        return DepositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        DepositAmount = depositAmount;
    }

    public int getCardQuantity() {
        return CardQuantity;
    }

    public void setCardQuantity(int cardQuantity) {
        CardQuantity = cardQuantity;
    }

    public int getVoucherQuantity() {
        return VoucherQuantity;
    }

    public void setVoucherQuantity(int voucherQuantity) {
        VoucherQuantity = voucherQuantity;
    }

    public int getSAInvoiceQuantity() {
        return SAInvoiceQuantity;
    }

    public void setSAInvoiceQuantity(int SAInvoiceQuantity) {
        this.SAInvoiceQuantity = SAInvoiceQuantity;
    }

    public String getHandOverEmployeeName() {
        return HandOverEmployeeName;
    }

    public void setHandOverEmployeeName(String handOverEmployeeName) {
        HandOverEmployeeName = handOverEmployeeName;
    }

    public double getSAInvoiceCardAmount() {
        return SAInvoiceCardAmount;
    }

    public void setSAInvoiceCardAmount(double SAInvoiceCardAmount) {
        this.SAInvoiceCardAmount = SAInvoiceCardAmount;
    }

    public double getSAInvoiceVoucherAmount() {
        return SAInvoiceVoucherAmount;
    }

    public void setSAInvoiceVoucherAmount(double SAInvoiceVoucherAmount) {
        this.SAInvoiceVoucherAmount = SAInvoiceVoucherAmount;
    }

    public double getCustomerReceiptAmount() {
        return CustomerReceiptAmount;
    }

    public void setCustomerReceiptAmount(double customerReceiptAmount) {
        CustomerReceiptAmount = customerReceiptAmount;
    }

    public double getCustomerReceiptCashAmount() {
        return CustomerReceiptCashAmount;
    }

    public void setCustomerReceiptCashAmount(double customerReceiptCashAmount) {
        CustomerReceiptCashAmount = customerReceiptCashAmount;
    }

    public double getCustomerReceiptCardAmount() {
        return CustomerReceiptCardAmount;
    }

    public void setCustomerReceiptCardAmount(double customerReceiptCardAmount) {
        CustomerReceiptCardAmount = customerReceiptCardAmount;
    }

    public double getDepositCashAmount() {
        return DepositCashAmount;
    }

    public void setDepositCashAmount(double depositCashAmount) {
        DepositCashAmount = depositCashAmount;
    }

    public double getDepositCardAmount() {
        return DepositCardAmount;
    }

    public void setDepositCardAmount(double depositCardAmount) {
        DepositCardAmount = depositCardAmount;
    }

    public double getDepositTransferAmount() {
        return DepositTransferAmount;
    }

    public void setDepositTransferAmount(double depositTransferAmount) {
        DepositTransferAmount = depositTransferAmount;
    }

    public double getSAInvoiceUsedPointAmount() {
        return SAInvoiceUsedPointAmount;
    }

    public void setSAInvoiceUsedPointAmount(double SAInvoiceUsedPointAmount) {
        this.SAInvoiceUsedPointAmount = SAInvoiceUsedPointAmount;
    }

    public double getReturnDepositCashAmount() {
        return ReturnDepositCashAmount;
    }

    public void setReturnDepositCashAmount(double returnDepositCashAmount) {
        ReturnDepositCashAmount = returnDepositCashAmount;
    }

    public double getReturnDepositTransferAmount() {
        return ReturnDepositTransferAmount;
    }

    public void setReturnDepositTransferAmount(double returnDepositTransferAmount) {
        ReturnDepositTransferAmount = returnDepositTransferAmount;
    }

    public double getTotalReturnDepositAmount() {
        return TotalReturnDepositAmount;
    }

    public void setTotalReturnDepositAmount(double totalReturnDepositAmount) {
        TotalReturnDepositAmount = totalReturnDepositAmount;
    }

    public int getRecordVersion() {
        return RecordVersion;
    }

    public void setRecordVersion(int recordVersion) {
        RecordVersion = recordVersion;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }
}
