/*
 * Shows a grid of preset backgrounds with a banner ad; tapping a cell saves the choice through
 * ThemeColors and closes the screen. onCreate binds the grid to ImageAdapter, which draws each
 * cell from ThemeColors.backgroundNames and backgroundImages at the same position. It then
 * attaches the click listener and loads a banner that becomes visible only after an ad arrives.
 * The lifecycle overrides pause, resume and destroy the banner along with the activity.
 */
package com.solvafen.wallpaper.clock;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BackgroundActivity extends AppCompatActivity {
    GridView gridView;
    /**
     * Set to the activity itself at construction; the grid's click listener passes it to
     * ThemeColors.
     */
    Context context = this;
    AdView adView;

    private void setupGridListener() {
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The grid position is stored as the background index, the custom-background
                // setting is overwritten with the string "null", and setBackgroundColor gets 786,
                // the same value BackgroundSetting writes after a successful crop.
                ThemeColors.setBackgroundIndex(BackgroundActivity.this.context, position);
                ThemeColors.setCustomBackground(BackgroundActivity.this.context, "null");
                ThemeColors.setBackgroundColor(BackgroundActivity.this, 786);
                // Finishing returns to whichever screen started this one, such as
                // BackgroundSetting.
                BackgroundActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.backgroundselectionlayout);
        getSupportActionBar().setTitle("Background Select");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.gridView = findViewById(R.id.gridView1);
        // The adapter's count is backgroundNames.length, so backgroundImages needs at least as
        // many entries or createItemView fails on the last cells.
        this.gridView.setAdapter(new ImageAdapter(this, R.layout.backgroundimageadapter, ThemeColors.backgroundNames));
        setupGridListener();
        this.adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner stays hidden until an ad has loaded.
                BackgroundActivity.this.adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void b() {
                super.b();
            }
        });
        this.adView.loadAd(adRequest);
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

    public class ImageAdapter extends ArrayAdapter<String> {
        public ImageAdapter(Context context, int resource, String[] names) {
            super(context, resource, names);
        }

        /**
         * Inflates a fresh cell on every call, for both the grid and any drop-down; the label and
         * image come from the ThemeColors arrays at the same index.
         */
        public View createItemView(int position, View view, ViewGroup viewGroup) {
            View itemView = BackgroundActivity.this.getLayoutInflater().inflate(R.layout.backgroundimageadapter, viewGroup, false);
            ((TextView) itemView.findViewById(R.id.dausg)).setText(ThemeColors.backgroundNames[position]);
            ((ImageView) itemView.findViewById(R.id.imageView1)).setImageResource(ThemeColors.backgroundImages[position]);
            return itemView;
        }

        @Override
        public View getDropDownView(int position, View view, ViewGroup viewGroup) {
            return createItemView(position, view, viewGroup);
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            return createItemView(position, view, viewGroup);
        }
    }

}
