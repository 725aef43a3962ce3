package vn.com.cyretro.cukcukstartertablet.entity;

/**
 * One cell of an area diagram grid. The position is the cell index; a null map object is an
 * empty cell.
 */
public class MapObjectWrapper {
    private int position;

    private String id;

    private MapObject mapObject;

    public MapObjectWrapper(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MapObject getMapObject() {
        return mapObject;
    }

    public void setMapObject(MapObject mapObject) {
        this.mapObject = mapObject;
    }
}
