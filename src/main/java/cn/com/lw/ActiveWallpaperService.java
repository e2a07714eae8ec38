package cn.com.lw;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

import unnamed.AppContext;
import unnamed.BouncingBodiesLayer;

/**
 * The live wallpaper. Its engine runs the director on the wallpaper's surface and shows a
 * BouncingBodiesLayer built from the saved settings.
 */
public class ActiveWallpaperService extends WallpaperService {
	/** Set by BouncingBodiesLayer's constructor. */
	public BouncingBodiesLayer layer;
	public AppContext helper;

	@Override
	public Engine onCreateEngine() {
		helper = new AppContext(this);
		Director.getInstance().setContext(this);
		return new BodiesEngine();
	}

	/**
	 * Builds the layer from the saved settings in a new scene, ending whatever ran before. The
	 * settings screen sets settingMode each time it opens; it is cleared here, as the layer now
	 * holds the settings.
	 */
	void buildLayer() {
		Director.getInstance().end();
		helper.preferences.edit().putBoolean("settingMode", false).commit();
		Scene scene = Scene.make();
		scene.addChild(new BouncingBodiesLayer(this));
		Director.getInstance().runWithScene(scene);
	}

	/**
	 * The system may run several engines, as the preview's and the home screen's. The director shows
	 * one layer at a time: an engine whose layer is not the one shown builds its own when its
	 * surface changes or it becomes visible, and pauses or ends the director only while it shows.
	 */
	class BodiesEngine extends Engine {
		/** The layer this engine built. */
		BouncingBodiesLayer own;

		void show() {
			buildLayer();
			own = layer;
		}

		@Override
		public void onCreate(SurfaceHolder holder) {
			super.onCreate(holder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			Director.getInstance().onSurfaceCreated();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			Director.getInstance().onSurfaceChanged(width, height);
			if (own == null || layer != own)
				show();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (!visible) {
				if (layer == own)
					Director.getInstance().pause();
				return;
			}
			if (layer != own || own != null && helper.preferences.getBoolean("settingMode", false))
				show();
			Director.getInstance().resume();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			Director.getInstance().onTouchEvent(event);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			Director.getInstance().onSurfaceDestroyed();
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onDestroy() {
			if (layer == own) {
				if (layer != null)
					layer.stopUpdates();
				Director.getInstance().end();
			}
			super.onDestroy();
		}
	}
}
