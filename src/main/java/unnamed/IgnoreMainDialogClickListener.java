/*
 * The click handler is empty, so a dialog button using it does only what the dialog itself does.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lw.MainActivity;

public class IgnoreMainDialogClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	public IgnoreMainDialogClickListener(MainActivity act) {
		this.activity = act;
			
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
