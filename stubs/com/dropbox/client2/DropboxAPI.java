// Stand-in for the Dropbox v1 client's DropboxAPI (neither the client nor its server can be had
// here): the local folder that the system property dropbox.root names plays the account, so the
// remote path /a/b is <root>/a/b.
package com.dropbox.client2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.exception.DropboxIOException;
import com.dropbox.client2.exception.DropboxServerException;
import com.dropbox.client2.session.Session;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The constructor drops the session, unlike the real client, which keeps it for signing requests.
 */
public class DropboxAPI<SESS_T extends Session> {

    public enum ThumbSize {
        /**
         * Only the 64-pixel icon size exists here, while the real client offers several sizes.
         */
        ICON_64x64(64);

        final int size;

        ThumbSize(int size) {
            this.size = size;
        }
    }

    /**
     * Only PNG is offered, while the real client also offers JPEG.
     */
    public enum ThumbFormat { PNG }

    /**
     * It is empty here, while the real ProgressListener declares an abstract onProgress callback.
     */
    public abstract static class ProgressListener {
    }

    public static class Entry {
        public String path;
        public boolean isDir;
        public boolean thumbExists;
        public List<Entry> contents;

        public String fileName() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    public DropboxAPI(SESS_T session) {
    }

    /** The entry at path; with list, a folder's direct children are its contents, sorted by name. */
    public Entry metadata(String path, int fileLimit, String hash, boolean list, String rev)
            throws DropboxException {
        File file = local(path);
        Entry entry = entry(path, file);
        if (list && entry.isDir) {
            File[] children = file.listFiles();
            if (children == null) {
                throw new DropboxIOException("Could not list " + path);
            }
            if (children.length > fileLimit) {
                throw new DropboxServerException(DropboxServerException._406_NOT_ACCEPTABLE,
                        "Too many entries in " + path);
            }
            Arrays.sort(children);
            String parent = path.endsWith("/") ? path : path + "/";
            entry.contents = new ArrayList<Entry>();
            for (File child : children) {
                entry.contents.add(entry(parent + child.getName(), child));
            }
        }
        return entry;
    }

    /** Writes the image at path, scaled to fit size, to os in format. */
    public void getThumbnail(String path, OutputStream os, ThumbSize size, ThumbFormat format,
                             ProgressListener listener) throws DropboxException {
        File file = local(path);
        Bitmap image = entry(path, file).thumbExists ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (image == null) {
            throw new DropboxServerException(DropboxServerException._415_UNSUPPORTED_MEDIA,
                    "Can't make a thumbnail of " + path);
        }
        float scale = Math.min(1f, (float) size.size / Math.max(image.getWidth(), image.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                Math.max(1, Math.round(image.getHeight() * scale)), true);
        if (!thumb.compress(Bitmap.CompressFormat.PNG, 100, os)) {
            throw new DropboxIOException("Could not write the thumbnail of " + path);
        }
    }

    private static File local(String path) throws DropboxException {
        String root = System.getProperty("dropbox.root");
        if (root == null) {
            throw new DropboxIOException("dropbox.root is not set");
        }
        File file = new File(root, path);
        if (!file.exists()) {
            throw new DropboxServerException(DropboxServerException._404_NOT_FOUND,
                    "Path '" + path + "' not found");
        }
        return file;
    }

    private static Entry entry(String path, File file) {
        Entry entry = new Entry();
        entry.path = path;
        entry.isDir = file.isDirectory();
        entry.thumbExists = !entry.isDir
                && file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(png|jpe?g|gif|bmp|webp)");
        return entry;
    }
}
