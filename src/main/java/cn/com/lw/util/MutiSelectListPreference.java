/*
 * Turns a list preference into a multi-select one whose stored value is the chosen entry values
 * joined by ",,". The checked array holds one flag per entry; it is cleared and refilled from the
 * stored value before each dialog, and MultiChoiceListener is given this preference. On a positive
 * close, the set flags are joined and saved, but an empty selection is refused with a toast
 * through the activity.
 */
package cn.com.lw.util;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

import cn.com.lw.WallpaperActivity;

import unnamed.MultiChoiceListener;

public class MutiSelectListPreference extends ListPreference {
    /**
     * One flag per entry, in the same order as getEntryValues; setEntries replaces it, dropping
     * any earlier selection.
     */
    private boolean[] checked;
    WallpaperActivity activity;

    public MutiSelectListPreference(Context context) {
        this(context, null);
    }

    public MutiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With null attrs there may be no entries yet, giving a zero-length array until setEntries
        // is called.
        checked = new boolean[getEntries() == null ? 0 : getEntries().length];
    }

    private void restoreChecked() {
        CharSequence[] entryValues = getEntryValues();
        String[] storedValues = parseStoredValue(getValue());
        String joinedValues = null;
        for (int i = 0; i < entryValues.length; i++) {
            joinedValues += entryValues[i];
            checked[i] = false;
        }
        if (storedValues == null) {
            return;
        }
        for (int i = 0; i < storedValues.length; i++) {
            if (joinedValues.contains(storedValues[i])) {
                // The stored value itself is used as the array index, so entry values must be the
                // decimal positions "0", "1", ...; for "0,,2" this sets checked[0] and checked[2].
                checked[Integer.valueOf(storedValues[i])] = true;
            }
        }
    }

    /**
     * The stored format joins values with ",,", so "0,,2" gives ["0", "2"]; an empty or unsaved
     * value gives null, meaning nothing is selected.
     */
    public static String[] parseStoredValue(CharSequence val) {
        System.out.println("parseStoredValue val = " + val);
        if (val == null || "".equals(val)) {
            return null;
        } else {
            return ((String) val).split(",,");
        }
    }

    /**
     * Returns the live array rather than a copy, so a caller's changes are what onDialogClosed
     * later reads.
     */
    public static boolean[] getChecked(MutiSelectListPreference p) {
        return p.checked;
    }

    public void setActivity(WallpaperActivity act) {
        activity = act;
    }

    protected void onDialogClosed(boolean positiveResult) {
        CharSequence[] entryValues = getEntryValues();
        // A negative close, or a list without entry values, leaves the stored value unchanged.
        if (positiveResult && entryValues != null) {
            StringBuffer value = new StringBuffer();
            for (int i = 0; i < entryValues.length; i++) {
                if (checked[i]) {
                    value.append(entryValues[i]).append(",,");
                }
            }

            // The listener sees the raw buffer with its trailing separator: flags
            // {true,false,true} over "0","1","2" give "0,,2,," here, trimmed below to "0,,2".
            if (callChangeListener(value)) {
                String val = value.toString();
                if (val.length() > 0) {
                    val = val.substring(0, val.length() - ",,".length());
                }
                // An empty selection is never saved; activity must have been set, or the toast
                // cannot be shown.
                if (val.length() == 0) {
                    activity.resHelper.makeToast("保存失败，最少需要选择一项。").show();
                } else {
                    setValue(val);
                }
            }
        }
    }

    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        CharSequence[] entries = getEntries();
        CharSequence[] entryValues = getEntryValues();
        System.out.println("onPrepareDialogBuilder entries = "
                + entries.toString() + " entryValues = " + entryValues.toString());
        // Both arrays must match in length, because checked and the restore loop index them by the
        // same position.
        if (entries == null || entryValues == null || entries.length != entryValues.length) {
            throw new IllegalStateException(
                    "ListPreference requires an entries array and an entryValues array which are both the same length");
        }

        restoreChecked();
        builder.setMultiChoiceItems(entries, checked, new MultiChoiceListener(this));
    }

    @Override
    public void setEntries(CharSequence[] entries) {
        super.setEntries(entries);
        // Resizes the flags to the new entry count; selections come back from the stored value on
        // the next restoreChecked.
        checked = new boolean[entries.length];
    }
}
