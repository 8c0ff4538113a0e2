/*
 * Renders an animated OpenGL ES weather layer: falling drops that can slide and rest on icons,
 * drifting mist, splashes from icon rects, a fading sun, clouds that build up in stages, and
 * bursts of snow. onSurfaceCreated loads the textures. onSurfaceChanged sizes and places the
 * particles and sets up a camera where one world unit is one pixel and the origin is the view
 * centre. Each onDrawFrame then draws, advances the physics, spawns splashes and schedules the
 * next frame. The host view supplies pause, scroll, sensor, tilt and icon-rect data. Wind comes
 * from the decaying sway value or from a short gust started by tilting.
 */
package com.soldetra.liveweather;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLU;
import android.os.Handler;
import android.os.SystemClock;

import com.soldetra.model.HourlyWeather;
import com.soldetra.model.WeatherSource;
import com.dutils.math.MathUtils;
import com.dutils.math.Vector3;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Relies on inherited viewWidth, viewHeight, frameTime, host, renderState, the sway fields and
 * helpers such as loadTexture, isVisible and getCell, none of which are declared here.
 */
public class LiveWeatherRenderer extends GLRenderer {
	public static final String TAG = LiveWeatherRenderer.class.getName();

	/**
	 * Falling drops are stored as Mist objects and cast on every access. Each has a state: 0 and 3
	 * drift down freely, 1 slides from startPosition on a timed fall, and 2 rests in place.
	 */
	ArrayList drops = new ArrayList<>();
	/**
	 * recycledCount counts drops in free flight, and createDrop adds one per drop. While it
	 * exceeds 100, a drop leaving the bottom edge is removed instead of respawned. landedCount and
	 * activeCount track resting and sliding drops.
	 */
	int recycledCount = 0;
	int landedCount = 0;
	int activeCount = 0;
	private TextureRegion[] rainTextures = new TextureRegion[7];
	private TextureRegion[] sunTextures = new TextureRegion[1];
	private TextureRegion[] splashTextures = new TextureRegion[2];
	private TextureRegion[] cloudTextures = new TextureRegion[3];
	private TextureRegion[] snowTextures = new TextureRegion[9];
	private TextureRegion[] mistTextures = new TextureRegion[1];
	private long lastCloudTime = 0;
	private boolean sunActive = false;
	private boolean canSpawn = false;
	private boolean dirty = false;
	private boolean cloudsStarted = false;
	private long cloudTimer = 0;
	private int cloudStage = 0;
	private boolean snowing = false;
	private int sensorValue = 0;
	/**
	 * The upward launch speed of each snowflake, set in startSnow and used to fade each flake
	 * relative to that speed.
	 */
	private float[] snowSpeeds = new float[200];
	/**
	 * Counts the leading icon rects dropped for sitting too low, so that m + skipCount maps a kept
	 * rect back to its host item index.
	 */
	private int skipCount = 0;
	/**
	 * Raindrops that are currently animating as splashes. They come from pool and go back to it
	 * when they finish.
	 */
	ArrayList splashes = new ArrayList<>();
	ArrayList pool = new ArrayList<>();
	private long lastGustTime = 0;

	/**
	 * The tilt offset a gust needs to exceed; onSurfaceChanged sets it to the view width.
	 */
	private int tiltThreshold = 0;

	/**
	 * Scratch vectors shared by the setup and update code. Each use first overwrites the
	 * components it needs.
	 */
	Vector3 velocity = new Vector3();

	Vector3 spin = new Vector3();
	Vector3 position = new Vector3();
	Vector3 force = new Vector3();
	/**
	 * gustStart is when the current gust began, and 0 means no gust. gustTime is a clock that
	 * computeWind advances by 30 ms per call, whatever the real frame time.
	 */
	private long gustStart = 0;
	private long gustTime = 0;
	/**
	 * Wind of the active gust. While gustDirection is nonzero it is applied to drops and mists in
	 * place of the sway.
	 */
	private Vector3 wind = new Vector3();

	private int[] rainTextureIds = new int[]{R.drawable.drop1, R.drawable.drop02, R.drawable.drop03, R.drawable.drop04, R.drawable.drop05, R.drawable.drop06, R.drawable.drop07};
	private int[] sunTextureIds = new int[]{R.drawable.sun_001};
	private int[] splashTextureIds = new int[]{R.drawable.f00, R.drawable.f01};
	private int[] cloudTextureIds = new int[]{R.drawable.c01, R.drawable.c02, R.drawable.c03};
	private int[] snowTextureIds = new int[]{R.drawable.snow01, R.drawable.snow02, R.drawable.snow03, R.drawable.snow04, R.drawable.snow05, R.drawable.snow06, R.drawable.snow07, R.drawable.snow08, R.drawable.snow09};
	private int[] mistTextureIds = new int[]{R.drawable.mist};

	private Sun[] suns;
	private Raindrop[] rainDrops;
	private Cloud[] clouds;
	private Snowflake[] snowflakes;
	private Mist[] mists;

	/**
	 * Handler() binds to the Looper of the thread that constructs the renderer, so redrawTask runs
	 * on that thread.
	 */
	Handler handler;
	public Runnable redrawTask = new RedrawTask(this);

