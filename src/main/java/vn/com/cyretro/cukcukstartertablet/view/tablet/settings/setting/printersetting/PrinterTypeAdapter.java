/*
 * Spinner adapter over a list of PageType values that shows each type's title in the common
 * spinner row. Dropdown rows highlight the one at selectedPosition. That position is set either
 * directly through setSelectedPosition or as a side effect of indexOfPrinterType. Any exception
 * while building a row is logged and a null view is returned.
 */
package vn.com.cyretro.cukcukstartertablet.view.tablet.settings.setting.printersetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.cukcukstartertablet.R;
import vn.com.cyretro.cukcukstartertablet.enums.PageType;
import vn.com.cyretro.cukcukstartertablet.worker.util.AppUtils;

public class PrinterTypeAdapter extends BaseAdapter {
    // Vị trí item được chọn, sẽ highlight trong dropdown list
    private int selectedPosition = -1;
    private Context context;
    private List<PageType> printerTypes;

    PrinterTypeAdapter(Context context, List<PageType> printerTypes) {
        this.context = context;
        this.printerTypes = printerTypes;
    }

    @Override
    public int getCount() {
        return printerTypes != null ? printerTypes.size() : 0;
    }


    public PageType getPrinterType(int position) {
        return printerTypes.get(position);
    }

    @Override
    public Object getItem(int i) {
        return getPrinterType(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item ID.
        return i;
    }

    /**
     * Lấy vị trí của một giá trị trong dropdown list
     * @param pageType kiểu trang in
     * @return vị trí position
     */
    public int indexOfPrinterType(PageType pageType) {
        try {
            for (int i = 0; i < printerTypes.size(); i++) {
                // Values are compared by reference. The first match both sets selectedPosition and
                // is returned, while no match returns -1 and leaves selectedPosition unchanged.
                if (pageType == printerTypes.get(i)) {
                    selectedPosition = i;
                    return i;
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return -1;
    }

    /**
     * Thiết lập giá trị cho {@link #selectedPosition}
     * @param selectedPosition vị trí item được chọn, sẽ highlight trong dropdown list
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;

            // Khởi tạo view
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_spinner_common, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            if (holder != null) {
                // The closed spinner view shows only the title and never applies the selection
                // highlight.
                holder.titleText.setText(printerTypes.get(position).getTitle());
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            // A row that failed to build is returned as null rather than as a half-bound view.
            convertView = null;
        }

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;

            // Khởi tạo view
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_spinner_common, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            if (holder != null) {
                holder.titleText.setText(printerTypes.get(position).getTitle());
                // The white background in the else branch is needed because a recycled row may
                // still carry the highlight from its previous position.
                if (selectedPosition == position) {
                    holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.blueLight200));
                } else {
                    holder.rootLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
            convertView = null;
        }

        return convertView;
    }

    class ViewHolder {
        RelativeLayout rootLayout;
        TextView titleText;

        ViewHolder(View itemView) {
            // The root view must be a RelativeLayout. Otherwise the cast throws, and the calling
            // getView or getDropDownView logs the exception and returns null.
            this.rootLayout = (RelativeLayout) itemView.findViewById(R.id.layout_root);
            this.titleText = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
