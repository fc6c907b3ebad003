/*
 * Replaces the crop library's crop screen (no registry serves it): it reads the source picture,
 * crops its centre to the requested aspect, writes it as a JPEG to the destination file and
 * returns RESULT_OK with the output Uri; on failure it returns UCrop.RESULT_ERROR with the error.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        getWindow().getDecorView().setBackgroundColor(intent.getIntExtra(UCrop.EXTRA_COLOR, Color.WHITE));
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI), destination,
                    intent.getIntExtra(UCrop.EXTRA_ASPECT_X, 1), intent.getIntExtra(UCrop.EXTRA_ASPECT_Y, 1));
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void crop(Uri source, Uri destination, int aspectX, int aspectY) throws IOException {
        Bitmap picture;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            picture = BitmapFactory.decodeStream(in);
        }
        if (picture == null) {
            throw new IOException("Cannot read the picture " + source);
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        // The largest centred rectangle of the aspect aspectX:aspectY.
        if ((long) width * aspectY > (long) height * aspectX) {
            width = Math.max(1, height * aspectX / aspectY);
        } else {
            height = Math.max(1, width * aspectY / aspectX);
        }
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
        try (OutputStream out = new FileOutputStream(destination.getPath())) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
