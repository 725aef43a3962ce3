/*
 * Builds and fills rows of the recent-user list. onCreateViewHolder inflates item_recent_user into
 * a ViewHolder, and bindViewHolder passes each UserEntity to that holder. The holder shows the
 * avatar and full name and reports taps to the ItemClickListener given at construction. Errors
 * while filling a row or handling a tap are logged, not thrown.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.main.login.login.viewbinder;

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
import vn.com.cyretro.cukcukstartertablet.entity.UserEntity;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;
import vn.com.cyretro.cukcukstartertablet.worker.util.ViewBinder;

public class RecentUserViewBinder extends ItemViewBinder<UserEntity, RecentUserViewBinder.ViewHolder> {
    /**
     * May be null, in which case taps are ignored.
     */
    private ItemClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull ViewHolder holder, @NonNull UserEntity item) {
        bindHolder(holder, item);
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    public RecentUserViewBinder(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_recent_user, parent, false));
    }

    protected void bindHolder(@NonNull ViewHolder holder, @NonNull UserEntity user) {
        try {
            holder.bind(user);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Non-static, so its click handler can read the outer listener field.
     */
    public class ViewHolder extends ItemViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvUserName)
        TextView tvUserName;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        void bind(UserEntity user) {
            // ic_no_avatar is the placeholder passed for the avatar image.
            ViewBinder.loadImageWithPlaceholder(ivAvatar, user.getFileResourceID(), R.drawable.ic_no_avatar);
            tvUserName.setText(user.getFullName());
            // A new listener is set on every bind and captures this user. A recycled row therefore
            // reports the user it currently shows.
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    try {
                        if (listener != null) {
                            listener.onUserClick(view, user);
                        }
                    } catch (Exception ex) {
                        AppUtils.logException(ex);
                    }
                }
            });

        }
    }

    public interface ItemClickListener {
        void onUserClick(View view, UserEntity user);
    }
}