	LiveWeatherRenderer(Context context, LiveWeatherGLView view) {
		super(context, view);

		suns = new Sun[1];
		for (int i = 0; i < 1; i++) {
			suns[i] = new Sun();
		}

		// All 100 Raindrops start in pool, which caps the number of live splashes at 100.
		rainDrops = new Raindrop[100];
		for (int i = 0; i < 100; i++) {
			rainDrops[i] = new Raindrop();
			pool.add(rainDrops[i]);
		}

		clouds = new Cloud[3];
		for (int i = 0; i < 3; i++) {
			clouds[i] = new Cloud();
		}

		snowflakes = new Snowflake[200];
		for (int i = 0; i < 200; i++) {
			snowflakes[i] = new Snowflake();
		}

		mists = new Mist[3];
		for (int i = 0; i < 3; i++) {
			mists[i] = new Mist();
		}
		handler = new Handler();
	}

	/**
	 * Returns the gust wind along x for the current 30 ms step of the gust and advances the gust
	 * clock.
	 */
	private Vector3 computeWind(int action) {
		long initMillisecond = this.gustStart;
		long currentMillisecond = this.gustTime;
		// When a gust has just started, both times are equal, so the clock is pushed forward once
		// here. With the advance below, the first call sees curRate 1.
		if (currentMillisecond == initMillisecond) {
			currentMillisecond = currentMillisecond + 30L;
			this.gustTime = currentMillisecond;
		}
		this.gustTime = currentMillisecond + 30L;
		float windForce = 0.0F;
		int rate = 30;
		windForce = viewWidth * 5.0F / 540.0F;
		// curRate counts 30 ms steps: the force ramps up for 3 steps, then decays. With viewWidth
		// 1080, base and delta are 10 and reduce is 2. A curRate of 1 gives 20, 3 gives 40, 10
		// gives 26 and 22 gives 2.
		int curRate = (int) ((currentMillisecond - initMillisecond) / rate);
		float deltaValue = viewWidth * 5.0F / 540.0F;
		float reduceValue = 1.0F * viewWidth / 540.0F;
		if (curRate > 3 + 19) {
			windForce = 0.0F;
		} else if (curRate > 3) {
			windForce = windForce + deltaValue * 3 - reduceValue * (curRate - 3);
		} else {
			windForce = windForce + curRate * deltaValue;
		}
		if (windForce < 0.0F) {
			windForce = 0.0F;
		}
		// Action 1 blows toward negative x; any other action blows toward positive x.
		if (action == 1) {
			windForce = -windForce;
		}
		return new Vector3(windForce, 0.0F, 0.0F);
	}

	// Randomly lets some of the drops resting on icons fall again.
	void releaseLandedDrops() {
		for (int i = 0; i < drops.size(); i++) {
			Mist drop = (Mist) drops.get(i);
			// Only resting drops (state 2) are eligible, and each needs a roll above 80 in 1..100.
			// A released drop goes to state 3 and moves from the landed and active counts back to
			// recycled.
			if (drop != null && drop.state == 2 && MathUtils.random(1, 100) > 80) {
				drop.state = 3;
				recycledCount++;
				landedCount--;
				activeCount--;
			}
		}
	}

	/**
	 * Places a mist one to one and a half view widths above the centre, at a random x within 80%
	 * of the width either side, with fresh sway phase, spin, speed and size.
	 */
	private void placeMist(Mist mist, int w, int h) {
		this.position.x = MathUtils.random(-w * 0.8F, w * 0.8F);
		this.position.y = MathUtils.random(w * 1.0F, w * 1.5F);
		this.position.z = 0.0F;
		this.force.x = 0.0F;
		this.force.y = 0.0F;
		this.force.z = 0.0F;

		mist.swayPhase = MathUtils.random(0.0F, 6.283185F);

		this.spin.x = MathUtils.random(0.05F, 0.1F);
		this.spin.y = MathUtils.random(0.05F, 0.1F);
		this.spin.z = MathUtils.random(0.04F, 0.06F);

		int i = MathUtils.random(0, 1);
		// Scale picks one of four speed bands, and larger mists drift and fall faster. For
		// example, scale 2.0 falls at 1.5 to 2% of the width per frame unit.
		float scale = MathUtils.random(0.5F, 3.0F);
		if (scale < 1.0F) {
			this.velocity.x = MathUtils.random(-w * 0.006F, w * 0.006F);
			this.velocity.y = MathUtils.random(-w * 0.008F, -w * 0.012F);
			this.velocity.z = 0.0F;
		} else if (scale < 1.7F) {
			this.velocity.x = MathUtils.random(-w * 0.008F, w * 0.008F);
			this.velocity.y = MathUtils.random(-w * 0.01F, -w * 0.015F);
			this.velocity.z = 0.0F;
		} else if (scale < 2.5F) {
			this.velocity.x = MathUtils.random(-w * 0.01F, w * 0.01F);
			this.velocity.y = MathUtils.random(-w * 0.015F, -w * 0.02F);
			this.velocity.z = 0.0F;
		} else {
			this.velocity.x = MathUtils.random(-w * 0.015F, w * 0.015F);
			this.velocity.y = MathUtils.random(-w * 0.025F, -w * 0.03F);
			this.velocity.z = 0.0F;
		}

		// Texture size is scaled as if designed for a 1920x1080 screen in landscape or a 1080x1920
		// screen in portrait. A 540-wide portrait view therefore halves the width before scale is
		// applied.
		if (w > h) {
			mist.setWidth(this.mistTextures[i].width * scale * w / 1920.0F);
			mist.setHeight(scale * this.mistTextures[i].height * h / 1080.0F);
		} else {
			mist.setWidth(this.mistTextures[i].width * scale * w / 1080.0F);
			mist.setHeight(scale * this.mistTextures[i].height * h / 1920.0F);
		}

		mist.setVelocity(this.velocity);
		mist.setRotationSpeed(this.spin);
		mist.setPosition(this.position);
		mist.setAcceleration(this.force);

		mist.build();

		mist.setTexture(this.mistTextures[i].textureId);
	}

