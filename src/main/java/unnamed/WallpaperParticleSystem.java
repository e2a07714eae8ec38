/*
 * Builds the wallpaper's particle effects on a QuadParticleSystem. create picks a pool size from
 * the type and duration. The constructor turns size into a scale relative to 480 and calls one
 * configure method for each type: 0 burst, 1 smoke, 2 and 3 ring, 4 star. Each configure method
 * sets motion, life, size, colour, emission rate and a texture looked up through AppContext.
 */
package unnamed;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

/**
 * 粒子系统的各种配置
 * 
 */
public class WallpaperParticleSystem extends QuadParticleSystem {
	/**
	 * Used only to look up drawable ids for the textures.
	 */
	private AppContext resources;

	/**
	 * 粒子系统构造函数
	 * 
	 * @param type
	 * 粒子类型 (0-4)
	 * @param numberOfParticles
	 * 粒子数量
	 * @param duration
	 * 持续时间
	 * @param size
	 * 参数以480为基准，长宽尺寸按比例传入
	 */
	protected WallpaperParticleSystem(int type, int numberOfParticles,
			int duration, float size, AppContext resources) {
		super(numberOfParticles);
		this.resources = resources;
		// For example, size 720 gives 1.5; only burst and smoke use it, while ring and star sizes
		// are fixed.
		float ratio = (float) (size / 480.0);
		// A type outside 0 to 4 matches no case and leaves the system unconfigured.
		switch (type) {
		case 0:
			configureBurst(duration, ratio);
			break;
		case 1:
			configureSmoke(duration, ratio);
			break;
		case 2:
		case 3:
			configureRing(duration, ratio, type);
			break;
		case 4:
			configureStar(duration, ratio);
			break;
		}

	}

	public static ParticleSystem create(int type, int duration, float size, AppContext resources) {
		int num;
		// Pool sizes: type 0 gets 200 when duration is -1, otherwise 100; type 1 gets 200; types 2
		// and 3 get 250; type 4 gets 50; any other type gets 100.
		switch (type) {
		case 0:
			if (duration == -1)
				num = 200;
			else
				num = 100;
			break;
		case 1:
			num = 200;
			break;
		case 2:
		case 3:
			num = 250;
			break;
		case 4:
			num = 50;
			break;
		default:
			num = 100;
		}

		return new WallpaperParticleSystem(type, num,
				duration, size, resources);
	}

	private void configureBurst(int duration, float ratio) {
		int speed, radialAccel;
		float startSize, startSizeVariance;
		// A duration of -1 gives a slower, more strongly pulled-in and smaller burst than any
		// other duration.
		if (duration == -1) {
			speed = 40;
			radialAccel = -130;
			startSize = 32 * ratio;
		} else {
			speed = 60;
			radialAccel = -60;
			startSize = 60 * ratio;
		}

		setDuration(duration);
		setDirectionAngleVariance(90, 360);
		// Integer division gives a variance of 5 for speed 40 and 7 for speed 60.
		setSpeedVariance(speed, speed / 8);
		setRadialAccelerationVariance(radialAccel, 0);
		setTangentialAccelerationVariance(15, 0);

		setLifeVariance(4, 1);
		// For example, ratio 1.5 with duration -1 gives start size 48 and variance 16.
		startSizeVariance = startSize / 3;

		setStartSizeVariance(startSize, startSizeVariance);
		// Comes after setLifeVariance because the rate divides the pool by the life set above: 200
		// particles over a life of 4 give 50.
		setEmissionRate(getMaxParticleCount() / getLife());

		setStartColorVariance(0.5f, 0.5f, 0.5f, 0.80f, 0.5f, 0.5f, 0.5f, 0.5f);
		setEndColorVariance(0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f);
		setTexture(Texture2D.makePNG(resources.getResourceId("drawable", "particle_03")));
		setBlendAdditive(true);
	}

	private void configureRing(int duration, float ratio, int type) {
		setDuration(duration);

		setDirectionAngleVariance(90, 360);
		setSpeedVariance(100, 0);
		setRadialAccelerationVariance(-60, 0);
		setTangentialAccelerationVariance(15, 0);

		setLifeVariance(10, 0);
		setStartSizeVariance(30, 10);
		// The rate is far above the 250-particle pool, so the pool fills almost at once.
		setEmissionRate(10000);

		setStartColorVariance(0.5f, 0.5f, 0.5f, 1.0f, 0.5f, 0.5f, 0.5f, 0.5f);
		setEndColorVariance(0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f);

		// Type 2 uses particle_03 and type 3 uses particle_01; otherwise the two types are
		// identical.
		if (type == 2)
			setTexture(Texture2D.makePNG(resources.getResourceId("drawable", "particle_03")));
		else
			setTexture(Texture2D.makePNG(resources.getResourceId("drawable", "particle_01")));
		setBlendAdditive(true);
	}

	private void configureSmoke(int duration, float ratio) {
		setDuration(duration);

		setDirectionAngleVariance(90, 360);
		setSpeedVariance(60, 10);
		setRadialAccelerationVariance(-80, 0);
		setTangentialAccelerationVariance(80, 0);

		setLifeVariance(4, 1);
		// Sizes scale with ratio: 37 and 10 at 480, 55.5 and 15 at 720.
		setStartSizeVariance(37  * ratio, 10  * ratio);
		setEmissionRate(getMaxParticleCount() / getLife());

		// The colour variance is zero, so every smoke particle starts with the same colour.
		setStartColorVariance(0.12f, 0.25f, 0.76f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f);
		setEndColorVariance(0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f);
		setTexture(Texture2D.makePNG(resources.getResourceId("drawable", "particle_01")));
		setBlendAdditive(true);
	}

	private void configureStar(int duration, float ratio) {
		// Ignores both parameters: the duration is always 1.0 and the sizes are fixed.
		setDuration(1.0f);

		setSpeedVariance(160, 20);
		setRadialAccelerationVariance(-120, 0);
		setTangentialAccelerationVariance(30, 0);
		setDirectionAngleVariance(90, 360);
		setLifeVariance(3, 1);
		setEndSpinVariance(0, 2000);

		setStartColorVariance(0.7f, 0.7f, 0.7f, 1.00f, 0.5f, 0.5f, 0.5f, 1.0f);
		setEndColorVariance(0.1f, 0.1f, 0.1f, 0.2f, 0.1f, 0.1f, 0.1f, 0.2f);
		setStartSizeVariance(30, 0);
		setEndSizeVariance(-1, 0);
		setEmissionRate(getMaxParticleCount() / getLife());

		setTexture(Texture2D.makePNG(resources.getResourceId("drawable", "particle_star")));
		// Only the star effect turns additive blending off.
		setBlendAdditive(false);
	}

}
