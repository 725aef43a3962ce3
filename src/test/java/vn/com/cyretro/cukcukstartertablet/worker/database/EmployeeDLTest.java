/*
 * Saves two employees through EmployeeDL on the fresh database from DLTestBase. It checks that
 * listing returns both, while a name search returns only the one that matches.
 */
package vn.com.cyretro.cukcukstartertablet.worker.database;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.entity.Employee;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.EmployeeBase;

public class EmployeeDLTest extends DLTestBase {

    @Test
    public void employeesAreSearchedByName() {
        EmployeeDL.getInstance().saveEmployee(employee("e1", "NV01", "Nguyễn An"));
        EmployeeDL.getInstance().saveEmployee(employee("e2", "NV02", "Trần Bình"));

        assertEquals(2, EmployeeDL.getInstance().getEmployees().blockingFirst().size());
        // A word from only one name must match just that employee, ID e2.
        List<Employee> found = EmployeeDL.getInstance().searchEmployees("Bình").blockingFirst();
        assertEquals(1, found.size());
        assertEquals("e2", found.get(0).getEmployeeID());
    }

    /**
     * Builds an EmployeeBase with only ID, code and name set, leaving every other field at its
     * default.
     */
    private static EmployeeBase employee(String id, String code, String name) {
        EmployeeBase employee = new EmployeeBase();
        employee.setEmployeeID(id);
        employee.setEmployeeCode(code);
        employee.setEmployeeName(name);
        return employee;
    }
}
