/*
 * Supplies the table tiles of an area diagram RecyclerView through the ItemViewBinder base.
 * createViewHolder inflates item_cc_map_object, and each holder sets its root's height from
 * itemHeight and wires two click handlers. bind puts the MapObjectWrapper on the root and on the
 * remove icon as tags. A tap on the tile reports onMapObjectClick, and a tap on the icon reports
 * onRemoveClick, each with the wrapped MapObject. bind also styles the tile from mode and from the
 * object's serving state. Holders read mode, itemHeight and listener from the outer binder, so
 * these must be set before the list is shown.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.viewbinder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.ScreenMode;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.entity.MapObject;
import vn.com.cyretro.cukcukstartertablet.entity.MapObjectWrapper;
import vn.com.cyretro.cukcukstartertablet.view.tablet.settings.diagram.AreaDiagramFragment;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class MapObjectViewBinder extends ItemViewBinder<MapObjectWrapper, RecyclerView.ViewHolder> {

    AreaDiagramFragment.MapObjectListener listener;
    ScreenMode mode;
    /**
     * Root height in pixels for each new holder. It stays 0 with the no-arg constructor.
     */
    int itemHeight = 0;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull MapObjectWrapper o) {
        // The cast holds because createViewHolder only returns MapObjectViewHolder.
        bindMapObject((MapObjectViewHolder) holder,
                (MapObjectWrapper) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createMapObjectViewHolder(inflater, parent);
    }

    public MapObjectViewBinder() {
    }

    public MapObjectViewBinder(ScreenMode mode, int itemHeight, AreaDiagramFragment.MapObjectListener listener) {
        this.listener = listener;
        this.mode = mode;
        this.itemHeight = itemHeight;
    }

    @NonNull
    protected MapObjectViewHolder createMapObjectViewHolder(@NonNull LayoutInflater inflater,
                                                            @NonNull ViewGroup parent) {
        return new MapObjectViewHolder(inflater.inflate(R.layout.item_cc_map_object, parent, false));
    }

    protected void bindMapObject(@NonNull MapObjectViewHolder holder,
                                 @NonNull MapObjectWrapper item) {
        holder.bind(item);
    }

    /**
     * Inner class so it can use the binder's mode, itemHeight and listener.
     */
    public class MapObjectViewHolder extends ItemViewHolder {

        @BindView(R.id.csRootView)
        View csRootView;

        @BindView(R.id.tvTableName)
        TextView tvTableName;

        @BindView(R.id.tvNumberOfOrder)
        TextView tvNumberOfOrder;

        @BindView(R.id.imgRemoveMapObject)
        AppCompatImageView imgRemoveMapObject;

        Context context;

        MapObjectWrapper wrapper;

        public MapObjectViewHolder(View itemView) {
            super(itemView);
            // Kept for the color lookups in bind.
            context = itemView.getContext();
            // Full width, with the height taken from the binder. csRootView must already be set
            // once super returns.
            ConstraintLayout.LayoutParams constraintLayout = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, itemHeight);
            csRootView.setLayoutParams(constraintLayout);

            imgRemoveMapObject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The icon's tag is set in bind. Before the first bind it is null, and the
                        // click does nothing.
                        MapObjectWrapper wrapper = (MapObjectWrapper) v.getTag();
                        if (wrapper != null) {
                            if (listener != null) {
                                MapObject mapObj = wrapper.getMapObject();
                                // Removal is reported without a position; only the MapObject,
                                // possibly null, is passed.
                                listener.onRemoveClick(mapObj);
                            }

                        }
                    } catch (Exception e) {
                        AppUtils.logException(e);
                    }
                }
            });

            csRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The root's tag is the same wrapper as the icon's, set together in bind.
                        MapObjectWrapper wrapper = (MapObjectWrapper) v.getTag();
                        if (wrapper != null) {
                            if (listener != null) {
                                MapObject mapObj = wrapper.getMapObject();
                                listener.onMapObjectClick(mapObj);
                            }

                        }
                    } catch (Exception e) {
                        // Failures in the callback are logged and swallowed, so a tap never
                        // crashes the list.
                        AppUtils.logException(e);
                    }
                }
            });
        }

        void bind(MapObjectWrapper wrapper) {
            // wrapper itself must be non-null here. Only the wrapped MapObject is allowed to be
            // null.
            MapObject mapObject = wrapper.getMapObject();
            this.wrapper = wrapper;
            csRootView.setTag(wrapper);
            imgRemoveMapObject.setTag(wrapper);
            if (mapObject != null) {
                // With a null object the name is not reset, so a recycled holder keeps its
                // previous text and colors.
                tvTableName.setText(mapObject.getMapObjectName());
            }

            // In setting mode the order count is always hidden and the remove icon starts visible.
            if (mode == ScreenMode.SETTING_MODE) {
                imgRemoveMapObject.setVisibility(View.VISIBLE);
                tvNumberOfOrder.setVisibility(View.GONE);

                if (mapObject != null) {
                    if (mapObject.isServing()) {
                        // A serving table cannot be removed, so its icon is hidden and it is drawn
                        // orange on the full background.
                        imgRemoveMapObject.setVisibility(View.GONE);
                        tvNumberOfOrder.setTextColor(context.getResources().getColor(R.color.orange));
                        tvTableName.setTextColor(context.getResources().getColor(R.color.orange));
                        csRootView.setBackgroundResource(R.drawable.selector_cc_map_object_full);
                    } else {
                        // A free table keeps the remove icon and uses the primary color on the
                        // empty background.
                        tvNumberOfOrder.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        tvTableName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        csRootView.setBackgroundResource(R.drawable.selector_cc_map_object_empty);
                    }
                }
            } else {
                // Outside setting mode the remove icon is always hidden.
                imgRemoveMapObject.setVisibility(View.GONE);
                if (mapObject != null) {
                    if (mapObject.isServing()) {
                        csRootView.setBackgroundResource(R.drawable.selector_cc_map_object_full);
                        tvNumberOfOrder.setTextColor(context.getResources().getColor(R.color.orange));
                        tvTableName.setTextColor(context.getResources().getColor(R.color.orange));
                        tvNumberOfOrder.setVisibility(View.VISIBLE);
                        // The count is formatted with %s; for example, an order count of 3 shows
                        // "3 order".
                        tvNumberOfOrder.setText(String.format("%s order", mapObject.getOrderCount()));
                    } else {
                        csRootView.setBackgroundResource(R.drawable.selector_cc_map_object_empty);
                        // Free tables show no count line at all.
                        tvNumberOfOrder.setVisibility(View.GONE);
                        tvNumberOfOrder.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        tvTableName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                } else {
                    // With no object, only the count is hidden; the background and colors stay as
                    // last bound.
                    tvNumberOfOrder.setVisibility(View.GONE);
                }
            }
        }
    }
}
