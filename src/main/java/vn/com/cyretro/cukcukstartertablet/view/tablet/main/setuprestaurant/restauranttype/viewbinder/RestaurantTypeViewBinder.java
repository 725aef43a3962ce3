/*
 * Binds RestaurantType items to grid rows: inflates a row layout, shows the type's name and image,
 * and enables clicks only for active types. The click listener given to the constructor is kept
 * and called from each active row with the clicked view and its item. Exceptions thrown while
 * binding or while handling a click are logged, not propagated.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.setuprestaurant.restauranttype.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.base.ItemViewHolder;
import vn.com.cyretro.cukcukstartertablet.customview.adapter.ItemViewBinder;
import vn.com.cyretro.cukcukstartertablet.listener.SafeClickListener;
import vn.com.cyretro.cukcukstartertablet.entity.RestaurantType;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class RestaurantTypeViewBinder extends ItemViewBinder<RestaurantType, RestaurantTypeViewBinder.ViewHolder> {
    private OnRestaurantTypeClickListener listener;

    public RestaurantTypeViewBinder(OnRestaurantTypeClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RestaurantTypeViewBinder.ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater,
                                                                    @NonNull ViewGroup parent) {
        // Inflates with the parent's context rather than the passed inflater. attachToRoot is
        // false because the list attaches the row itself, while parent still supplies the layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_restaurant_type, parent, false);
        return new RestaurantTypeViewBinder.ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(@NonNull RestaurantTypeViewBinder.ViewHolder holder,
                                  @NonNull RestaurantType restaurantType) {
        try {
            holder.bind(restaurantType);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    class ViewHolder extends ItemViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.lnRoot)
        View lnRoot;

        ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * A null item returns without touching the views, so a reused row keeps whatever it showed
         * before.
         */
        void bind(RestaurantType restaurantType) {
            if (restaurantType != null) {
                tvContent.setText(restaurantType.getRestaurantTypeName());
                ivIcon.setImageResource(restaurantType.getImageResource());
                // Both branches set the click listener and the alpha because rows are reused. An
                // inactive item bound to a row that was active must lose the click handler and
                // drop to 40% opacity.
                if (restaurantType.isActive()) {
                    lnRoot.setOnClickListener(new SafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            try {
                                // listener is read at click time; if it is null, the
                                // NullPointerException is caught and only logged.
                                listener.onItemClick(v, restaurantType);
                            } catch (Exception e) {
                                AppUtils.logException(e);
                            }
                        }
                    });
                    lnRoot.setAlpha(1);
                } else {
                    lnRoot.setOnClickListener(null);
                    lnRoot.setAlpha(0.4f);
                }
            }
        }
    }

    public interface OnRestaurantTypeClickListener {
        void onItemClick(View view, RestaurantType restaurantType);
    }
}
