package vn.com.cyretro.cukcukstartertablet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class RunLauncherPrint {
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        System.out.println(indent + view.getClass().getSimpleName() + id + text + " " + loc[0] + "," + loc[1] + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
