/*
 * Supplies the "add map object" tiles of a RecyclerView through the ItemViewBinder base.
 * createViewHolder inflates item_cc_new_map_object, and each holder sets its root's height from
 * this binder's itemHeight and wires a click handler. bindViewHolder hands each MapObjectWrapper
 * to its holder, which stores it as the root view's tag. On a click that tag is read back, and the
 * wrapped MapObject and its position go to the MapObjectSelectListener. mode, itemHeight and
 * listener are read from the outer binder each time a holder is built or bound, so they must be
 * set before the list is shown.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.viewbinder;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.ScreenMode;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.entity.MapObjectWrapper;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class AddNewMapObjectViewBinder extends ItemViewBinder<MapObjectWrapper, RecyclerView.ViewHolder> {

    MapObjectSelectListener listener;
    ScreenMode mode;
    /**
     * Height in pixels given to every new holder's root. With the no-arg constructor it stays 0,
     * and mode and listener stay null.
     */
    int itemHeight = 0;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull MapObjectWrapper o) {
        // The cast holds because createViewHolder only ever returns a MapObjectViewHolder.
        bindMapObject((MapObjectViewHolder) holder,
                (MapObjectWrapper) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createMapObjectViewHolder(inflater, parent);
    }

    public AddNewMapObjectViewBinder() {
    }

    public AddNewMapObjectViewBinder(ScreenMode mode, int itemHeight, MapObjectSelectListener listener) {
        this.listener = listener;
        this.mode = mode;
        this.itemHeight = itemHeight;
    }

    @NonNull
    protected MapObjectViewHolder createMapObjectViewHolder(@NonNull LayoutInflater inflater,
                                                            @NonNull ViewGroup parent) {
        return new MapObjectViewHolder(inflater.inflate(R.layout.item_cc_new_map_object, parent, false));
    }

    protected void bindMapObject(@NonNull MapObjectViewHolder holder,
                                 @NonNull MapObjectWrapper item) {
        holder.bind(item);
    }

    /**
     * Not static, so each holder reads the enclosing binder's itemHeight, mode and listener.
     */
    public class MapObjectViewHolder extends ItemViewHolder {
        @BindView(R.id.imgAddMapObject)    AppCompatImageView imgAddMapObject;
        @BindView(R.id.csRootView)         View csRootView;

        MapObjectWrapper wrapper;

        public MapObjectViewHolder(View itemView) {
            super(itemView);
            // Replaces the inflated layout params with full width and itemHeight. It relies on
            // csRootView already being set once super returns.
            ConstraintLayout.LayoutParams constraintLayout = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, itemHeight);
            csRootView.setLayoutParams(constraintLayout);
            csRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The tag is set in bind, so a click before the first bind yields null and
                        // is ignored. Any exception here is logged rather than thrown.
                        MapObjectWrapper wrapper = (MapObjectWrapper) v.getTag();
                        if (wrapper != null) {
                            if (listener != null) {
                                MapObject mapObj = wrapper.getMapObject();
                                // The position comes from the wrapper, not from the adapter's
                                // current position.
                                listener.onMapObjectClick(mapObj, wrapper.getPosition());
                            }

                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });
        }

        void bind(MapObjectWrapper wrapper) {
            this.wrapper = wrapper;
            // A recycled holder gets the new wrapper as its tag, so clicks always report the item
            // shown now.
            csRootView.setTag(wrapper);

            // Only SETTING_MODE shows the plus icon. Any other mode, or a null mode, shows a
            // transparent image, but the tile still accepts clicks.
            if (mode == ScreenMode.SETTING_MODE) {
                imgAddMapObject.setImageResource(R.drawable.ic_add_black_24dp);
            } else {
                imgAddMapObject.setImageResource(android.R.color.transparent);
            }
        }
    }

    /**
     * Called on the UI thread from the tile's click handler, with the wrapped object, which may be
     * null, and the wrapper's position.
     */
    public interface MapObjectSelectListener {
        void onMapObjectClick(MapObject mapObject, int position);
    }
}
