/*
 * Lets the user change the wallpaper background in three ways: open BackgroundActivity to pick a
 * preset, pick a gallery image and crop it, or choose a color in a picker dialog. A gallery pick
 * returns through onActivityResult under pickRequestCode and is handed to uCrop with a frame
 * matching the screen's aspect ratio. The crop then comes back through onActivityResult a second
 * time, under UCrop.REQUEST_CROP. Each path stores its result through ThemeColors. A banner and an
 * interstitial load on create, and the interstitial is shown as soon as it loads.
 */
package com.solvafen.wallpaper.clock;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.color.picker.ColorPickerView;
import com.color.picker.OnColorChangedListener;
import com.color.picker.builder.ColorPickerClickListener;
import com.telmevio.dialog.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BackgroundSetting extends AppCompatActivity {
    AdView adView;
    RelativeLayout backgroundButton;
    RelativeLayout colorBackgroundButton;

    RelativeLayout customBackgroundButton;
    InterstitialAd interstitialAd;
    int screenHeight;
    int screenWidth;

    /**
     * Request code for the gallery pick. It must differ from UCrop.REQUEST_CROP; a crop that fails
     * comes back under that request code with result code UCrop.RESULT_ERROR.
     */
    private int pickRequestCode = 1;

    /**
     * The crop is written to a new JPEG in the app cache, named from createTimestampName, and the
     * frame is locked to the screen's pixel ratio; for example, 1080 by 1920 gives a 9:16 frame.
     * uCrop.start(this) delivers its result to this activity's onActivityResult.
     */
    private void cropImage(Uri uri) {
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), "crop_" + createTimestampName() + ".jpg")));
        UCrop.Options options = new UCrop.Options();
        options.setCropFrameColor(Color.parseColor("#ffffff"));
        uCrop.withOptions(options);
        uCrop.withAspectRatio(screenWidth, screenHeight);
        uCrop.start(this);
    }

    private void handleCropResult(Intent intent) {
        // On success this is the cache file URI chosen in cropImage.
        Uri resultUri = UCrop.getOutput(intent);
        Log.e("resultUri", "" + resultUri);
        if (resultUri != null) {
            // The URI string is saved as the custom background, then 786 is written as the
            // background color, as BackgroundActivity does after a preset.
            ThemeColors.setCustomBackground(this, resultUri.toString());
            ThemeColors.setBackgroundColor(this, 786);
        } else {
            Toast.makeText(this, "Failed To Crop", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropError(Intent intent) {
        // uCrop may return no Throwable, and then a generic message is shown instead.
        Throwable cropError = UCrop.getError(intent);
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "unexpected_error", Toast.LENGTH_SHORT).show();
        }
    }

    private void showInterstitial() {
        // Checking isLoaded makes the call do nothing if the ad has not arrived.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }


    /**
     * Locale.US keeps the digits ASCII on every device; the name changes only once per second, so
     * two crops started within the same second get the same file name.
     */
    String createTimestampName() {
        return new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(new Date());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A pick that returns no data URI is ignored.
        if (requestCode == this.pickRequestCode && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            cropImage(intent.getData());
        } else if (UCrop.REQUEST_CROP == requestCode) {
            Log.e("REQUEST_CROP", "69");
            if (resultCode == RESULT_OK) {
                Log.e("data", "" + intent);
                handleCropResult(intent);
            } else if (resultCode == UCrop.RESULT_ERROR) {
                handleCropError(intent);
            } else {
                Log.e("data", "cancle");
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.background_setting);
        getSupportActionBar().setTitle("Background Setting");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The pixel size is kept for cropImage's call to uCrop.withAspectRatio.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        this.backgroundButton = findViewById(R.id.Btn_Background);
        this.customBackgroundButton = findViewById(R.id.Btn_Cust_Background);
        this.colorBackgroundButton = findViewById(R.id.Btn_color_Background);
        this.adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                BackgroundSetting.this.adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void b() {
                super.b();
            }
        });
        this.adView.loadAd(adRequest);
        // The interstitial is created and loaded each time this screen is created; the listener
        // below shows it as soon as loading finishes.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.Interstitial));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                BackgroundSetting.this.showInterstitial();
            }
        });
        this.backgroundButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the preset grid, which finishes itself after a choice and returns here.
                BackgroundSetting.this.startActivity(new Intent(BackgroundSetting.this.getApplicationContext(), BackgroundActivity.class));
            }
        });
        this.customBackgroundButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The chooser lists apps that can return an image; the result comes back under
                // pickRequestCode and starts the crop.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                BackgroundSetting.this.startActivityForResult(Intent.createChooser(intent, "Select Picture"), BackgroundSetting.this.pickRequestCode);
            }
        });
        this.colorBackgroundButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dialog starts at white; onColorChanged is empty, so nothing is saved while
                // the user drags, only when ok is pressed.
                ColorPickerDialogBuilder.create(BackgroundSetting.this).setTitle("Choose color").setInitialColor(Color.parseColor("#ffffff")).setRenderer(ColorPickerView.WheelType.FLOWER).setDensity(12).setOnColorChangedListener(new OnColorChangedListener() {
                    public void onColorChanged(int selectedColor) {
                    }
                }).setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
                        // The picker's selected color, including the alpha chosen on the
                        // slider.
                        ThemeColors.setBackgroundColor(BackgroundSetting.this, selectedColor);
                    }
                }).setButton("cancel", new DialogInterface.OnClickListener() {
                    // Cancel closes the dialog without saving.
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                }).build().show();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it runs
        // only while the screen is in the foreground.
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }
}
