package jay.smn.winter.jacket.photo.suit;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Adapter over grid items, inflating layoutResourceId for each cell.
 */
public class CustomGridViewAdapter extends ArrayAdapter<Item> {

    public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList<Item> data) {
        super(context, layoutResourceId, data);
    }
}
