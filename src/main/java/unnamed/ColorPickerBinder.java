/*
 * Holds a ColorPickerPreference in a final field behind the ColorChangeListener type.
 */
package unnamed;

import cn.com.lw.util.ColorPickerPreference;

public class ColorPickerBinder implements ColorChangeListener {
	final ColorPickerPreference preference;
	
	public ColorPickerBinder(ColorPickerPreference pref) { 
		this.preference = pref;
	}
	
	
}
