/*
 * Lists a Dropbox folder named after the app under /backpress/, downloads a 64x64 PNG thumbnail of
 * each entry that has one into the cache directory, and publishes the results through the static
 * fields of constants. doInBackground sizes thumbnails, thumbnailsselection and Iname to the
 * listing. It appends to constants.links and constants.thumbs, so both lists must exist before
 * execute. An error from the Dropbox client becomes mErrorMsg, which onPostExecute shows as a
 * toast; otherwise onPostExecute sizes package_name and sets isloadcomplete.
 */
package lorribex;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.dropbox.client2.DropboxAPI;
import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.exception.DropboxIOException;
import com.dropbox.client2.exception.DropboxParseException;
import com.dropbox.client2.exception.DropboxPartialFileException;
import com.dropbox.client2.exception.DropboxServerException;
import com.dropbox.client2.exception.DropboxUnlinkedException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jay.smn.winter.jacket.photo.suit.R;

public class DLFiles extends AsyncTask<Void, Long, String[]> {

    private DropboxAPI<?> mApi;
    private final ProgressDialog mDialog;
    private String mPath;
    private Context mContext;
    private String mErrorMsg;
    private FileOutputStream mFos;
    private boolean mCanceled;
    private Long mFileLen;
    ListView listView;
    ArrayList<String> filenames;
    private String[] arrPath;
    private String[] fnames;

    public DLFiles(Context context, DropboxAPI<?> api, String dropboxPath,
                   String[] efnames) {
        mContext = context;
        fnames = efnames;
        mApi = api;
        // The path comes from the app_name string, so a name of Suit gives /backpress/Suit/.
        mPath = "/backpress/" + mContext.getResources().getString(R.string.app_name) + "/";
        mDialog = new ProgressDialog(context);
        mDialog.setMessage("Opening Directory");
        mDialog.setCancelable(false);

    }

    @Override
    protected String[] doInBackground(Void... params) {

        try {
            filenames = new ArrayList<>();
            // The call asks for the folder's listing with a limit of 1000 entries, without a hash
            // or revision.
            DropboxAPI.Entry dirent = mApi.metadata(mPath, 1000, null, true, null);
            int i = 0;
            List<DropboxAPI.Entry> contents = dirent.contents;
            // These arrays are sized to every entry, including those without a thumbnail, so index
            // i matches Iname[i]. Entries without a thumbnail leave null in thumbnails.
            constants.thumbnails = new Drawable[contents.size()];
            arrPath = new String[contents.size()];
            constants.thumbnailsselection = new boolean[contents.size()];
            constants.Iname = new String[contents.size()];
            // The count starts at -1, so after a listing with three thumbnails it ends at 2, the
            // last index counted.
            constants.f_count=-1;
            for (DropboxAPI.Entry ent : dirent.contents) {
                constants.Iname[i] = ent.fileName();
                if (ent.thumbExists) {
                    constants.f_count++;
                    // thumbnails are cached under the app's cache directory
                    String cachePath = mContext.getCacheDir().getAbsolutePath()
                            + "/"
                            + constants.Iname[i];

                    try {
                        // A DropboxException from getThumbnail is not caught here; it leaves the
                        // loop through the outer handlers and skips the remaining entries.
                        mFos = new FileOutputStream(cachePath);
                        mApi.getThumbnail(ent.path, mFos, DropboxAPI.ThumbSize.ICON_64x64,
                                DropboxAPI.ThumbFormat.PNG, null);
                        mFos.close();
                        filenames.add(ent.path);
                        Log.d("a", ent.path);
                    } catch (IOException e1) {
                    }

                    // This runs even after an IOException. If no file was written, createFromPath
                    // gives null and that null is stored and added to thumbs.
                    Drawable mDrawable = Drawable.createFromPath(cachePath);
                    constants.thumbnails[i] = mDrawable;
                    constants.thumbs.add(mDrawable);
                    // replace removes every ".png", so /backpress/Suit/a.png becomes
                    // /backpress/Suit/a.
                    constants.links.add(ent.path.replace(".png", ""));
                }
                i++;
            }
            // The result becomes the paths of the thumbnails that were written without an
            // IOException.
            fnames = filenames.toArray(new String[filenames.size()]);

        } catch (DropboxUnlinkedException e) {
            mErrorMsg = "Dropbox unlinked.  Link again.";
        } catch (DropboxPartialFileException e) {
            mErrorMsg = "Download canceled";
        } catch (DropboxServerException e) {
            if (e.error == DropboxServerException._304_NOT_MODIFIED) {
                // not modified
            } else if (e.error == DropboxServerException._401_UNAUTHORIZED) {
                // unauthorized
            } else if (e.error == DropboxServerException._403_FORBIDDEN) {
                // not allowed to access this
            } else if (e.error == DropboxServerException._404_NOT_FOUND) {
                // path not found
            } else if (e.error == DropboxServerException._406_NOT_ACCEPTABLE) {
                // too many entries to return
            } else if (e.error == DropboxServerException._415_UNSUPPORTED_MEDIA) {
                // can't be thumbnailed
            } else {
                // something else
            }
            // The user-facing message is preferred, with the raw error used when it is null.
            mErrorMsg = e.body.userError;
            if (mErrorMsg == null) {
                mErrorMsg = e.body.error;
            }
        } catch (DropboxIOException e) {
            mErrorMsg = "Network error.  Try again.";
        } catch (DropboxParseException e) {
            mErrorMsg = "Dropbox error.  Try again.";
        } catch (DropboxException e) {
            mErrorMsg = "Unknown error.  Try again.";
        }

        // After a caught error this is the constructor's array, and mErrorMsg says what failed.
        return fnames;
    }

    @Override
    protected void onProgressUpdate(Long... progress) {
        // Adding 0.5 before truncation rounds to the nearest percent: 1 of 3 gives 33.33 plus 0.5,
        // which is 33.
        int percent = (int) (100.0 * progress[0] / mFileLen + 0.5);
        mDialog.setProgress(percent);
    }

    @Override
    protected void onPostExecute(String[] result) {
        // A failed listing shows its error and leaves loading incomplete. package_name gets one
        // slot per collected link.
        if (mErrorMsg != null) {
            Toast.makeText(mContext, mErrorMsg, Toast.LENGTH_LONG).show();
        } else if (fnames != null) {
            constants.package_name = new String[constants.links.size()];
            constants.isloadcomplete = true;
        }
    }
}
