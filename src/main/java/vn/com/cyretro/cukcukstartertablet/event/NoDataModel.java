package vn.com.cyretro.cukcukstartertablet.event;

/**
 * Không có dữ liệu
 */
public class NoDataModel {
}
