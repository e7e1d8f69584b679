// Stands in for Album 1.x (com.yanzhenjie.album.Album): the device's own gallery and camera, through platform intents.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class Album {

    /** File the last camera start asked the camera to write; read back by parseResult. */
    static String cameraPath;
    /** Used by parseResult to resolve content Uris. */
    static Context appContext;

    private Album() {
    }

    public static Radio albumRadio(Activity activity) {
        return new Radio(activity);
    }

    public static Camera camera(Activity activity) {
        return new Camera(activity);
    }

    /** The chosen file paths: the picked Uri's file, or the file the camera was asked to write. */
    public static List<String> parseResult(Intent data) {
        List<String> paths = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri != null && "file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
        } else if (uri != null && "content".equals(uri.getScheme()) && appContext != null) {
            Cursor cursor = appContext.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    paths.add(cursor.getString(0));
                }
                cursor.close();
            }
        }
        if (paths.isEmpty() && cameraPath != null && new File(cameraPath).length() > 0) {
            paths.add(cameraPath);
        }
        return paths;
    }

    /** Single-choice gallery pick. */
    public static class Radio {
        private final Activity activity;
        int toolBarColor;
        String title;
        int columnCount;
        boolean camera;

        Radio(Activity activity) {
            this.activity = activity;
            appContext = activity.getApplicationContext();
        }

        public Radio toolBarColor(int color) {
            toolBarColor = color;
            return this;
        }

        public Radio title(String title) {
            this.title = title;
            return this;
        }

        public Radio columnCount(int count) {
            columnCount = count;
            return this;
        }

        public Radio camera(boolean camera) {
            this.camera = camera;
            return this;
        }

        public void start(int requestCode) {
            cameraPath = null;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Image capture into a file of the app's own pictures (or cache) folder. */
    public static class Camera {
        private final Activity activity;

        Camera(Activity activity) {
            this.activity = activity;
            appContext = activity.getApplicationContext();
        }

        public void start(int requestCode) {
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = activity.getCacheDir();
            }
            dir.mkdirs();
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            cameraPath = file.getAbsolutePath();
            // Through the app's FileProvider when the manifest declares one, else as a file Uri.
            String authority = activity.getPackageName() + ".fileprovider";
            Uri output = activity.getPackageManager().resolveContentProvider(authority, 0) != null
                    ? FileProvider.getUriForFile(activity, authority, file) : Uri.fromFile(file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
