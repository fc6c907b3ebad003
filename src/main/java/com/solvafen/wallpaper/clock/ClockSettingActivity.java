/*
 * Settings screen for the clock's color, size, format and position, with ads. Each button opens a
 * dialog. The color dialog uses ColorPickerDialogBuilder and saves on ok. Size, format and
 * position use single-choice lists that preselect the stored index from ThemeColors, save the
 * tapped index and then dismiss themselves through the dialog held in the matching field. A banner
 * and an interstitial load on create, and the interstitial is shown as soon as it loads.
 */
package com.solvafen.wallpaper.clock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.color.picker.ColorPickerView;
import com.color.picker.OnColorChangedListener;
import com.color.picker.builder.ColorPickerClickListener;
import com.telmevio.dialog.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ClockSettingActivity extends AppCompatActivity {
    AdView adView;
    AlertDialog sizeDialog;
    AlertDialog formatDialog;
    AlertDialog positionDialog;
    InterstitialAd interstitialAd;
    RelativeLayout colorButton;
    RelativeLayout sizeButton;
    RelativeLayout formatButton;
    RelativeLayout positionButton;
    /**
     * Set to the activity at construction; the dialog row listeners use it to save choices.
     */
    Context context =this;

    private void setClickListeners(){
        this.colorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The initial color must be set before build().
                ColorPickerDialogBuilder.create(ClockSettingActivity.this).setTitle("Choose Clock color").setInitialColor(Color.WHITE).setRenderer(ColorPickerView.WheelType.FLOWER).setDensity(12).setOnColorChangedListener(new OnColorChangedListener() {
                    public void onColorChanged(int selectedColor) {
                    }
                }).setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
                        // The picker's selected color, read when ok is pressed, becomes the clock
                        // color; cancel saves nothing.
                        ThemeColors.setClockColor(ClockSettingActivity.this, selectedColor);
                    }
                }).setButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                }).build().show();
            }
        });
        this.sizeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ClockSettingActivity.this.showSizeDialog();
            }
        });
        this.formatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               ClockSettingActivity.this.showFormatDialog();
            }
        });
        this.positionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ClockSettingActivity.this.showPositionDialog();
            }
        });
    }
    private void bindViews(){
        // findViewById returns null for an id missing from clock_settings, and setClickListeners
        // would then throw on that button.
        colorButton = findViewById(R.id.Btn_Clock_Color);
        sizeButton = findViewById(R.id.Btn_Clock_Size);
        formatButton = findViewById(R.id.Btn_Clock_Foramte);
        positionButton = findViewById(R.id.Btn_Clock_postion);
    }

    private void showInterstitial() {
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    public void showFormatDialog() {
        // The stored format index preselects the matching row of formatChoices.
        int formatIndex = ThemeColors.getClockFormat(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Clock Formate Choice");
        // Only rows 0 and 1 are saved; a tap on any other row just closes the dialog.
        builder.setSingleChoiceItems(ThemeColors.formatChoices, formatIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        ThemeColors.setClockFormat(context, 0);
                        break;
                    case 1:
                        ThemeColors.setClockFormat(context, 1);
                        break;
                    default:
                        break;
                }
                // formatDialog is assigned below before show(), so it is set by the time a row can
                // be tapped; each call replaces the field with the new dialog.
                ClockSettingActivity.this.formatDialog.dismiss();
            }
        });
        this.formatDialog = builder.create();
        this.formatDialog.show();
    }

    public void showPositionDialog() {
        // The stored position index preselects the matching row of positionChoices.
        int positionIndex = ThemeColors.getClockPosition(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Your Choice");
        builder.setSingleChoiceItems(ThemeColors.positionChoices, positionIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Rows 0 to 4 are saved as the clock position; any other row just closes the
                // dialog.
                switch (item) {
                    case 0:
                        ThemeColors.setClockPosition(context, 0);
                        break;
                    case 1:
                        ThemeColors.setClockPosition(context, 1);
                        break;
                    case 2:
                        ThemeColors.setClockPosition(context, 2);
                        break;
                    case 3:
                        ThemeColors.setClockPosition(context, 3);
                        break;
                    case 4:
                        ThemeColors.setClockPosition(context, 4);
                        break;
                }
                ClockSettingActivity.this.positionDialog.dismiss();
            }
        });
        this.positionDialog = builder.create();
        this.positionDialog.show();
    }

    public void showSizeDialog() {
        // The stored size index preselects the matching row of sizeChoices.
        int sizeIndex = ThemeColors.getClockSize(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Clock Size Choice");
        builder.setSingleChoiceItems(ThemeColors.sizeChoices, sizeIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Rows 0 to 2 are saved as the clock size; any other row just closes the dialog.
                switch (item) {
                    case 0:
                        ThemeColors.setClockSize(context, 0);
                        break;
                    case 1:
                        ThemeColors.setClockSize(context, 1);
                        break;
                    case 2:
                        ThemeColors.setClockSize(context, 2);
                        break;
                    default:
                        break;
                }
                ClockSettingActivity.this.sizeDialog.dismiss();
            }
        });
        // As in the other dialogs, the field must be assigned before show() so the row listener
        // can dismiss it.
        this.sizeDialog = builder.create();
        this.sizeDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any activity result returning to this screen closes it.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.clock_settings);
        getSupportActionBar().setTitle("Setting");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // bindViews must run first, because setClickListeners uses the four buttons it finds.
        bindViews();
        setClickListeners();
        this.adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ClockSettingActivity.this.adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void b() {
                super.b();
            }
        });
        this.adView.loadAd(adRequest);
        // Created and loaded each time this screen is created; the listener shows it once loaded.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.Interstitial));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ClockSettingActivity.this.showInterstitial();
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
            // The up arrow closes the screen, and the item is still passed on to super.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        // Pausing before super.onPause and resuming after super.onResume keeps the banner running
        // only while the screen is in the foreground.
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }


}
