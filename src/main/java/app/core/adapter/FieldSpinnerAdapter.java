/*
 * Spinner adapter over a list of strings. The closed spinner row shows the selected string, drawn
 * light grey when it is position 0 and in the normal text color otherwise. Dropdown rows use the
 * same layout with the arrow icon hidden and the divider dropped under the last entry. Both view
 * methods inflate a new row on every call and ignore convertView. The item id is just the
 * position.
 */
package app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import belronex.com.R;

public final class FieldSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    @NotNull
    private Context context;
    @NotNull
    private ArrayList<String> items;

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    public final void setContext(@NotNull Context context) {
        this.context = context;
    }

    /**
     * Swaps the list reference only; an open spinner redraws after the caller's
     * notifyDataSetChanged.
     */
    public final void setItems(@NotNull ArrayList<String> items) {
        this.items = items;
    }

    @NotNull
    public final ArrayList<String> getItems() {
        return this.items;
    }

    @Override
    @NotNull
    public View getView(int position, @Nullable View convertView, @Nullable ViewGroup parent) {
        // convertView is not reused: each call inflates a new row with no parent.
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_item_spinner, null, false);
        View receiver = view;
        int id = R.id.tv_spinner_item;
        View root = receiver;
        View result = root.findViewById(id);
        TextView tvName = (TextView)result;
        tvName.setText(this.items.get(position));
        // With items [Select, A, B], Select shows in light grey and A or B in the normal color.
        if(position == 0) {
            tvName.setTextColor(this.context.getResources().getColor(R.color.gray_light));
        } else {
            tvName.setTextColor(this.context.getResources().getColor(R.color.text_color_normal));
        }

        // Clears the layout's padding so the text sits flush in the closed spinner.
        tvName.setPadding(0, 0, 0, 0);
        return view;
    }

    @Override
    @NotNull
    public View getDropDownView(int position, @Nullable View convertView, @Nullable ViewGroup parent) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.list_item_spinner, null, false);
        View receiver = view;
        int id = R.id.tv_spinner_item;
        View root = receiver;
        View result = root.findViewById(id);
        TextView tvName = (TextView)result;
        tvName.setText(this.items.get(position));
        int id1 = R.id.iv_drop_down;
        receiver = view;
        root = receiver;
        result = root.findViewById(id1);
        ImageView ivDropDown = (ImageView)result;
        // 8 is View.GONE, so the arrow takes no space in dropdown rows.
        ivDropDown.setVisibility(8);
        id1 = R.id.layout_divider;
        receiver = view;
        root = receiver;
        result = root.findViewById(id1);

        View layoutDivider = result;
        // no divider below the last entry
        if(position == this.items.size() - 1) {
            // With three items only position 2 hides its divider; a one-item list hides it at
            // position 0.
            layoutDivider.setVisibility(8);
        }

        return view;
    }

    @Override
    @NotNull
    public Object getItem(int position) {
        Object item = this.items.get(position);
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public int getCount() {
        // Follows the current list, including one set later through setItems.
        return this.items.size();
    }

    /**
     * Stores the list reference as given, so the caller's later changes to it show through the
     * adapter.
     */
    public FieldSpinnerAdapter(@NotNull Context context, @NotNull ArrayList<String> items) {
        super();
        this.context = context;
        this.items = items;
    }
}
