package com.pelvolin.meihaojiayuanlt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.android.providers.contacts.ContactsProvider;
import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The device that the start (and the tests) run the program on under Robolectric, which has none of these by itself:
 * mounted external storage, the media store with a few placeholder photos and the contacts provider (stand-ins in
 * stubs/com/android/providers), a back camera whose recorder leaves a short placeholder clip, a download service that
 * fetches what is enqueued, a last known location near 南门村 with its address, and the gallery and camera apps that
 * answer the program's outside intents. The shadows below are registered in robolectric.properties.
 */
public final class Device {
    /** Where the device is: by 南门村 (stubs/server/data.json), and the address its geocoder gives for it. */
    static final double LATITUDE = 36.2885, LONGITUDE = 116.2602;
    static final String ADDRESS = "山东省济南市平阴县东阿镇南门村";

    private Device() {
    }

    /** Sets the device up: storage, media store and contacts, the camera, the camera and gallery apps, the location. */
    public static void install(boolean photos) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        int[] colors = {0xff2e7d32, 0xffef6c00, 0xff1565c0};
        for (int i = 0; photos && i < colors.length; i++) {
            addPhoto(image(pictures, "IMG_" + (i + 1) + ".png", colors[i]));
        }
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW, ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_LOW,
                MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 192000, 15, 320, 240, MediaRecorder.AudioEncoder.AAC, 12200, 8000, 1));
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        LocationManager locations = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(LATITUDE);
        here.setLongitude(LONGITUDE);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /** Registers an image file in the media store, as saving a photo does; returns its content Uri. */
    public static Uri addPhoto(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** A small real PNG file of one colour, as a camera or the photo picker gives it. */
    public static File image(File dir, String name, int color) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            photo(color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static Bitmap photo(int color) {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Answers an intent for outside the app the way the device's apps do, or returns null when no app here takes it: the
     * gallery (ACTION_PICK, ACTION_GET_CONTENT) returns the newest image of the media store, the camera
     * (ACTION_IMAGE_CAPTURE) writes a photo to the intent's EXTRA_OUTPUT.
     */
    public static Intent answer(Intent outside) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (Intent.ACTION_PICK.equals(outside.getAction()) || Intent.ACTION_GET_CONTENT.equals(outside.getAction())) {
            try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                return c.moveToFirst() ? new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getString(0))) : null;
            }
        }
        Uri output = MediaStore.ACTION_IMAGE_CAPTURE.equals(outside.getAction()) ? outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : null;
        if (output == null) {
            return null;
        }
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            photo(0xff6a1b9a).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent();
    }

    /** The device's geocoder: the address of the place it knows (the device's own) for any location near it. */
    @Implements(Geocoder.class)
    public static class ShadowDeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            float[] meters = new float[1];
            Location.distanceBetween(latitude, longitude, LATITUDE, LONGITUDE, meters);
            if (meters[0] > 5000 || maxResults < 1) {
                return Collections.emptyList();
            }
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, ADDRESS);
            address.setLatitude(LATITUDE);
            address.setLongitude(LONGITUDE);
            return Collections.singletonList(address);
        }
    }

    /** The camera's recorder: Robolectric's writes nothing, this one leaves a short placeholder clip (an mp4 header) when it stops. */
    @Implements(MediaRecorder.class)
    public static class ShadowDeviceMediaRecorder extends ShadowMediaRecorder {
        @Override
        @Implementation
        protected void stop() {
            super.stop();
            try {
                Files.write(new File(getOutputPath()).toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2',
                        0, 0, 0, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2'});
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The download service: fetches an enqueued request's URL into a file, then sends ACTION_DOWNLOAD_COMPLETE with the
     * download's id; getUriForDownloadedFile gives that file (null when the download failed).
     */
    @Implements(DownloadManager.class)
    public static class ShadowDeviceDownloadManager extends ShadowDownloadManager {
        private static final Map<Long, File> FILES = new ConcurrentHashMap<>();

        @Override
        @Implementation
        protected long enqueue(DownloadManager.Request request) {
            long id = super.enqueue(request);
            Application app = RuntimeEnvironment.getApplication();
            Uri uri = ((ShadowRequest) Shadow.extract(request)).getUri();
            FILES.remove(id);
            new Thread(() -> {
                File file = new File(app.getExternalCacheDir(), id + "-" + uri.getLastPathSegment());
                try (InputStream in = new URL(uri.toString()).openStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    FILES.put(id, file);
                } catch (IOException e) {
                    file.delete();
                }
                new Handler(Looper.getMainLooper()).post(() -> app.sendBroadcast(
                        new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)));
            }).start();
            return id;
        }

        @Implementation
        protected Uri getUriForDownloadedFile(long id) {
            File file = FILES.get(id);
            return file == null ? null : Uri.fromFile(file);
        }
    }
}
