package vn.com.cyretro.cukcukstartertablet.worker.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Collections;

import vn.com.cyretro.cukcukstartertablet.entity.Area;
import vn.com.cyretro.cukcukstartertablet.entity.InventoryItem;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.entity.Order;
import vn.com.cyretro.cukcukstartertablet.entity.OrderDetail;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.AreaBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.OrderBase;
import vn.com.cyretro.cukcukstartertablet.entity.entitybase.OrderDetailBase;
import vn.com.cyretro.cukcukstartertablet.enums.DocumentType;
import vn.com.cyretro.cukcukstartertablet.enums.OrderStatus;
import vn.com.cyretro.cukcukstartertablet.helper.AutoIDSaver;
import vn.com.cyretro.cukcukstartertablet.helper.EntityFactory;
import vn.com.cyretro.cukcukstartertablet.worker.util.ObjectFieldCopier;

public class TableOrderDLTest extends DLTestBase {

    @Test
    public void areasAndTheirTablesAreSavedAndRead() throws Exception {
        Area area = new Area();
        area.setAreaID("area-1");
        area.setAreaName("Tầng 1");
        // saveArea takes an AreaBase, so the Area's fields go through copyFields into a new one.
        AreaDL.getInstance().saveArea(ObjectFieldCopier.copyFields(new AreaBase(), area));
        MapObject table = new MapObject();
        table.setMapObjectID("table-1");
        table.setMapObjectName("Bàn 1");
        table.setAreaID("area-1");
        // The table points at area-1, which is how getByAreaId finds it.
        MapObjectDL.getInstance().convertAndSave(Collections.singletonList(table));

        assertEquals("Tầng 1", AreaDL.getInstance().getAreas().blockingFirst().get(0).getAreaName());
        MapObject saved = MapObjectDL.getInstance().getByAreaId("area-1").blockingFirst().get(0);
        assertEquals("Bàn 1", saved.getMapObjectName());
        // A table with no order saved against it reads as not serving.
        assertFalse(saved.isServing());
    }

    @Test
    public void servingOrderIsListedByTableAndStatusUntilPaid() throws Exception {
        // The order number and table are set before the copy, so the stored row carries them.
        Order order = EntityFactory.createOrder();
        order.setOrderNo("1.1");
        order.setTableID("table-1");
        // orderBase is kept because the same entity is updated later to mark it paid.
        OrderBase orderBase = ObjectFieldCopier.copyFields(new OrderBase(), order);
        OrderDL.getInstance().insertEntity(orderBase);
        InventoryItem item = new InventoryItem();
        item.setInventoryItemID("item-1");
        item.setInventoryItemName("Phở bò");
        OrderDetail line = EntityFactory.createOrderDetail(item);
        line.setOrderID(order.getOrderID());
        OrderDetailDL.getInstance().insertEntities(Collections.singletonList(ObjectFieldCopier.copyFields(new OrderDetailBase(), line)));

        // With one unpaid order on table-1, it is listed both by table and among loaded orders.
        assertEquals(1, OrderDL.getInstance().getOrdersByTableId("table-1").blockingFirst().size());
        assertEquals(1, OrderDL.getInstance().loadOrders().blockingFirst().size());
        assertEquals("Phở bò", OrderDetailDL.getInstance().getByMasterId(order.getOrderID()).blockingFirst().get(0).getItemName());
        // hasUnpaidOrder is true while the order's status is still the one createOrder gave it.
        assertTrue(OrderDL.getInstance().hasUnpaidOrder());

        // Once the paid status is stored, loadOrders returns nothing and hasUnpaidOrder is false,
        // so both depend on the status.
        orderBase.setOrderStatus(OrderStatus.PAID.getValue());
        OrderDL.getInstance().update(orderBase);
        assertTrue(OrderDL.getInstance().loadOrders().blockingFirst().isEmpty());
        assertFalse(OrderDL.getInstance().hasUnpaidOrder());
    }

    @Test
    public void autoIdsGiveTheNextNumberAndAreIncremented() throws Exception {
        // After saveAutoIDs stores the numbering rows, the next order number reads 1.1.
        AutoIDSaver.saveAutoIDs();
        assertEquals("1.1", AutoIDDL.getInstance().getNewOrderRefNo());

        // Incrementing the order counter moves the next order number to 1.2, while the invoice
        // numbering gives its own next value.
        AutoIDDL.getInstance().incrementAutoId(DocumentType.ORDER);
        assertEquals("1.2", AutoIDDL.getInstance().getNewOrderRefNo());
        assertEquals("YY2", AutoIDDL.getInstance().getNewInvoiceRefNo());
    }
}
