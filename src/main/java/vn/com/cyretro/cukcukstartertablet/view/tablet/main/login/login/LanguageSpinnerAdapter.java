/*
 * Adapts a list of Language entries for a spinner. Each row uses the shared common spinner layout
 * and shows the language title in its tv_title view. The position also serves as the item id. The
 * list passed to the constructor is kept and read directly, never copied.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.entity.Language;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

/**
 * Spinner adapter over the languages of the login screen; a null list shows as empty.
 */
public class LanguageSpinnerAdapter extends BaseAdapter {

    private List<Language> languages;
    private Context context;

    public LanguageSpinnerAdapter(List<Language> languages, Context context) {
        this.languages = languages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return languages != null ? languages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so an id names a different language if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        try {
            // A recycled row is reused as it is. Only a null view is inflated, with attachToRoot
            // false so that the spinner adds it itself.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.layout_item_spinner_common, viewGroup, false);
            }
            TextView title = view.findViewById(R.id.tv_title);
            // The title is set on every call, so a reused row never keeps the previous language's
            // text.
            title.setText(languages.get(position).getTitle());
            return view;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }
}
