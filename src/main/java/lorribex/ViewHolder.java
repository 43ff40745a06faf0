/*
 * A plain holder for one ImageView and two TextView references, with no behaviour of its own.
 */
package lorribex;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView image;
    TextView tv;
    TextView tvdisc;
}
