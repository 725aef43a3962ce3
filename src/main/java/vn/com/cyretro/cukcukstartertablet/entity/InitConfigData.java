package vn.com.cyretro.cukcukstartertablet.entity;

/**
 * Print options and branch loaded together when the main screen opens.
 */
public class InitConfigData {
    private PrintOptionValues printOptionValues;
    private Branch branch;

    public InitConfigData(PrintOptionValues printOptionValues, Branch branch) {
        this.printOptionValues = printOptionValues;
        this.branch = branch;
    }

    public PrintOptionValues getPrintOptionValues() {
        return printOptionValues;
    }

    public Branch getBranch() {
        return branch;
    }
}
