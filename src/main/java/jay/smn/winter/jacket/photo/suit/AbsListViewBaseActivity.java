package jay.smn.winter.jacket.photo.suit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Base of the screens that show images in a list or grid: holds the list view and the shared
 * image loader, which is configured once per process before first use.
 */
public abstract class AbsListViewBaseActivity extends Activity {

    protected AbsListView listView;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
    }
}
