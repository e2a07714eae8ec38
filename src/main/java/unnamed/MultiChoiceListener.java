package unnamed;

import android.content.DialogInterface;

import cn.com.lw.util.MutiSelectListPreference;

/**
 * Records each tick in the preference's live array, which onDialogClosed then saves.
 */
public class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final MutiSelectListPreference preference;

	public MultiChoiceListener(MutiSelectListPreference pref) {
		this.preference = pref;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		MutiSelectListPreference.getChecked(preference)[which] = isChecked;
	}
}
