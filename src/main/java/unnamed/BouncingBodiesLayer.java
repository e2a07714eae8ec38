/*
 * Runs a live-wallpaper scene of coloured circles bouncing inside the screen edges under a physics
 * space, over a rotating set of background images, with a touch effect. The constructor links the
 * layer to the service and the director, then initialize loads preferences, builds the background,
 * the walls and bodies, the gravity timer, the random start positions and the touch sprite or
 * particles, in that order, since each step reads fields set by earlier ones. Once per frame,
 * update(float) steps the space and copies each body's position to its sprite. Gravity comes from
 * the accelerometer in mode "1", from a rotating 10-second timer in mode "2", or stays zero in
 * mode "0". Background cycling is handed to ActionStopCallback, which shares stepIndex, bgSprites
 * and bgTimers with this class.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;

import cn.com.lw.ActiveWallpaperService;

import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.Hide;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.ProgressTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.TintTo;
import com.wiyun.engine.actions.grid.BottomLineShrinkOut;
import com.wiyun.engine.actions.grid.LeftBottomTilesShrinkOut;
import com.wiyun.engine.actions.grid.PageTurn3D;
import com.wiyun.engine.actions.grid.StopGrid;
import com.wiyun.engine.actions.grid.Suck;
import com.wiyun.engine.actions.grid.TurnOffTiles;
import com.wiyun.engine.chipmunk.Body;
import com.wiyun.engine.chipmunk.Chipmunk;
import com.wiyun.engine.chipmunk.Circle;
import com.wiyun.engine.chipmunk.Segment;
import com.wiyun.engine.chipmunk.Shape;
import com.wiyun.engine.chipmunk.Space;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYGridSize;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class BouncingBodiesLayer extends Layer implements Director.IDirectorLifecycleListener {

	public BouncingBodiesLayer(ActiveWallpaperService service) {
		super();

		service.layer = this;
		this.service = service;
		
		// Read before initialize, because loadSettings (through toScreenWidth), the walls and the
		// background layout all depend on it.
		screenSize = Director.getInstance().getWindowSize();

		Director.getInstance().addLifecycleListener(this);
		Director.getInstance().setMaxFrameRate(35);

		setTouchEnabled(true);
		setAccelerometerEnabled(true);

		initialize();
	}
	
	/**
	 * 初始化,建立刚体,添加背景等
	 */
	final void initialize() {
		//从preference中加载用户设置信息
		loadSettings();
		//设置背景图片
		setupBackground();
		//建立刚体和碰撞运动模型
		setupWorld();
		
		// Needs gravityMode from loadSettings; it creates a timer only in mode "2".
		scheduleGravity(true);

		// Must follow setupWorld, which fills the bodies list.
		randomizeBodyPositions();

		//设置点击后粒子渐变背景
		setupClickSprite();
		//点击后粒子运动
		setupParticles();

		service.helper.makeToast("点击" + service.getString(service.helper.getResourceId("string", "bodyName"))
				+ "让它们动起来吧!").show();
	}
	
	/**
	 * 加载用户设置
	 */
	private void loadSettings(){
		//根据用户设置的比例计算body半径
		int size = service.helper.preferences.getInt(service.getString(service.helper.getResourceId("string", "bodySizeRate")), 50);
		bodySizeRandom = service.helper.preferences.getBoolean(service.getString(service.helper.getResourceId("string", "bodySizeRandom")), false);
		// Size 50 gives 50*4/5 = 40 (integer division), then (40+20)/100 = 0.6; on a 480-wide
		// screen toScreenWidth(200)/2 is 100, so the radius is 60. The factor runs from 0.2 (size
		// 0) to 1.0 (size 100).
		bodyRadius = toScreenWidth(200)/2 * (float)((size*4/5+20)/100.0);
		
		//body质量设置
		bodyMass = 1;
		
		//重力模式
		gravityMode = service.helper.preferences.getString(service.getString(service.helper.getResourceId("string", "bodyGravity")), "1");
		// Any mode other than "0" uses gravity with strength size/5+10, e.g. 20 for size 50; mode
		// "0" leaves gravityStrength at 0 and bounces a little more.
		if(!gravityMode.equals("0")){
			bodyRestitution = 0.9f;
			gravityStrength = size/5+10;
		}else{
			bodyRestitution = 0.98f;
		}
		
		accelerometerActive = true;
		
		//body个数，颜色设置
		bodyNum = service.helper.preferences.getInt(service.getString(service.helper.getResourceId("string", "bodyNum")), 10);
		colorMode = service.helper.preferences.getString(service.getString(service.helper.getResourceId("string", "bodyColorMode")), "2");
		bodyColor = service.helper.preferences.getInt(service.getString(service.helper.getResourceId("string", "bodyColor")), Color.WHITE);
		
		//背景图片，模式，切换速度
		bgList = service.helper.preferences.getString(service.getString(service.helper.getResourceId("string", "bg")), "0,,1,,2,,3");
		// Integer.valueOf throws NumberFormatException if the stored value is not numeric.
		bgMode = Integer.valueOf(service.helper.preferences.getString(service.getString(service.helper.getResourceId("string", "bgMode")), "0"));
		// Used as the delay, in seconds, before each background transition.
		bgSpeed = service.helper.preferences.getInt(service.getString(service.helper.getResourceId("string", "bgSpeed")), 10);
		
		//点击图案
		clickMode = Integer.valueOf(service.helper.preferences.getString(service.getString(service.helper.getResourceId("string", "click")), "0"));
	}

	/**
	 * 点击时在点击位置显示的渐变图片
	 */
	private void setupClickSprite() {
		// Modes 5 and above use an image; its resource id is the id of screen_1 offset by
		// clickMode-5, so mode 5 uses screen_1 itself.
		if(clickMode >= 5){
			clickSprite = (Sprite) Sprite.make(
							Texture2D.makePNG(
									service.helper.getResourceId("drawable", "screen_1")+(clickMode-5))
									).autoRelease();
			// Invisible until a touch fades it in and out.
			clickSprite.setAlpha(0);
			addChild(clickSprite);
		}
	}
	
	/**
	 * 点击,发射粒子
	 */
	private void setupParticles(){
		if(clickMode < 5){
			// Modes below 5 use particles, stopped at once so they emit only when resetSystem is
			// called on touch.
			particles = WallpaperParticleSystem.create(clickMode, 1, screenSize.width, service.helper);
			particles.stopSystem();
			addChild(particles);
		}
	}

	/**
	 * 建立物理空间,添加墙(boundaries)和body
	 */
	private void setupWorld() {
		bodies = new ArrayList();

		// 创建 host for Space. Chipmunk用于代表和简化 Space
		chipmunk = Chipmunk.make();

		// 设置 Chipmunk 的中心
		chipmunk.setPosition(screenSize.width / 2, screenSize.height / 2);

		// 将 chipmunk 添加到 layer 中
		addChild(chipmunk);

		// Created before the bodies, because addBody draws random scales and tint durations from
		// it.
		random = new Random();

		// 重置 shape id
		Shape.resetShapeIdCounter();

		// 获取 Space
		space = chipmunk.getSpace();
		 
		// 调整活动哈希格(cell)的大小
		space.resizeActiveHash(30, 1000);
		space.setIterations(10);
		// Starts with no gravity; the accelerometer or the gravity timer sets it later.
		space.setGravity(0, 0);

		// 建立四周边界
		Body staticBody = Body.makeStatic();
		// The chipmunk node sits at the screen centre, so the walls lie at plus and minus half the
		// width and height. This is the left wall.
		Segment seg = Segment.make(staticBody, -screenSize.width/2, -screenSize.height/2, -screenSize.width/2,
				screenSize.height/2, 2);
		seg.setRestitution(1.0f);
		seg.setFriction(1.0f);
		// All mask bits set so the walls collide with every body shape.
		seg.setLayerMask(Integer.MAX_VALUE);
		space.addStaticShape(seg);
		// Right wall.
		seg = Segment.make(staticBody, screenSize.width/2, -screenSize.height/2, screenSize.width/2,
				screenSize.height/2, 2);
		seg.setRestitution(1.0f);
		seg.setFriction(1.0f);
		seg.setLayerMask(Integer.MAX_VALUE);
		space.addStaticShape(seg);
		// Bottom wall.
		seg = Segment.make(staticBody, -screenSize.width/2, -screenSize.height/2, screenSize.width/2,
				-screenSize.height/2, 2);
		seg.setRestitution(1.0f);
		seg.setFriction(1.0f);
		seg.setLayerMask(Integer.MAX_VALUE);
		space.addStaticShape(seg);
		// Top wall.
		seg = Segment.make(staticBody, -screenSize.width/2, screenSize.height/2, screenSize.width/2,
				screenSize.height/2, 2);
		seg.setRestitution(1.0f);
		seg.setFriction(1.0f);
		seg.setLayerMask(Integer.MAX_VALUE);
		space.addStaticShape(seg);
		// 创建 bodyNum 个球
		for (int i = 0; i < bodyNum; i++) {
			addBody();
		}

		// Calls update(float) every frame by name; stopUpdates removes it.
		updateSelector = new TargetSelector(this, "update(float)", new Object[] {0f});
		schedule(updateSelector);
	}

	// 添加一个 body 到 scene 中
	private void addBody() {
		//参数(质量，转动惯量)
		Body body = Body.make(bodyMass, Float.MAX_VALUE);
		space.addBody(body);
		bodies.add(body);

		Sprite s = (Sprite) Sprite.make((Texture2D) Texture2D.makePNG(
				service.helper.getResourceId("drawable", "shape")).autoRelease()).autoRelease();
		// A value in 0.2 to 1.0, drawn on every call even when sizes are fixed, so the random
		// sequence stays the same either way.
		float randomScale = (nextRandom() * 0.8f) + 0.2f;
		if(bodySizeRandom)
			s.setScale(randomScale);
		else
			s.setScale(bodyRadius * 2 / s.getWidth());
		// A child of the chipmunk node, so the body's coordinates, centred on the screen, can be
		// used directly as the sprite position.
		chipmunk.addChild(s);
		s.setPosition(body.getPosition());

		// 颜色渐变动画
		if(!colorMode.equals("0")){
			// Mode "1" uses a fixed 4 seconds per tint step; mode "2" draws 2 to 4 seconds for
			// each body, so bodies drift out of colour sync.
			float tintDuration = 4f;
			if(colorMode.equals("2"))
				tintDuration = (nextRandom() * 2) + 2;
			final IntervalAction acts[] = {
					(IntervalAction) TintTo.make(tintDuration, 255, 130, 130, 255, 255, 130).autoRelease(),
					(IntervalAction) TintTo.make(tintDuration, 255, 255, 130, 130, 255, 130).autoRelease(),
					(IntervalAction) TintTo.make(tintDuration, 130, 255, 130, 130, 255, 255).autoRelease(),
					(IntervalAction) TintTo.make(tintDuration, 130, 255, 255, 130, 130, 255).autoRelease(),
					(IntervalAction) TintTo.make(tintDuration, 130, 130, 255, 255, 130, 255).autoRelease(),
					(IntervalAction) TintTo.make(tintDuration, 255, 130, 255, 255, 130, 130).autoRelease() };
			// Loops six tint steps, so one colour cycle lasts 6 times tintDuration, e.g. 24
			// seconds.
			s.runAction(RepeatForever.make((IntervalAction) Sequence.make(acts[0], acts[1],
					acts[2], acts[3], acts[4], acts[5]).autoRelease()));
		}else{
			// Expects eight hex digits (AARRGGBB), as an opaque colour gives, and skips the alpha
			// pair; white, ffffffff, yields 255, 255, 255.
			String str = Integer.toHexString(bodyColor);
			int r = Integer.parseInt(str.substring(2, 4), 16);
			int g = Integer.parseInt(str.substring(4, 6), 16);
			int b = Integer.parseInt(str.substring(6, 8), 16);
			
			s.setColor(WYColor3B.make(r, g, b));
		}

		// sprite 作为 body 的数据
		body.setData(s);
		Shape shape;
		// With random sizes the collision circle matches the scaled sprite; otherwise every body
		// uses bodyRadius.
		if(bodySizeRandom)
			shape = Circle.make(body, s.getWidth() * randomScale / 2, 0, 0);
		else
			shape = Circle.make(body, bodyRadius, 0, 0);
		shape.setRestitution(bodyRestitution);
		shape.setFriction(0);
		space.addShape(shape);
	}

	/**
	 * Places each body so that a circle of bodyRadius fits inside the screen. With width 480 and
	 * radius 60, x = r*360 - 180, which spans -180 to 180. This uses bodyRadius even when sizes
	 * are random.
	 */
	final void randomizeBodyPositions() {
		Iterator i = bodies.iterator();
		while (i.hasNext()) {
			Body b = (Body) i.next();
			b.setPosition(nextRandom() * (screenSize.width - bodyRadius * 2)
					- (screenSize.width / 2 - bodyRadius), nextRandom()
					* (screenSize.height - bodyRadius * 2)
					- (screenSize.height / 2 - bodyRadius));
			((Sprite) b.getData()).setPosition(b.getPosition());
		}
	}

	final void slewBodies() {
		Iterator i = bodies.iterator();
		while (i.hasNext()) {
			Body b = (Body) i.next();
			// Slews each body to the position it already holds, over 0.1 seconds.
			b.slew(b.getPosition(), 0.1f);
		}
	}

	// 获取下一个随机数
	private float nextRandom() {
		return random.nextFloat();
	}

	public float toScreenWidth(float width){
		// Scales a length from a 480-pixel-wide layout: 200 on a 720-wide screen gives 300.
		return (float)(screenSize.width * width / 480.0);
	}
	
	public void setupBackground(){
		
		bgSprites = new ArrayList();
		bgTimers = new ArrayList();
		
		// A one-character list is a single static background, e.g. "2" uses the id of bg_1 plus 2.
		// Longer lists are scanned by substring for the digits 0 to 7 (bgCount = 8), so the
		// default "0,,1,,2,,3" selects images 0 to 3.
		if(bgList.length() == 1){
			background = (Sprite) Sprite.make(
			(Texture2D) Texture2D.makeJPG(
			service.helper.getResourceId("drawable", "bg_1")+Integer.valueOf(bgList)
			).autoRelease()).autoRelease();
			// On screens 854 or taller, the image is scaled by height/800.
			if(screenSize.height >= 854){
				background.setScale((float)(screenSize.height/800.0));
			}
		// Centred horizontally, with its scaled bottom edge at y = 0.
		background.setPosition(screenSize.width / 2, (background.getHeight()*background.getScale()) / 2);
		this.addChild(background);
		}
		else{
		for(int i=0;i<bgCount;i++){
			if(bgList.contains(String.valueOf(i))){
				// Counting here has no lasting effect, because stepIndex is reset to 0 before the
				// chain starts.
				stepIndex++;
				Texture2D texture = (Texture2D) Texture2D.makeJPG(service.helper.getResourceId("drawable", "bg_1")+i).autoRelease();
				// The first selected image also serves as the parent, at alpha 0; its children are
				// the visible copies that cycle.
				if(background == null){
					background = (Sprite) Sprite.make(texture).autoRelease();
					if(screenSize.height >= 854){
						background.setScale((float)(screenSize.height/800.0));
					}
					background.setPosition(screenSize.width / 2, (background.getHeight()*background.getScale()) / 2);
					background.setAlpha(0);
					addChild(background);
				}
				
				switch(bgMode){
				case 0:
					bgSprites.add((Sprite) Sprite.make(texture).autoRelease());
					((Sprite) bgSprites.get(bgSprites.size()-1)).setPosition(background.getWidth()/2,
							((Sprite) bgSprites.get(bgSprites.size()-1)).getHeight()/2);
					// A z-order of -i puts lower-numbered images on top, so fading the top one
					// reveals the next.
					background.addChild((Sprite) bgSprites.get(bgSprites.size()-1),-i);
					break;
					//进度条
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
					bgTimers.add((ProgressTimer) ProgressTimer.make(texture).autoRelease());
					((ProgressTimer) bgTimers.get(bgTimers.size()-1)).setStyle(bgMode);
					((ProgressTimer) bgTimers.get(bgTimers.size()-1)).setPosition(background.getWidth()/2,
							((ProgressTimer) bgTimers.get(bgTimers.size()-1)).getHeight()/2);
					((ProgressTimer) bgTimers.get(bgTimers.size()-1)).setPercentage(0f);
					// Here a higher z-order puts later timers on top, so each timer that fills
					// covers the one before it.
					background.addChild((ProgressTimer) bgTimers.get(bgTimers.size()-1),i);
					break;
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
					bgSprites.add((Sprite) Sprite.make(texture).autoRelease());
					((Sprite) bgSprites.get(bgSprites.size()-1)).setPosition(background.getWidth()/2,
							((Sprite) bgSprites.get(bgSprites.size()-1)).getHeight()/2);
					background.addChild((Sprite) bgSprites.get(bgSprites.size()-1),-i);
					break;
				}
			}
		}
		// Starts at item 0; the callback advances this to 1 on the first stop.
		stepIndex = 0;
		
		// Starts the chain on the first item. Modes 8 and 9 begin with the variant that the
		// callback would choose for stepIndex % 4 == 0.
		switch(bgMode){
		case 0:
			IntervalAction action = (IntervalAction) FadeOut.make(3).autoRelease();
			IntervalAction spawn = (IntervalAction) Sequence.make(DelayTime.make(bgSpeed),action).autoRelease();
			spawn.setCallback(new ActionStopCallback(this));
			((Sprite) bgSprites.get(stepIndex)).runAction(spawn);
			break;
		case 1:
        case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			action = (IntervalAction) ProgressTo.make(1,0.0f,100.0f).autoRelease();
	        spawn = (IntervalAction) Sequence.make(DelayTime.make(bgSpeed),action).autoRelease();
	        spawn.setCallback(new ActionStopCallback(this));
	        ((ProgressTimer) bgTimers.get(stepIndex)).runAction(spawn);
			break;
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			action = null;
			if(bgMode == 7)
				action = (IntervalAction) PageTurn3D.make(2, WYGridSize.make(24, 40)).autoRelease();
			else if(bgMode == 8)
				action = (IntervalAction) BottomLineShrinkOut.make(3, WYGridSize.make(24, 40)).autoRelease();
			else if(bgMode == 9)
				action = (IntervalAction) LeftBottomTilesShrinkOut.make(3, WYGridSize.make(24, 40)).autoRelease();
			else if(bgMode == 10)
				action = (IntervalAction) TurnOffTiles.make(3, WYGridSize.make(12, 20)).autoRelease();
			else if(bgMode == 11)
				action = (IntervalAction) Suck.make(2, WYGridSize.make(20, 20), WYPoint.make(screenSize.width/2,
						screenSize.height/2)).autoRelease();
			spawn = (IntervalAction) Sequence.make(DelayTime.make(bgSpeed),action,
					(FiniteTimeAction)Hide.make().autoRelease(),
					(FiniteTimeAction)StopGrid.make().autoRelease()).autoRelease();
			spawn.setCallback(new ActionStopCallback(this));
			((Sprite) bgSprites.get(stepIndex)).runAction(spawn);
			break;
		}
		}
	}
	
	/**
	 * Stops the per-frame physics update and, in mode "2", the gravity timer; neither is restarted
	 * here.
	 */
	public void stopUpdates() {
		unschedule(updateSelector);
		scheduleGravity(false);
	}

    private void scheduleGravity(boolean isAdd){
    	if(!gravityMode.equals("2"))
    		return;
    	
    	if(isAdd){
    		gravityTarget = new TargetSelector(this, "updateGravityNum(float,int)", new Object[] {0f,1});
    	    // Fires every 10 seconds, turning gravity a quarter turn each time.
    	    gravityTimer = new Timer(gravityTarget, 10f);
    	    Scheduler.getInstance().schedule(gravityTimer);
    	}
    	else{
    		Scheduler.getInstance().unschedule(gravityTimer);
    	}
    }
	
	/**
	 * The lifecycle callbacks only log.
	 */
	public void onDirectorEnded() {
		System.out.println("onDirectorEnded");
	}

	public void onDirectorPaused() {
		System.out.println("onDirectorPaused");
	}

	public void onDirectorResumed() {
		System.out.println("onDirectorResumed");
	}

	public void onDirectorScreenCaptured(String screenshotPath) {

	}

	public void onSurfaceChanged(int width, int height) {
		System.out.println("onSurfaceChanged");
	}

	public void onSurfaceCreated() {
		System.out.println("onSurfaceCreated");
	}

	public void onSurfaceDestroyed() {
		System.out.println("onSurfaceDestroyed");
	}

	// 所有有关动画的控制都在这里，空间的步进，每一个shape也在这里更新
	public void update(float dt) {
		// Steps the physics first, so the sprites show this frame's positions.
		space.step(dt);
		// 对于每个shape更新位置和场景
		Iterator i = bodies.iterator();
		while (i.hasNext()) {
			Body b = (Body) i.next();
			Sprite s = (Sprite) b.getData();
			s.setPosition(b.getPosition());
		}
	}
	
	public void updateGravityNum(float dt, int num){
		// Turns gravity down, right, up, then left. With strength 20, steps 0 to 3 give (0,-20),
		// (20,0), (0,20), (-20,0), so a full turn takes 40 seconds.
		switch(gravityStep%4){
		case 0:
			space.setGravity(0, -gravityStrength);
			break;
		case 1:
			space.setGravity(gravityStrength, 0);
			break;
		case 2:
			space.setGravity(0, gravityStrength);
			break;
		case 3:
			space.setGravity(-gravityStrength, 0);
			break;
		}
		gravityStep++;
		// Stores num+1 as the selector's second argument, so the next timer call receives it.
		gravityTarget.setArgument(1, num+1);
	}

	@Override
	public void wyAccelerometerChanged(float accelX, float accelY,
			float accelZ) {
		// Only in mode "1"; gravity scales with tilt, e.g. accelX 0.5 at strength 20 gives an x
		// gravity of 10.
		if(gravityMode.equals("1") && accelerometerActive){
			float normalX = gravityStrength * accelX;
			float normalY = gravityStrength * accelY;
			space.setGravity(normalX, normalY);
		}
	}
	
	// 被点中的 body 获得一个速度，并显示点击效果
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Body positions are relative to the screen centre, so half the screen size is subtracted
		// from the touch point below.
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		Iterator i = bodies.iterator();
		while (i.hasNext()) {
			Body b = (Body) i.next();
			Sprite s = (Sprite) b.getData();
			// Hit test uses the sprite's world bounding box, not the collision circle.
			if(s.getBoundingBoxRelativeToWorld().containsPoint(p)){
				// Pushes the body away from the touch point at 4 times the offset: a body at (0,0)
				// touched at offset (10,-5) gets velocity (-40,20).
				b.setVelocity((b.getPositionX()-(p.x-screenSize.width/2))*4
						, (b.getPositionY()-(p.y-screenSize.height/2))*4);
			}
		}
		
		// Modes below 5 burst particles and modes 5 to 7 fade the sprite from 255 to 0 over 5
		// seconds; mode 8 and above shows nothing on touch.
		if(clickMode < 5){
			particles.setPosition(p);
			particles.resetSystem();
		}else if(clickMode < 8){
			IntervalAction action = (IntervalAction) FadeTo.make(5, 255, 0).autoRelease();
			clickSprite.setPosition(p);
			clickSprite.runAction(action);
		}
		
		return super.wyTouchesBegan(event);
	}
	
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		return super.wyTouchesEnded(event);
	}

	final ActiveWallpaperService service;  
	TargetSelector updateSelector;
	
	float bodyMass;
	float bodyRestitution;
	
	//加速度和重力
	String gravityMode;
	/**
	 * Stays 0 in gravity mode "0".
	 */
	int gravityStrength;
	int gravityStep = 0;
	boolean accelerometerActive;
    TargetSelector gravityTarget;
    Timer gravityTimer;
	
	Chipmunk chipmunk;
	
	//body颜色，数量，半径，放射背景
	String colorMode;
	int bodyColor;
	int clickMode;
	int bodyNum;
	float bodyRadius;
	boolean bodySizeRandom;
	Sprite clickSprite;
	ParticleSystem particles;
	
	//屏幕大小
	WYSize screenSize;
	
	Space space;

	//存储Body
	ArrayList bodies;
	
	//随机数生成器
	Random random;
	
	//背景相关
	final private int bgCount = 8;
	/**
	 * bgMode 0 fades sprites, 1 to 6 are progress-timer styles, and 7 to 11 are grid transitions;
	 * stepIndex is the cursor that ActionStopCallback advances.
	 */
	int bgSpeed,bgMode,stepIndex;
	String bgList;
	/**
	 * Only one list is filled for a given bgMode: timers for modes 1 to 6, sprites otherwise.
	 */
	List bgSprites,bgTimers;
	Sprite background;
	

}
