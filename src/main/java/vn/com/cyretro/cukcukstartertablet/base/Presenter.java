package vn.com.cyretro.cukcukstartertablet.base;

/**
 * Presenter toong một lớp trừu tượng cung cấp các giao diện chung cho
 *  Presenter.
 */
public interface Presenter {
  /**
   * bỏ đĩ/ thẻ ghi nhơ trong suốt kỹ thuật vòng đời.
   */
  void dispose();
}
