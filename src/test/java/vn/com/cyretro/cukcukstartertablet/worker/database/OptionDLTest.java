/*
 * Checks the two option tables of the shipped database. DB options are read, parsed by AppUtils
 * and updated; print options are read and changed through PrintOptionDL.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.DBOptionIDConst;
import vn.com.cyretro.cukcukstartertablet.entity.DBOptionValues;
import vn.com.cyretro.cukcukstartertablet.entity.PrintOption;
import vn.com.cyretro.cukcukstartertablet.entity.PrintOptionIDConst;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class OptionDLTest extends DLTestBase {

    @Test
    public void dbOptionsStartUnactivatedAndChange() {
        // On the fresh database, activation is not complete and the group separator is '.'.
        DBOptionValues values = AppUtils.parseDbOptions(DBOptionDL.getInstance().getDbOptions().blockingFirst());
        assertFalse(values.isCompleteActivation());
        assertEquals(".", values.getGeneralGroupSeparator());

        // Option values are strings, so activation is set to "1" and read back the same way.
        DBOptionDL.getInstance().updateDbOptionValue(DBOptionIDConst.IS_COMPLETE_ACTIVATION, "1");
        assertEquals("1", DBOptionDL.getInstance().getStarterActivationOption().getOptionValue());
    }

    @Test
    public void printOptionsAreReadAndChanged() {
        // The kitchen paper type is changed to "2", and the full list must then hold 15 rows with
        // the new value.
        PrintOptionDL.getInstance().updateOption(PrintOptionIDConst.PAPER_TYPE_KITCHEN, "2");

        List<PrintOption> options = PrintOptionDL.getInstance().getOptions().blockingFirst();
        assertEquals(15, options.size());
        // The option is found by its ID rather than by its position in the list.
        assertEquals("2", options.stream().filter(o -> o.getOptionID().equals(PrintOptionIDConst.PAPER_TYPE_KITCHEN))
                .findFirst().get().getOptionValue());
    }
}
