/*
 * Shows the images bundled under assets/set in a grid, lets the user pick one, saves the choice in
 * the default shared preferences and then closes. onCreate loads an interstitial ad that shows
 * itself once it arrives, loads a banner ad and takes a screen-bright wake lock. It then lists the
 * assets into imageUrls and attaches ImageAdapter, which draws each URL through the inherited
 * imageLoader. onPause releases the wake lock and onResume takes it again. The first creation in a
 * process also sets up the shared Dropbox session in constants and starts DLFiles to fetch
 * thumbnails in the background.
 */
package jay.smn.winter.jacket.photo.suit;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.session.AppKeyPair;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.goxlqcrqzljto.AdController;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;
import java.util.ArrayList;

import lorribex.DLFiles;
import lorribex.constants;

public class GridActivity  extends AbsListViewBaseActivity   implements AdapterView.OnItemClickListener{

    CustomGridViewAdapter customGridAdapter;

    SharedPreferences.Editor edit;
    SharedPreferences prefs;
    ArrayList<Item> gridArray=new ArrayList<Item>();
    Bitmap userIcon = null;
    PowerManager.WakeLock mwakelock;
    BitmapFactory.Options opts=new BitmapFactory.Options();
    private InterstitialAd interstitialAd;
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    DisplayImageOptions options;
    /**
     * Loader URIs built by getImage. The field stays null if listing the assets throws.
     */
    String[] imageUrls;

    // lists the bundled images under assets/set as loader URIs
    private String[] getImage() throws IOException {
        String[] str = getAssets().list("set");
        for (int i = 0; i < str.length; i++) {
            str[i] = "assets://set/" + str[i];
        }

        return str;
    }

    private AdController adentry;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        adentry = new AdController(this, "YOUR_AD_ID");
        adentry.loadStartAd("YOUR_AD_ID", "YOUR_AD_ID");


        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(AD_UNIT_ID);


        // The emulator is registered as a test device, so it receives test ads instead of live
        // ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                .build();

        interstitialAd.loadAd(adRequest);


        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Showing only when isLoaded is true keeps show from being called on an ad that is
                // not ready.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }

            }
        });

        AdView adView = findViewById(R.id.adView);


        AdRequest adRequestView = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                .build();

        adView.loadAd(adRequestView);

        // A sample size of 2 decodes at half width and half height, so a 400x400 image becomes
        // 200x200, a quarter of the pixels.
        opts.inSampleSize = 2;
        Log.d("ttts", "enterd.");
        prefs = PreferenceManager.getDefaultSharedPreferences(GridActivity.this);
        edit = prefs.edit();

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock keeps the screen on at full brightness. It is acquired without a timeout, so it
        // stays held until onPause releases it.
        mwakelock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Wake Lock");


        mwakelock.acquire();
        Log.d("ttts", "enterd.");
        prefs = PreferenceManager.getDefaultSharedPreferences(GridActivity.this);
        edit = prefs.edit();

        // While loading, the loader shows ic_stub, ic_empty for an empty URI and ic_error on
        // failure. Results are cached in memory and on disk, and RGB_565 uses 2 bytes per pixel
        // instead of 4.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // An IOException is only printed. imageUrls then stays null.
        try {
            imageUrls = getImage();
        } catch (IOException e) {
            e.printStackTrace();
        }
        listView = findViewById(R.id.gridView1);

        customGridAdapter = new CustomGridViewAdapter(GridActivity.this, R.layout.raw_item, gridArray);
        // The grid is driven by ImageAdapter over imageUrls; customGridAdapter is not the one
        // attached here.
        listView.setAdapter(new ImageAdapter());

        listView.setOnItemClickListener(this);

        // Lists the Dropbox folder and caches its thumbnails once per process.
        if (!constants.openonces) {
            // The static flag is set before the task starts, so any later onCreate in the same
            // process skips this block even if the listing fails.
            constants.openonces = true;
            constants.mDBApi = new DropboxAPI<AndroidAuthSession>(new AndroidAuthSession(
                    new AppKeyPair(constants.APP_KEY, constants.APP_SECRET), constants.ACCESS_TYPE));
            constants.links = new ArrayList<String>();
            constants.thumbs = new ArrayList<Drawable>();
            // DLFiles runs asynchronously, so the grid is shown without waiting for the
            // thumbnails.
            new DLFiles(this, constants.mDBApi, constants.FILE_DIR, constants.mfnames).execute();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("ttts", "s" + position);
        // The pick is stored as "s" plus the cell index, so the third cell gives "s2".
        edit.putString("name", "s" + position);
        // commit writes synchronously, so the value is saved before finish closes the activity.
        edit.commit();
        finish();

    }


    @Override
    protected void onPause() {
        // Releasing a reference-counted wake lock that is not held throws, hence the isHeld check.
        if (mwakelock.isHeld()) {
            mwakelock.release();

        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (mwakelock != null) {
            // With reference counting, a second acquire would need two releases, and onPause
            // releases only once.
            if (!mwakelock.isHeld())
                mwakelock.acquire();
        }
        super.onResume();
    }
    /**
     * Has one cell per asset URL. getItem returns null and the item id is the position itself.
     */
    public class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // A recycled view is reused as is; a new one is inflated from raw_item only when none
            // is passed in.
            if (convertView == null) {
                imageView = (ImageView) getLayoutInflater().inflate(R.layout.raw_item, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }

            // displayImage loads asynchronously and is called for every bind, so a recycled view
            // is given the URL of its new position.
            imageLoader.displayImage(imageUrls[position], imageView, options);
            return imageView;
        }
    }

}
