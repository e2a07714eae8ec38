/*
 * Lets the user pick a color in a dialog and keeps it as an int under the preference key. When the
 * dialog is built, it reads the saved color (light gray if none) and places a ColorPickerView
 * centred in a vertical LinearLayout. On a positive close it writes the picker's color back and
 * notifies the change listener. setActivity must be called separately to compute scale from the
 * display width.
 */
package cn.com.lw.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import cn.com.lw.WallpaperActivity;

import unnamed.ColorPickerBinder;
import unnamed.ColorPickerView;

public class ColorPickerPreference extends DialogPreference {

    private int color;
    private int initialColor;
    private ColorPickerView picker;
    /**
     * Display width divided by 480, so a 720-pixel-wide screen gives 1.5; it stays 0 until
     * setActivity runs.
     */
    public float scale;
    WallpaperActivity activity;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setActivity(WallpaperActivity act) {
        activity = act;

        // getWidth returns an int, but dividing by 480.0 keeps the fraction, so 800 gives about
        // 1.667 rather than 1.
        scale = (float) (activity.getWindowManager().getDefaultDisplay()
                .getWidth() / 480.0);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // The dialog can only close after being built, and building it in
            // onPrepareDialogBuilder creates picker, so picker is set here.
            color = picker.getColor();
            SharedPreferences.Editor editor = getEditor();
            editor.putInt(getKey(), color);
            // commit writes synchronously before the listener runs, and the listener's return
            // value is ignored, so the color is stored even if the listener rejects it.
            editor.commit();
            callChangeListener(color);
        }
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        ColorPickerBinder binder = new ColorPickerBinder(this);
        // Re-read each time the dialog is built, so the picker always opens on the last committed
        // color rather than an unsaved one.
        initialColor = getPreferenceManager().getSharedPreferences().getInt(getKey(),
                android.graphics.Color.LTGRAY);
        LinearLayout ll = new LinearLayout(getContext());
        ll.setPadding(1, 1, 1, 1);
        ll.setOrientation(LinearLayout.VERTICAL);

        picker = new ColorPickerView(this, getContext(), binder, initialColor);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        picker.setLayoutParams(lp);
        ll.addView(picker);
        ll.setId(android.R.id.widget_frame);
        builder.setView(ll);
    }

}
