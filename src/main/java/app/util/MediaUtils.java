/*
 * Static helpers for call-screen media: hiding the system bars, formatting durations, finding
 * stored backgrounds in a bgs folder under the app's files directory, copying files, and
 * downloading a background through Glide to a callback. A stored file is named by the last path
 * segment of the model's imagePath. getBackgroundFileForItem derives that name from the model, and
 * getBackgroundFileByName takes it directly, so both point to the same file for a given model.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.bridetor.colorcallscreen.api.BgModel;
import com.bridetor.core.CoreUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Locale;

public class MediaUtils {
    public static void hideSystemUi(Activity activity) {
        // Nothing changes when CoreUtils reports the activity unavailable.
        if (CoreUtils.isUnavailable(activity)) {
            return;
        }

        // From KitKat on, the immersive flag is added to the fullscreen and hide-navigation flags;
        // older versions get only those two.
        int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                : View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
    /**
     * Formats as hours, minutes and seconds in two-digit fields: 3725 gives 01:02:05. Hours do not
     * wrap, so 90000 gives 25:00:00. A null argument throws on unboxing.
     */
    public static String formatDuration(Long seconds) {
        return String.format(Locale.ENGLISH,
                "%02d:%02d:%02d",
                (seconds / 3600),
                (seconds % 3600) / 60,
                (seconds % 60));
    }

    public static String getFileName(BgModel dataModel) {
        Uri imgUri = Uri.parse(dataModel.imagePath);
        return imgUri.getLastPathSegment();
    }

    /**
     * Only builds the path; unlike getBackgroundFileForItem, it does not create the bgs directory.
     */
    public static File getBackgroundFileByName(Context context, String filename) {
        File dir = new File(context.getFilesDir() + "/bgs");
        return new File(dir, filename);
    }

    public static File getBackgroundFileForItem(Context context, BgModel dataModel) {
        String fileName = getFileName(dataModel);
        File dir = new File(context.getFilesDir() + "/bgs");
        dir.mkdirs();
        return new File(dir, fileName);
    }

    /**
     * FileOutputStream truncates destFile before writing from offset 0. IOExceptions are printed,
     * and the copy returns false.
     */
    public static boolean copyFile(File sourceFile, File destFile) {
        try {
            // Missing parent directories and the destination file are created first, so the copy
            // works on a new path.
            if (!destFile.getParentFile().exists()) {
                destFile.getParentFile().mkdirs();
            }

            if (!destFile.exists()) {
                destFile.createNewFile();
            }

            FileChannel source = null;
            FileChannel destination = null;
            try {
                source = new FileInputStream(sourceFile).getChannel();
                destination = new FileOutputStream(destFile).getChannel();
                destination.transferFrom(source, 0, source.size());
            }
            finally {
                if (source != null) {
                    source.close();
                }
                if (destination != null) {
                    destination.close();
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Downloads the file at the given url through Glide and passes it to the callback, or null on failure.
     */
    public static void downloadBackground(final Context context, final String url, final FileCallback callback) {
        RequestBuilder<File> download = Glide.with(context).downloadOnly();
        download.load(url);
        // load was applied to the first builder and clone copies it, so the listener and submit
        // act on a copy that already carries the url.
        download = download.clone();
        download.listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                callback.onFileReady(null);
                // Returning false in both callbacks lets Glide continue its own handling after the
                // callback runs.
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                callback.onFileReady(resource);
                return false;
            }
        });
        download.submit();
    }

    public interface FileCallback {
        void onFileReady(File file);
    }
}