	/**
	 * Builds one free-falling drop. It starts anywhere in x within twice the view width and
	 * between the top edge and one view height above it.
	 */
	private Mist createDrop(int w, int h) {
		Mist mist = new Mist();

		int i = MathUtils.random(0, 7);
		// Biases the choice toward low texture indices: picks 3 to 6 are redrawn from 0..3 with a
		// 60 to 65% chance, and a pick of 2 is redrawn from 0..2 half the time.
		if ((i >= 3) && (i <= 6)) {
			if (i == 4) {
				if (MathUtils.chance(0.6F)) {
					i = MathUtils.random(0, 3);
				}
			} else if (MathUtils.chance(0.65F)) {
				i = MathUtils.random(0, 3);
			}

		} else if (i == 2) {
			if (MathUtils.chance(0.5F)) {
				i = MathUtils.random(0, 2);
			}
		}

		// Falls at 0.3 to 1% of the width per frame unit. Low-index textures slant at 0.2 of the
		// fall speed and others at 0.7, to a random side.
		this.velocity.y = MathUtils.random(-w * 0.0015F, -w * 0.005F) * 2.0F;
		if (i < 2) {
			this.velocity.x = (this.velocity.y * 0.2F);
		} else {
			this.velocity.x = (this.velocity.y * 0.7F);
		}
		if (MathUtils.randomBoolean()) {
			this.velocity.x = (-this.velocity.x);
		}
		this.velocity.z = 0.0F;
		this.spin.x = MathUtils.random(0.05F, 0.1F);
		this.spin.y = MathUtils.random(0.05F, 0.1F);
		this.spin.z = MathUtils.random(0.04F, 0.06F);
		this.position.x = MathUtils.random((float) -w, (float) w);
		this.position.y = MathUtils.random(h * 0.5F, h * 1.5F);
		this.position.z = 0.0F;
		this.force.x = 0.0F;
		this.force.y = 0.0F;
		this.force.z = 0.0F;

		mist.swayPhase = MathUtils.random(0.0F, 6.283185F);

		mist.setVelocity(this.velocity);
		mist.setRotationSpeed(this.spin);
		mist.setPosition(this.position);
		mist.setAcceleration(this.force);
		if (w > h) {
			mist.setWidth(this.rainTextures[i].width * w / 1920.0F);
			mist.setHeight(this.rainTextures[i].height * h / 1080.0F);
		} else {
			mist.setWidth(this.rainTextures[i].width * w / 1080.0F);
			mist.setHeight(this.rainTextures[i].height * h / 1920.0F);
		}
		mist.build();

		mist.setTexture(this.rainTextures[i].textureId);

		mist.state = 0;
		// maxFallDistance of three widths is the slide length that state 1 uses.
		mist.maxFallDistance = (3.0F * mist.getWidth());

		recycledCount += 1;
		return mist;
	}

	/**
	 * Ends the gust; setting gustStart to 0 lets the next tilt start a new one.
	 */
	private void resetGust() {
		gustDirection = 0;
		gustStart = 0L;
		gustTime = 0L;
		wind = Vector3.ZERO;
	}

	public int gustDirection;

	/**
	 * Returns the sway wind and decays it: each call multiplies swayVelocity by 0.96, snaps it to
	 * 0 once within ±1 and clamps the result to ±15. For example, 20 becomes 19.2 and returns 15,
	 * while 10 returns 9.6. Holding swayLock keeps the read-modify-write atomic against other
	 * holders of that lock.
	 */
	@Override
	public final float getSway() {
		synchronized (swayLock) {
			float wind = 0.0F;
			if ((swayVelocity < 1.0F) && (swayVelocity > -1.0F)) {
				swayVelocity = 0.0F;
				swayUpdated = true;
			} else {
				swayUpdated = true;
				swayVelocity *= 0.96F;
				wind = swayVelocity;
				if (wind > 15.0F){
					wind = 15.0F;
				}else if (wind < -15.0F){
					wind = -15.0F;
				} 
			}
			return wind;
		}
	}

	/**
	 * Posts redrawTask 5 s later. onSurfaceChanged cancels first, so only one post is pending.
	 */
	public final void scheduleRedraw() {
		if (handler == null)
			return;
		handler.postDelayed(redrawTask, 5000L);
	}

	public final void startSnow() {
		// dirty is set before the guards, so even when snow is refused, the next frame runs a
		// spawn pass over every icon rect.
		dirty = true;
		if ((host == null) || (host.isPaused()) || (host.isSnowSuppressed())) {
			return;
		}

		this.snowing = true;
		// When the clouds are past their first stage, they fall back to stage 1 at half opacity
		// and the later stages are hidden.
		if (cloudStage > 0) {
			cloudStage = 1;
			clouds[cloudStage].setAlpha(0.5F);
			for (int i = cloudStage + 1; i < 3; i++) {
				clouds[i].setAlpha(0.0F);
			}
		}
		// Each flake launches upward from the bottom edge at 0.15 to 0.3% of the height per frame
		// unit, and onDrawFrame pulls it back down with gravity.
		for (int i = 0; i < 200; i++) {
			velocity.x = MathUtils.random(-viewWidth * 0.005F, viewWidth * 0.005F);
			snowSpeeds[i] = (velocity.y = MathUtils.random(viewHeight * 0.0015F, viewHeight * 0.003F));
			velocity.z = 0.0F;
			position.x = MathUtils.random(-viewWidth * 0.5F, viewWidth * 0.5F);
			position.y = MathUtils.random((-viewHeight * 0.5F) * 0.95F, (-viewHeight * 0.5F) * 1.0F);
			position.z = 0.0F;
			snowflakes[i].setAlpha(1.0F);
			snowflakes[i].setVelocity(velocity);
			snowflakes[i].setPosition(position);
		}

		// Snow knocks every sliding or resting drop back into free flight and adjusts the counters
		// to match.
		for (int i = 0; i < drops.size(); i++) {
			Mist temp = (Mist) drops.get(i);
			if ((temp.state == 2) || (temp.state == 1)) {
				if (temp.state == 2) {
					this.landedCount -= 1;
					this.recycledCount += 1;
				}
				this.activeCount -= 1;
				temp.state = 3;
			}
		}
	}

