/*
 * Declares the two sides of the picture picker: a presenter with nothing beyond Presenter, and a
 * view that receives the image paths to show.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.common.selectpicture;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.base.MvpView;
import vn.com.cyretro.cukcukstartertablet.base.Presenter;

public interface SelectPictureContract {
    interface SelectPicturePresenterContract extends Presenter{
    }

    interface SelectPictureViewContract extends MvpView {
        void showPictures(List<String> result);
    }
}
