// Stands in for PictureSelector v2's com.luck.picture.lib.PictureSelectionModel (not served here).
// forResult adds a headless fragment to the caller's child FragmentManager; it starts the system
// picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE into a new MediaStore image), copies
// the answer into a file of the app, compresses it to a JPEG and hands it to the listener as
// LocalMedia. No answer (back, cancel, unreadable image) calls onCancel.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    /** Longest side of a compressed image; larger images are sampled down by powers of two. */
    private static final int MAX_SIDE = 1920;

    private final Fragment fragment;
    private final boolean camera;
    private String compressSavePath;
    private OnResultCallbackListener<LocalMedia> listener;
    private Uri cameraUri;

    PictureSelectionModel(Fragment fragment, boolean camera) {
        this.fragment = fragment;
        this.camera = camera;
    }

    /** The system picker draws its own thumbnails: the engine is not needed. */
    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    /** The system picker has its own look: the style is not needed. */
    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        return this;
    }

    /** The system picker has no camera cell of its own to turn on or off. */
    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    /** The system picker previews on its own. */
    public PictureSelectionModel isPreviewImage(boolean enable) {
        return this;
    }

    /** Every caller picks one image, which the system picker gives by default. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return this;
    }

    /** Every caller asks for compression: the picked image is always compressed. */
    public PictureSelectionModel isCompress(boolean compress) {
        return this;
    }

    /** Folder of the compressed JPEGs; the app's cache folder when not set. */
    public PictureSelectionModel compressSavePath(String path) {
        this.compressSavePath = path;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        this.listener = listener;
        ResultFragment host = new ResultFragment();
        host.model = this;
        fragment.getChildFragmentManager().beginTransaction()
                .add(host, "PictureSelector").commitNowAllowingStateLoss();
    }

    Intent intent(Context context) {
        if (camera) {
            cameraUri = context.getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        }
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    void deliver(Context context, int resultCode, Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK) {
            if (cameraUri != null) context.getContentResolver().delete(cameraUri, null, null);
        } else if (camera) {
            if (cameraUri != null) uris.add(cameraUri);
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        try {
            for (Uri uri : uris) result.add(save(context, uri));
        } catch (IOException | SecurityException e) {
            result.clear();
        }
        if (result.isEmpty()) {
            listener.onCancel();
        } else {
            listener.onResult(result);
        }
    }

    private LocalMedia save(Context context, Uri uri) throws IOException {
        File copy = new File(context.getCacheDir(), "IMG_" + System.nanoTime());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(copy.getPath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(copy.getPath(), options);
        if (bitmap == null) throw new IOException("not an image: " + uri);
        File folder = compressSavePath != null ? new File(compressSavePath) : context.getCacheDir();
        folder.mkdirs();
        File jpeg = new File(folder, "IMG_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(jpeg)) {
            // Quality is fixed at 80 and the long side is sampled down to at most 1920 pixels;
            // PictureSelector itself compresses with its bundled Luban.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return new LocalMedia(jpeg.getPath());
    }

    /** Headless fragment that starts the picker and receives its answer. */
    public static class ResultFragment extends Fragment {
        PictureSelectionModel model;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (model != null) startActivityForResult(model.intent(requireContext()), 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (model != null) model.deliver(requireContext(), resultCode, data);
        }
    }
}