	public final void cancelRedraw() {
		if (handler == null)
			return;
		handler.removeCallbacks(redrawTask);
	}

	/**
	 * Draws everything from the previous frame's state, then advances gusts, drops, sun, clouds,
	 * snow, splashes and mists. Changes made here therefore appear on the next frame.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		super.onDrawFrame(gl);
		long startMillisec = SystemClock.uptimeMillis();
		long elapsedTime = getElapsedTime();
		gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
		gl.glClear(16640);

		// Captures the gust wind before this frame's gust update, so drawing uses last frame's
		// wind.
		Vector3 tmpWind = wind;

		float windForce = 0.0F;
		// getSway decays the sway, so it is called once per frame. windForce is reused below for
		// splash speeds.
		windForce = getSway();

		// Half extents of the view, used as visibility bounds because world coordinates are
		// centred on the origin.
		float left = viewWidth / 2;
		float bottom = viewHeight / 2;

		if ((host != null) && ((host.isPaused()) || (host.isSnowSuppressed()))) {
			snowing = false;
		}
		for (int i = 0; i < drops.size(); i++) {
			Mist temp = (Mist) drops.get(i);
			// Only free-flying drops feel wind; sliding and resting drops stay put.
			if ((temp.state != 2) && (temp.state != 1)) {
				if (this.gustDirection == 0)
					temp.applyWind(windForce, 0.0F, 0.0F);
				else
					temp.applyWind(tmpWind.x, tmpWind.y, tmpWind.z);

			}

			if (isVisible(temp, left, bottom)) {
				temp.draw(gl, renderState);
			}
		}

		for (int i = 0; i < 3; i++) {
			if (this.gustDirection == 0)
				this.mists[i].applyWind(windForce, 0.0F, 0.0F);
			else
				this.mists[i].applyWind(tmpWind.x, tmpWind.y, tmpWind.z);
			if (isVisible(this.mists[i], left, bottom)) {
				this.mists[i].draw(gl, renderState);
			}
		}

		if (this.sunActive) {
			for (int i = 0; i < 1; i++) {
				this.suns[i].draw(gl, renderState);
			}
		}
		for (int i = 0; i < this.splashes.size(); i++) {
			((Raindrop) this.splashes.get(i)).draw(gl, this.renderState);
		}
		if (this.cloudsStarted) {
			for (int i = 0; i <= this.cloudStage; i++) {
				this.clouds[i].draw(gl, renderState);
			}
			// Clouds are cumulative: stages 0..cloudStage are drawn, and a stage is added every 6
			// s up to stage 2.
			if (cloudStage < 2)
			{
				if (frameTime - cloudTimer > 6000.0F)
				{
					cloudStage += 1;
					cloudTimer = frameTime;
				}
			}
		}

		if (snowing) {
			for (int i = 0; i < 200; i++) {
				snowflakes[i].draw(gl, renderState);
			}
		}

		// Scales motion to real time in units of one 60 fps frame; for example, 45 ms elapsed
		// gives 2.7.
		float rate = elapsedTime / 16.666666F;
		
		int gust = this.getTiltOffset();
		long currentMilisecond = SystemClock.uptimeMillis();
		// A tilt past tiltThreshold starts a gust only when none is running. Positive tilt gives
		// direction 2 (positive x), negative tilt gives direction 1.
		if (gustStart <= 0L) {
			if (gust > this.tiltThreshold) {
				this.gustDirection = 2;
				this.gustStart = currentMilisecond;
				this.gustTime = currentMilisecond;
			} else if (gust < -this.tiltThreshold) {
				this.gustDirection = 1;
				this.gustStart = currentMilisecond;
				this.gustTime = currentMilisecond;
			}
		}
		long initTime = this.gustStart;
		long currentTime = this.gustTime;

		if (this.gustDirection == 1)
		{
			// A gust lasts while its clock is within 660 ms of the start, about 22 calls at 30 ms
			// each, and then resetGust clears it.
			if (currentTime - initTime > 660L){
				resetGust();
			}else{
				this.wind = computeWind(1);
			}
		}
		else if (this.gustDirection == 2)
		{
			if (currentTime - initTime > 660L){
				resetGust();
			}else{
				this.wind = computeWind(2);
			}
		}

		this.sensorValue = host.getSensorValue();
		// Drops may slide and rest on icons only while the sensor is active with a nonzero value
		// and the view is not paused, scrolling or dragged. Otherwise they are released below.
		boolean enableGustureShake = (this.host.isSensorActive()) && (!this.host.isPaused()) && (!this.host.isScrolling()) && (!this.host.isDragging()) && (sensorValue != 0);
		for (int i = 0; i < drops.size(); i++) {
			Mist mist = (Mist) drops.get(i);

			switch (mist.state) {
				case 0:
				case 3:
					this.position.set(mist.getPosition());
					this.velocity.set(mist.getVelocity());
	
					mist.swayPhase += 0.01F * rate;
					// The x speed is multiplied by sin(swayPhase) and a height factor that is 3 at
					// the bottom edge and 0 at the top, then by 0.7, so drops swing more as they
					// fall. At y = 0 the factor is 1.5. Only the scratch copy is changed.
					this.velocity.x = ((float) (this.velocity.x * (Math.sin(mist.swayPhase) * (3.0F - (this.position.y + this.viewHeight / 2.0F) * 3.0F / this.viewHeight) * 0.699999988079071D)));
					this.velocity.scale(rate);
	
					mist.getPosition().add(this.velocity);
					this.position.set(mist.getPosition());
					if (this.position.y >= -this.viewHeight / 2.0F) {
						// A drop drifting past ±viewWidth reappears between half and full width
						// out, on a random side.
						if ((this.position.x > viewWidth) || (this.position.x < -viewWidth)) {
							this.position.x = MathUtils.random(-viewWidth, -viewWidth * 0.5F);
							if (MathUtils.randomBoolean()) {
								this.position.x = (-this.position.x);
							}
						}
	
					} else {
						// Below the bottom edge: while more than 100 drops are in free flight,
						// this drop is removed, and i-- keeps the loop on the next element.
						// Otherwise it respawns just above the top edge within the middle width.
						if (this.recycledCount > 100) {
							this.drops.remove(i);
							this.recycledCount -= 1;
							i--;
							continue;
						}
						this.position.x = MathUtils.random((float) (-viewWidth * 0.5D), (float) (viewWidth * 0.5D));
						this.position.y = MathUtils.random((float) (viewHeight * 0.5D), (float) (viewHeight * 0.5D) + 30.0F);
						this.position.z = 0.0F;
						mist.state = 0;
					}
					mist.getPosition().set(this.position);
					this.spin.set(mist.getRotationSpeed());
					this.spin.scale(rate);
					mist.getRotation().add(this.spin);
					// With gestures enabled, a state 3 drop that is over a free cell (non-null and
					// not occupied) returns to state 0.
					if ((mist.state != 3) || (!enableGustureShake)) {
						continue;
					}
	
					int[] index = getCell((int) mist.getPosition().x, (int) mist.getPosition().y);
	
					if ((index == null) || (this.host.isCellOccupied(index[0], index[1]))) {
						continue;
					}
					mist.state = 0;
	
					continue;
				case 1:
					if (!enableGustureShake) {
						mist.state = 3;
						this.activeCount -= 1;
						mist.fallDuration = 0.0F;
						continue;
					}
					Vector3 pos = mist.getPosition();
					pos.set(mist.startPosition);
	
					// fallTime advances 50 per frame, not by elapsed time. The distance is
					// 0.5·a·t² + |vy|/50·t, or maxFallDistance once fallTime passes fallDuration.
					// Recomputing from startPosition each frame avoids accumulated drift.
					mist.fallTime += 50L;
					float y = 0.0F;
					y = Math.abs(mist.fallTime > mist.fallDuration ? mist.maxFallDistance : 0.5F * mist.acceleration * (float) mist.fallTime * (float) mist.fallTime + Math.abs(mist.getVelocity().y) / 50.0F * (float) mist.fallTime);
					// The horizontal shift follows the slope |vx/vy| toward the sign of vx, so the
					// slide keeps the drop's slant.
					if (mist.getVelocity().x > 0.0F)
						pos.x = (pos.x + y * Math.abs(mist.getVelocity().x / mist.getVelocity().y));
					else {
						pos.x = (pos.x - y * Math.abs(mist.getVelocity().x / mist.getVelocity().y));
					}
					pos.y -= y;
					pos.z = 0.0F;
	
					this.spin.set(mist.getRotationSpeed());
					this.spin.scale(0.5F);
					mist.getRotation().add(this.spin);
	
					if (y < mist.getWidth() * 3.0F)
						continue;
					mist.state = 2;
	
					// A landed drop then has a small chance of having its cell checked. If the
					// cell's first two space values are at least the drop's width and the last two
					// at least its height, a roll above 15 makes it slide again from where it
					// landed; otherwise it goes to state 3.
					if (MathUtils.random(0, 100) <= 15) {
						index = getCell((int) mist.getX(), (int) mist.getY());
	
						if (index != null) {
							int[] size = this.host.getCellSpace(index[0], index[1]);
	
							if ((size != null) && (size[0] >= mist.getWidth()) && (size[1] >= mist.getWidth()) && (size[2] >= mist.getHeight()) && (size[3] >= mist.getHeight())) {
								if (MathUtils.random(0, 100) > 15) {
									mist.state = 1;
									this.activeCount += 1;
	
									Vector3 tempPos = mist.getPosition();
									mist.startPosition.set(tempPos);
	
									mist.fallTime = 0L;
									mist.start();
								} else {
									mist.state = 3;
								}
							}
						}
	
					}
	
					// Each landing moves a drop from recycled to landed, and while fewer than 100
					// are in free flight, a new drop is added to keep the rain going.
					this.landedCount += 1;
					this.recycledCount -= 1;
					if (this.recycledCount >= 100)
						continue;
					this.drops.add(createDrop(viewWidth, viewHeight));
	
					continue;
				case 2:
					if (!enableGustureShake) {
						mist.state = 3;
						mist.fallDuration = 0.0F;
	
						this.recycledCount += 1;
						this.landedCount -= 1;
						this.activeCount -= 1;
					}
					break;
			}
		}

		// The sun appears 3 s after lastCloudTime. Its alpha ramps at elapsed/10000 and reaches
		// the 0.8 cap after 8 s.
		if ((!this.sunActive) && (this.frameTime - this.lastCloudTime >= 3000.0F)) {
			this.sunActive = true;
			this.lastCloudTime = this.frameTime;
		}
		if (this.sunActive) {
			// Falls back to uptime while frameTime is still 0.
			float sunElapsed = (this.frameTime > 0L ? this.frameTime : SystemClock.uptimeMillis()) - this.lastCloudTime;

			float sunAlpha = sunElapsed / 10000.0F;
			if (sunAlpha > 0.8F) {
				sunAlpha = 0.8F;
			}
			for (int i = 0; i < 1; i++) {
				suns[i].setAlpha(sunAlpha);
			}
		}
		// Once stage 2 is within 0.0001 of full opacity, the cloud alphas are left alone.
		if ((cloudStage == 2) && (0.0001F > 1.0F - clouds[cloudStage].getAlpha()))
		{
		}
		else if (!cloudsStarted) {
			// The first cloud starts 10 s after cloudTimer. Its alpha is 0 on this frame because
			// the timer has just been reset.
			if (frameTime - cloudTimer > 10000.0F) {
				cloudTimer = frameTime;
				cloudsStarted = true;
				cloudStage = 0;
				float alpha = (frameTime - cloudTimer) / 6000.0F;
				alpha = alpha > 1.0F ? 1.0F : alpha;
				clouds[cloudStage].setAlpha(alpha);
			}
		} else {
			// The current stage fades in over 6 s from cloudTimer, which the draw step resets on
			// each stage advance.
			float alpha = (frameTime - cloudTimer) / 6000.0F;
			alpha = alpha > 1.0F ? 1.0F : alpha;
			clouds[cloudStage].setAlpha(alpha);
		}

		if (snowing) {
			rate = elapsedTime / 16.666666F;

			float gravity = 0.0F;
			if (viewWidth < 1080)
				gravity = 0.07F;
			else
				gravity = 0.1F;
			// snowing is set again only if some flake is still above the bottom edge, so snow
			// stops once all flakes have fallen out.
			snowing = false;

			for (int i = 0; i < 200; i++) {
				Snowflake snowflake = snowflakes[i];

				position.set(snowflake.getPosition());
				velocity.set(snowflake.getVelocity());
				// The first 40 flakes show only while rising, fading as they slow (vy / launch
				// speed), and are hidden while falling. The others keep their alpha while rising
				// and fade as 1 + vy / launch speed while falling, so falling at half the launch
				// speed gives 0.5.
				if (velocity.y > 0.0F) {
					if (i < 40)
						snowflakes[i].setAlpha(velocity.y / snowSpeeds[i]);
				} else if (i < 40)
					snowflakes[i].setAlpha(0.0F);
				else {
					snowflakes[i].setAlpha(1.0F + velocity.y / snowSpeeds[i]);
				}
				position.x += velocity.x * rate;
				// A constant-acceleration step over rate frames. With g 0.1, rate 1 and vy 2, y
				// rises 1.95 and vy becomes 1.9.
				position.y += (velocity.y - gravity / 2.0F * rate) * rate;

				velocity.y -= gravity * rate;
				snowflakes[i].setVelocity(velocity);
				snowflake.getPosition().set(position);

				if (position.y <= -viewHeight / 2.0F)
					continue;
				snowing = true;
			}
		}
		
		boolean sensor = host.isSensorActive();
		
		for (int i = 0; i < splashes.size(); i++) {
			Raindrop temp = (Raindrop) splashes.get(i);
			temp.update(elapsedTime);

			// A splash that has faded to 0 or left the view returns to pool, and i -= 1 keeps the
			// next element from being skipped.
			if ((temp.getAlpha() == 0.0F) || (!isVisible(temp, viewWidth * 0.5F, viewHeight * 0.5F))) {
				pool.add(splashes.get(i));
				splashes.remove(i);
				i -= 1;
			}
		}

		if (sensor) {
			canSpawn = !host.isPaused() && !host.isScrolling();
		}

		// Spawning runs when dirty forces it, or at any time while the sensor is off, as long as
		// canSpawn holds.
		if (((dirty) || (!sensor)) && (canSpawn)) {
			ArrayList drops = host.getIconRects();
			skipCount = 0;
			if (drops != null) {
				if (!dirty) {
					// Normal passes drop leading icon rects whose bottom lies below 88% of the
					// view height, counting them so item indices stay aligned.
					while ((drops.size() > 0) && !(((Rect) drops.get(0)).bottom <= 0.88F * viewHeight)) {
						drops.remove(0);
						skipCount += 1;
					}
				}
				if (drops.size() > 0) {
					int width, height, dropCount, yRange, xPos, size;
					width = (int) viewWidth;
					height = (int) (viewHeight);
					float value = 0.0F, random = 0.0F;
					Rect drop = null;
					Raindrop splash = null;
					size = drops.size();

					int count;
					// count is how many icons get splashes: all of them up to 3, otherwise 70%
					// rounded down. With 10 icons and 100 pooled, count is 7, average 14 and limit
					// 9, so each chosen icon gets 7 to 12 splashes.
					if (size <= 3)
						count = size;
					else {
						count = (int) (size * 0.7F);
					}
					int average = pool.size() / count;
					int limit = average < 9 ? average : 9;
					yRange = limit + 3;
					int num = size;
					// Labelled so that running out of pooled Raindrops stops spawning for every
					// icon.
					spawn: for (int m = 0; m < size; m++) {
						WeatherSource item = host.getItem(m + skipCount);

						if (!(item instanceof HourlyWeather))
							continue;
						// Items valued below 1.5 are skipped and removed from the candidate count
						// num.
						if (Float.valueOf(((HourlyWeather) item).getValue()) < 1.5F) {
							num -= 1;
							continue;
						}
						
						if (count > 0) {
							// Selection sampling: while fewer icons remain to choose than
							// candidates, this one is picked with a chance of about count/num. num
							// drops either way. Once count reaches num, every remaining candidate
							// is picked.
							if (count < num) {
								dropCount = MathUtils.random(0, num * 100 + 1);
								if (dropCount >= 100 * count) {
									num -= 1; 
									continue;
								} else {
									num -= 1; 
									count -= 1;
								}
							}

							dropCount = MathUtils.random(limit - 2, yRange);

							drop = (Rect) drops.get(m);

							for (int n = 0; n < dropCount; n++) {
								if (this.pool.size() <= 0)
									break spawn;
								splash = (Raindrop) this.pool.get(0);

								random = MathUtils.random(0.0F, 1.0F);

								// The splash drifts against the sway: value has the opposite sign
								// of windForce, scaled by random.
								value = -windForce * 0.2F * random;

								if (windForce <= 0.0F) {
									this.velocity.x = MathUtils.random(0.0003F * value * width, value * 0.0005F * width);
								} else {
									this.velocity.x = MathUtils.random(0.0005F * value * width, value * 0.0003F * width);
								}
								this.velocity.y = (-height * 0.0015F);

								this.velocity.z = 0.0F;
								int dropWidth = drop.bottom - drop.top;
								// Converts the screen rect (y down from the top) to centred world
								// coordinates using x - width/2 and height/2 - y. Splashes start
								// in the upper third of the rect.
								this.position.x = MathUtils.random(drop.left - width * 0.5F, drop.right - width * 0.5F);
								this.position.y = MathUtils.random((float) (height * 0.5F) - drop.top - dropWidth / 3.0F, (float) (height * 0.5F) - drop.top);
								this.position.z = 0.0F;

								splash.setVelocity(this.velocity);
								splash.setPosition(this.position);
								xPos = 0;
								// The same random value picks the texture and scales the size, so
								// smaller splashes use texture 1.
								if (random < 0.5F){
									xPos = 1;
								}
								
								if (width > height) {
									splash.setWidth(this.splashTextures[xPos].width * random * width / 1920.0F);
									splash.setHeight(this.splashTextures[xPos].height * random * height / 1080.0F);
								} else {
									splash.setWidth(this.splashTextures[xPos].width * random * width / 1080.0F);
									splash.setHeight(this.splashTextures[xPos].height * random * height / 1920.0F);
								}

								splash.build();

								// The fade is negative and grows with random and view height, so
								// bigger splashes fade faster.
								splash.fadeSpeed = (((-height * 0.001F - random * (height * 0.0015F)) / 16.666666F / 1000.0F));

								splash.startPosition.set(this.position);
								splash.start();

								splash.setTexture(this.splashTextures[xPos].textureId);
								this.splashes.add(splash);
								this.pool.remove(0);
							}

							this.host.markItemSplashed(m + skipCount);
						}else{
							break;
						}
					}
					skipCount = 0;
				}
			}
			// A non-dirty pass clears canSpawn, so the next such pass needs the sensor branch
			// above to set it again.
			canSpawn = dirty ? canSpawn : false;
		}
		dirty = false;

		currentMilisecond = SystemClock.uptimeMillis();
		// Mists start moving only 5 s after lastGustTime, which each size change resets.
		if ( currentMilisecond - this.lastGustTime >= 5000L) {
			rate = elapsedTime / 16.666666F;
			for (int n = 0; n < 3; n++) {
				Mist temp = mists[n];
				this.position.set(temp.getPosition());
				// A mist still above the bottom edge (allowing for its height) sways like a drop.
				// Otherwise it has a 1% chance per frame of being re-placed by placeMist.
				if (this.position.y >= -this.viewHeight / 2.0F - temp.getHeight()) {
					this.position.set(temp.getPosition());
					this.velocity.set(temp.getVelocity());

					temp.swayPhase += 0.01F * rate;
					this.velocity.x = ((float) (this.velocity.x * (Math.sin(temp.swayPhase) * (3.0F - (this.position.y + this.viewHeight / 2.0F) * 3.0F / this.viewHeight) * 0.699999988079071D)));

					this.velocity.scale(rate);

					temp.getPosition().add(this.velocity);
					this.position.set(temp.getPosition());
					// A mist that wraps sideways skips its rotation step on that frame.
					if ((this.position.x > viewWidth) || (this.position.x < -viewWidth)) {
						this.position.x = MathUtils.random(-viewWidth, -viewWidth * 0.5F);
						if (MathUtils.randomBoolean()) {
							this.position.x = (-this.position.x);
						}
						temp.getPosition().set(this.position);
					} else {
						temp.getPosition().set(this.position);

						this.spin.set(temp.getRotationSpeed());
						this.spin.scale(rate);
						temp.getRotation().add(this.spin);
					}
				} else {
					if (!MathUtils.chance(0.01F)) {
						continue;
					}
					placeMist(temp, viewWidth, viewHeight);
				}
			}
		}
		
		finishFrame();
		
		long millisec = SystemClock.uptimeMillis();
		long useTime = millisec - startMillisec;
		// Aims for about 45 ms per frame: a frame that took 12 ms waits 33 ms, and slower frames
		// schedule the next one at once.
		scheduleNextFrame(Math.max(0L, 45L - useTime));
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Particles are rebuilt only when the size changes; the viewport and camera are reset on
		// every call.
		boolean flag = (viewWidth != width) || (viewHeight != height);

		int lg = 100;
		
		if (flag) {
			// Each size change appends 100 drops. The extras are trimmed as they leave the bottom
			// while recycledCount exceeds 100.
			for (int i = 0; i < lg; i++) {
				drops.add(createDrop(width, height));
			}

			for (int i = 0; i < 1; i++) {
				this.position.x = 0.0F;
				// The sun spans the full width and a quarter of the height, centred at -0.375 of
				// the height, so it covers the bottom quarter of the view.
				this.position.y = (-0.75F * height / 2.0F);
				this.position.z = 0.0F;
				this.suns[i].setWidth(width);
				this.suns[i].setHeight(0.25F * height);
				this.suns[i].setPosition(this.position);
				this.suns[i].build();
				this.suns[i].setTexture(this.sunTextures[i].textureId);
			}

			// Starts the cloud timer, so the first cloud begins 10 s later.
			this.cloudTimer = SystemClock.uptimeMillis();
			for (int ix = 0; ix < 3; ix++) {
				float cloudWidth = this.cloudTextures[ix].height;
				float widthScale = 1.0F;
				float heightScale = 1.0F;
				// A view at least as wide as the texture scales the height by aspect; a 1080-wide
				// view and a 540x180 texture give 360. Otherwise a fixed per-cloud offset is
				// subtracted from the height and the texture scales crop the image. Each cloud is
				// bottom-aligned.
				if (width >= this.cloudTextures[ix].width) {
					cloudWidth = (float) width * this.cloudTextures[ix].height / this.cloudTextures[ix].width;
				} else if (width < this.cloudTextures[ix].width) {
					float heightOffset;

					if (ix == 0) {
						heightOffset = 7.0F;
					} else {
						if (ix == 1)
							heightOffset = 19.0F;
						else
							heightOffset = 13.0F;
					}
					cloudWidth = this.cloudTextures[ix].height - heightOffset;
					widthScale = cloudWidth / this.cloudTextures[ix].height;
					heightScale = (float) width / this.cloudTextures[ix].width;
				}

				this.position.x = 0.0F;
				this.position.y = (-height / 2.0F + cloudWidth / 2.0F);
				this.position.z = 0.0F;
				this.clouds[ix].setWidth(width);
				this.clouds[ix].setHeight(cloudWidth);
				this.clouds[ix].setTextureScaleX(heightScale);
				this.clouds[ix].setTextureScaleY(widthScale);
				this.clouds[ix].setPosition(this.position);

				this.clouds[ix].build();

				this.clouds[ix].setTexture(this.cloudTextures[ix].textureId);
			}

			for (int i = 0; i < 200; i++) {
				int n = MathUtils.random(0, 9);
				// On views narrower than 1080, flakes scale by width/648 and height/1152, so
				// 720x1280 gives about 1.11 on both axes.
				if (width < 1080) {
					snowflakes[i].setWidth(snowTextures[n].width * width * 5.0F / 3240.0F);
					snowflakes[i].setHeight(snowTextures[n].height * height * 5.0F / 5760.0F);
				} else {
					snowflakes[i].setWidth(snowTextures[n].width);
					snowflakes[i].setHeight(snowTextures[n].height);
				}
				snowflakes[i].build();
				snowflakes[i].setTexture(snowTextures[n].textureId);
			}

			for (int n = 0; n < 3; n++) {
				placeMist(mists[n], width, height);
			}

			lastGustTime = SystemClock.uptimeMillis();
			// A gust needs a tilt offset larger than the view width.
			this.tiltThreshold = width;

			cancelRedraw();
			scheduleRedraw();
		}
		// Assigned after the flag check, so the comparison above uses the previous size.
		viewWidth = width;
		viewHeight = height;
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(5889);
		gl.glLoadIdentity();
		// With a 45° vertical field of view and the eye at height·1.207107, tan(22.5°)·1.207107 ≈
		// 0.5. The z = 0 plane therefore spans exactly the view height: one unit per pixel, origin
		// at the centre, y up. All particle coordinates rely on this.
		GLU.gluPerspective(gl, 45.0F, width * 1.0F / height, 1.0F, 5000.0F);
		gl.glMatrixMode(5888);
		gl.glLoadIdentity();
		GLU.gluLookAt(gl, 0.0F, 0.0F, height * 1.207107F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glEnableClientState(32884);
		gl.glEnable(3553);
		gl.glTexEnvf(8960, 8704, 8448.0F);
		gl.glEnableClientState(32888);

		// onSurfaceChanged reads each region's size and textureId, so it relies on these loads
		// having run.
		for (int i = 0; i < 7; i++) {
			rainTextures[i] = loadTexture(gl, rainTextureIds[i]);
		}
		
		for (int i = 0; i < 1; i++) {
			sunTextures[i] = loadTexture(gl, sunTextureIds[i]);
		}

		for (int i = 0; i < 2; i++) {
			splashTextures[i] = loadTexture(gl, splashTextureIds[i]);
		}
		for (int i = 0; i < 3; i++) {
			cloudTextures[i] = loadTexture(gl, cloudTextureIds[i]);
		}

		for (int i = 0; i < 9; i++) {
			snowTextures[i] = loadTexture(gl, snowTextureIds[i]);
		}

		for (int i = 0; i < 1; i++) {
			mistTextures[i] = loadTexture(gl, mistTextureIds[i]);
		}

		// Starts the sun timer if the sun is not yet shown, so it appears 3 s later.
		if (!this.sunActive) {
			this.lastCloudTime = SystemClock.uptimeMillis();
		}		
	}
}
