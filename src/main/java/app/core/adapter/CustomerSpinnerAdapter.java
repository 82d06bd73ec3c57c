/*
 * ArrayAdapter that draws each string in a custom spinner row layout, reusing the recycled row
 * when one is passed in.
 */
package app.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import belronex.com.R;

public class CustomerSpinnerAdapter extends ArrayAdapter<String>
{
    private LayoutInflater inflater;

    List<String> customerList ;

    public CustomerSpinnerAdapter(Context context, int textViewResourceId, List<String> customers)
    {
        super(context, textViewResourceId, customers);
        // Keeps its own copy of the customers, while getItem reads the list given to super.
        customerList = new ArrayList<>(customers.size());
        customerList.addAll(customers);
        // The inflater is fetched once here so getView does not look it up for each row.
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A non-null convertView is an earlier row of this layout, so only its text is reset
        // below.
        View view = convertView;
        if (view == null)
        {
            view = inflater.inflate(R.layout.list_item_better_spinner,null);

        }

        // Reads from the list passed to the ArrayAdapter constructor, by position.
        String customer = getItem(position);

        TextView tv_spinner_item = view.findViewById(R.id.tv_spinner_item)  ;
        tv_spinner_item.setText(customer) ;


        return view;
    }
}
