/*
 * Shows a seek bar and a value label in a dialog, and keeps the chosen number as a persisted int.
 * The range, default and label suffix depend on which of three keys it carries, and those key
 * strings are looked up through the activity's resource helper. Moving the bar updates the label
 * and the progress field. On a positive close, the bodyNum key is saved only through the
 * activity's lock check, while the other keys are persisted directly. setActivity must be called
 * before the dialog view is bound.
 */
package cn.com.lw.util;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.lw.WallpaperActivity;

public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {

    public SeekBar seekBar;
    public TextView valueText;
    public WallpaperActivity activity;
    /**
     * Last value seen by onProgressChanged for a known key; onDialogClosed reads the bar itself
     * instead.
     */
    public int progress;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void saveProgress(String target, int value) {
        // The value is persisted only when isLocked returns true; otherwise tryUnlock is called
        // and nothing is stored.
        if (!activity.isLocked()) {
            activity.tryUnlock();
        } else {
            persistInt(value);
        }
    }

    public void setActivity(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        // Views are found by resource name, so the dialog layout must contain seekBar1 and
        // textView1.
        seekBar = (SeekBar) view.findViewById(activity.resHelper.getResourceId("id", "seekBar1"));
        valueText = (TextView) view.findViewById(activity.resHelper.getResourceId("id", "textView1"));

        // bgSpeed, for example, gets max 120 and default 10, shown as "10/120(秒)"; an unknown key
        // keeps the bar's own max and leaves the label unset.
        if (getKey().equals(activity.getString(activity.resHelper.getResourceId("string", "bgSpeed")))) {
            seekBar.setMax(120);
            seekBar.setProgress(getPersistedInt(10));
            valueText.setText(getPersistedInt(10) + "/120(秒)");
        } else if (getKey().equals(activity.getString(activity.resHelper.getResourceId("string", "bodySizeRate")))) {
            seekBar.setMax(100);
            seekBar.setProgress(getPersistedInt(50));
            valueText.setText(getPersistedInt(50) + "/100");
        } else if (getKey().equals(activity.getString(activity.resHelper.getResourceId("string", "bodyNum")))) {
            seekBar.setMax(30);
            seekBar.setProgress(getPersistedInt(10));
            valueText.setText(getPersistedInt(10) + "/30");
        }
        // The listener is attached after setProgress, so the initial value is not reported back
        // through onProgressChanged.
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For a key outside the three known ones, neither the label nor progress changes.
        if (getKey().equals(activity.getString(activity.resHelper.getResourceId("string", "bgSpeed")))) {
            this.progress = progress;
            valueText.setText(this.progress + "/120(秒)");
        } else if (getKey().equals(
                activity.getString(activity.resHelper.getResourceId("string", "bodySizeRate")))) {
            this.progress = progress;
            valueText.setText(this.progress + "/100");
        } else if (getKey().equals(
                activity.getString(activity.resHelper.getResourceId("string", "bodyNum")))) {
            this.progress = progress;
            valueText.setText(this.progress + "/30");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // Only bodyNum goes through the lock check; any other key is written straight away.
            if (getKey().equals(activity.getString(activity.resHelper.getResourceId("string", "bodyNum")))) {
                saveProgress("ym_bodyNum", seekBar.getProgress());
            } else {
                persistInt(seekBar.getProgress());
            }

        }
    }

}
