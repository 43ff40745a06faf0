/*
 * Static state shared by GridActivity and DLFiles: the Dropbox key pair and access type, the
 * session, the once-per-process flag, and the thumbnail, name and link data that DLFiles fills.
 * Fields without static belong to each instance and are not shared.
 */
package lorribex;

import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ListView;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.session.Session;

import java.util.ArrayList;

public class constants  {

    final static public String APP_KEY = "YOUR_APP_KEY";
    final static public String APP_SECRET = "YOUR_APP_SECRET";

    final static public Session.AccessType ACCESS_TYPE = Session.AccessType.DROPBOX;

    /**
     * GridActivity sets this to true before starting DLFiles. Being static, it goes back to false
     * only when the process restarts.
     */
    public static boolean openonces=false;

    public ListView mListView;

    public static Drawable[] thumbnails;

    public static boolean[] thumbnailsselection;

    public Button listEm;

    public static String[] Iname,package_name;

    private static final boolean USE_OAUTH1 = false;
    public static DropboxAPI<AndroidAuthSession> mDBApi;
    public static String[] mfnames;

    final static public String ACCESS_KEY_NAME = "ACCESS_KEY";
    final static public String ACCESS_SECRET_NAME = "ACCESS_SECRET";

    public static Thread t;

    final static public String ACCOUNT_PREFS_NAME = "prefs";
    String[] split;
    public static ArrayList<String> links;
    public static ArrayList<Drawable> thumbs;
static int act=1;
    /**
     * Becomes true only in DLFiles.onPostExecute after a listing with no error.
     */
    public static boolean isloadcomplete=false;
    public static String FILE_DIR="/";
    /**
     * Held at -1 during a listing and raised by one for each entry with a thumbnail.
     */
    public static int f_count=0;


}
