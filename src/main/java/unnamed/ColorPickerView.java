package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

import cn.com.lw.util.ColorPickerPreference;

/**
 * A colour wheel with the current colour in its centre. A touch on the wheel picks the hue at
 * that angle. Its size follows the preference's scale.
 */
public class ColorPickerView extends View {
	// Hues in the order the sweep runs, clockwise from the right: red, magenta, blue, cyan, green,
	// yellow and back to red, so the hue at an angle is 360 less the angle.
	private static final int[] HUES = { Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN,
			Color.GREEN, Color.YELLOW, Color.RED };
	private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private int color;

	public ColorPickerView(ColorPickerPreference pref, Context context, ColorChangeListener listener,
			int initialColor) {
		super(context);
		radius = 100 * pref.scale;
		wheelPaint.setShader(new SweepGradient(0, 0, HUES, null));
		wheelPaint.setStyle(Paint.Style.STROKE);
		wheelPaint.setStrokeWidth(radius / 3);
		color = initialColor;
		centerPaint.setColor(color);
	}

	public int getColor() {
		return color;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension((int) (radius * 2), (int) (radius * 2));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.translate(radius, radius);
		canvas.drawCircle(0, 0, radius - wheelPaint.getStrokeWidth() / 2, wheelPaint);
		canvas.drawCircle(0, 0, radius / 3, centerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		double angle = Math.toDegrees(Math.atan2(event.getY() - radius, event.getX() - radius));
		color = Color.HSVToColor(new float[] { (float) ((720 - angle) % 360), 1, 1 });
		centerPaint.setColor(color);
		invalidate();
		return true;
	}
}
