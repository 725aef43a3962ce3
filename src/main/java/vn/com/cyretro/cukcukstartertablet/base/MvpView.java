package vn.com.cyretro.cukcukstartertablet.base;

/**
 * Mặc định MVPview là một interface.  có thể sử dụng
 * Các phương thức dụng chung * have.
 */
public interface MvpView {

}
