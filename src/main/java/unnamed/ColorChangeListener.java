package unnamed;

/**
 * The listener handed to ColorPickerView. Its implementer, ColorPickerBinder, adds no members.
 */
public interface ColorChangeListener {
}
