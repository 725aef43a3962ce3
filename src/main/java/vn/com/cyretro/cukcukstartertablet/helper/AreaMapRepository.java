package vn.com.cyretro.cukcukstartertablet.helper;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.cukcukstartertablet.entity.Area;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.entity.MapObjectWrapper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Builds new areas with their tables, and the empty cells of an area grid. A grid has 5 columns and
 * 4 rows, so an area holds at most 20 tables.
 */
public class AreaMapRepository {
    private static final int TABLES_PER_AREA = 20;

    /**
     * Splits tableCount tables into areas of at most 20, always at least one area. Tables are named
     * 1 to tableCount across the areas. Example: 45 gives areas of 20, 20 and 5 tables.
     */
    public static List<Pair<Area, List<MapObject>>> createAreaTemplates(int tableCount) {
        List<Pair<Area, List<MapObject>>> areaMaps = new ArrayList<>();
        int areaCount = Math.max(1, (tableCount + TABLES_PER_AREA - 1) / TABLES_PER_AREA);
        for (int i = 0; i < areaCount; i++) {
            Area area = new Area();
            area.setAreaID(AppUtils.generateUuid());
            area.setAreaName(String.format(Locale.getDefault(), "Khu vực %d", i + 1));
            area.setSortOrder(String.valueOf(i + 1));
            area.setBranchID(AppUtils.getAppKey());
            area.setDeviceID(AppUtils.getOrCreateDeviceId());
            List<MapObject> mapObjects = new ArrayList<>();
            for (int position = 0; position < TABLES_PER_AREA && i * TABLES_PER_AREA + position < tableCount; position++) {
                MapObject mapObject = createMapObject(area.getAreaID(), String.valueOf(i * TABLES_PER_AREA + position + 1));
                mapObject.setPosition(position);
                mapObjects.add(mapObject);
            }
            areaMaps.add(new Pair<>(area, mapObjects));
        }
        return areaMaps;
    }

    /**
     * The caller sets the position and the edit mode.
     */
    public static MapObject createMapObject(String areaId, String mapObjectName) {
        MapObject mapObject = new MapObject(mapObjectName);
        mapObject.setMapObjectID(AppUtils.generateUuid());
        mapObject.setAreaID(areaId);
        return mapObject;
    }

    /**
     * One empty cell for each grid position, 0 to 19.
     */
    public static List<MapObjectWrapper> createEmptyWrappers() {
        List<MapObjectWrapper> wrappers = new ArrayList<>();
        for (int position = 0; position < TABLES_PER_AREA; position++) {
            wrappers.add(new MapObjectWrapper(position));
        }
        return wrappers;
    }
}
