package com.soldetra.wizard;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldetra.R;

/**
 * Full-window coach mark shown in a system alert window. It pairs a highlight box, placed from the
 * sizes given to configure(), with a tip bubble at the bottom edge.
 */
public final class GuideOverlayView extends FrameLayout {
  private WindowManager.LayoutParams windowParams;
  WindowManager windowManager;
  private View contentView;
  Handler handler = new GuideHandler(this);
  private AnimatorSet fadeAnimator;
  private BroadcastReceiver receiver;
  private Context context;
  private ImageView stepIcon1;
  private ImageView stepIcon2;
  private LinearLayout stepContainer1;
  private LinearLayout stepContainer2;
  private TextView stepTextView1;
  private TextView stepTextView2;
  /**
   * True only between a successful addView() in show() and a removal by GuideHandler (what 2) or
   * HideReceiver. It keeps the view from being added twice or removed when not attached.
   */
  boolean added;

  private int bottomPadding;
  private int offsetY;
  private int windowWidth;
  private int windowHeight;

  private int stepX;
  private int stepY;
  private int stepHeight;
  private int stepWidth;
  private int anchorX;
  private int anchorY;
  private int bubbleWidth;

  /**
   * appName fills the second step's text only on API 17 and later. A null appName uses a fixed
   * word instead.
   */
  public GuideOverlayView(Context ctx,String appName) {
    super(ctx, null, 0);
    this.context = ctx;
    this.contentView =LayoutInflater.from(ctx).inflate(
        R.layout.activity_resolver_coach_mark,this);

    this.stepIcon1 = (ImageView)this.findViewById(R.id.step_icon1);
    this.stepIcon2 = (ImageView)this.findViewById(R.id.step_icon2);
    this.stepContainer1 = (LinearLayout)this.findViewById(R.id.step_container1);
    this.stepContainer2 = (LinearLayout)this.findViewById(R.id.step_container2);
    this.stepTextView1 = (TextView)this.findViewById(R.id.step_text_view1);
    this.stepTextView2 = (TextView)this.findViewById(R.id.step_text_view2);

    // Before API 17 other step texts are shown
    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
      this.stepTextView2.setText(ctx.getString(R.string.resolve_step2_res0));
      this.stepTextView1.setText(String.format(ctx.getString(R.string.resolve_step1_res0), "Nimbus"));
    } else {
      if (appName != null) {
        this.stepTextView2.setText(String.format(ctx.getString(R.string.resolve_step2),appName));
      } else {
        this.stepTextView2.setText(String.format(ctx.getString(R.string.resolve_step2),"Alway"));
      }

      this.stepTextView1.setText(String.format(ctx.getString(R.string.resolve_step1),"Nimbus"));
    }
    
    // One-second fade of the inflated content from 1 to 0. HideAnimatorListener removes the window
    // when it ends.
    this.fadeAnimator = new AnimatorSet();
    this.fadeAnimator.setDuration(1000);
    this.fadeAnimator.playTogether(
        ObjectAnimator.ofFloat(this.contentView, "alpha", 1f, 0f)
        );

    // The animation starts 10s after it is requested.
    this.fadeAnimator.setStartDelay(10000);
  }

  /**
   * Restarts the fade-out animation of this coachmark.
   * The animation starts after a 10s delay and the view is hidden when it ends.
   */
  public final void startFadeOut() {
    // Cancel first so a repeated request restarts the 10s delay instead of overlapping it; the
    // earlier hide listener is dropped first, so the cancel does not hide the view and listeners do
    // not pile up. Alpha goes back to 1 because a cancelled fade can leave the content partly faded.
    this.fadeAnimator.removeAllListeners();
    this.fadeAnimator.cancel();
    this.contentView.setAlpha(1f);
    this.fadeAnimator.start();
    this.fadeAnimator.addListener(new HideAnimatorListener(this));
  }

  /**
   * Must run before show(), which uses windowManager and windowParams created here. All values are
   * pixels. stepX/stepY/stepWidth/stepHeight place the highlight, bubbleWidth/bottomPadding size the bubble,
   * and offsetY shifts the highlight down. anchorX/anchorY are only stored.
   */
  public final void configure(Context act,int windowWidth,int windowHeight, int stepX,int stepY,int stepWidth,
      int stepHeight,int bubbleWidth,int bottomPadding, int anchorX, int anchorY, int offsetY){
    windowManager = (WindowManager) act.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    windowParams = new WindowManager.LayoutParams();
    // Not touchable and not focusable, so taps pass through to the window below while the guide is
    // visible.
    windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    windowParams.format = PixelFormat.TRANSPARENT;
    windowParams.flags =  WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    // The coachmark is positioned in the center of the window with Gravity.CENTER.
    windowParams.gravity = Gravity.CENTER;
    // These MATCH_PARENT values are replaced by the explicit parent size two lines later.
    windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    windowParams.width = windowWidth;
    windowParams.height = windowHeight;
    this.windowHeight = windowHeight;
    this.windowWidth = windowWidth;
    this.anchorX = anchorX;
    this.anchorY = anchorY;
    this.stepHeight = stepHeight;
    this.stepWidth = stepWidth;
    this.stepX = stepX;
    this.stepY = stepY;
    this.bottomPadding = bottomPadding;
    this.bubbleWidth = bubbleWidth;
    this.offsetY = offsetY;
  }

  /**
   * Request a show of the coachmark and start a timer to hide it.
   */
  public final void show() {
    if(!this.added){
      // start to fade-out after 10s
      this.handler.sendEmptyMessage(1);
      // When addView() fails, added stays false, so a later show() can try again.
      try {
        this.windowManager.addView(this, this.windowParams);
        this.added = true;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }



  /**
   * Each attach registers a fresh receiver. Any earlier one is unregistered first, and a failure
   * to unregister is ignored.
   */
  @Override
  protected final void onAttachedToWindow() {
    // Drop an earlier registration, then register the hide receiver again
    if(this.receiver != null){
      try{
        this.context.getApplicationContext().unregisterReceiver(receiver);
      }catch(Exception e){
      }finally{
        this.receiver = new HideReceiver(this);
        try{
          this.context.getApplicationContext().registerReceiver(receiver, new IntentFilter(
              "com.inew.ACTION_GUIDERVIEW_HIDE"));
        }catch(Exception ex){
          ex.printStackTrace();
        }
      }
    }else{
      this.receiver = new HideReceiver(this);
      try{
        this.context.getApplicationContext().registerReceiver(receiver, new IntentFilter(
            "com.inew.ACTION_GUIDERVIEW_HIDE"));
      }catch(Exception ex){
        ex.printStackTrace();
      }
    }
    super.onAttachedToWindow();
  }

  /**
   * Unregisters and clears the receiver, so the next attach starts from the null branch.
   */
  @Override
  protected final void onDetachedFromWindow() {
    if(this.receiver != null){
      try{
        this.context.getApplicationContext().unregisterReceiver(receiver);
      }catch(Exception e){
        e.printStackTrace();
      }finally{
        this.receiver = null;
      }
    }
    super.onDetachedFromWindow();
  }

  /**
   * Runs after super.onMeasure() so measured text and icon sizes exist. The new margins take
   * effect through setLayoutParams().
   */
  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    RelativeLayout.LayoutParams tempParams = (RelativeLayout.LayoutParams) stepContainer1.getLayoutParams(); 
    int stepTextHeight = stepTextView1.getMeasuredHeight();
    tempParams.width = stepWidth;
    // The box is tall enough for the highlight plus its text, e.g. stepHeight 120 + text 40 = 160.
    tempParams.height = stepHeight+stepTextHeight;
    // leftMargin below is icon width + stepX, e.g. 48 + 200 = 248.
    int step1W = stepIcon1.getMeasuredWidth();
    new StringBuilder("stepTextViewH=").append(stepTextHeight).append(", step1W=").append(step1W)
        .append(", offsetY=").append(offsetY);
    new StringBuilder("step1X=").append(stepX).append(", wmParams.y=").append(windowParams.y);
    // Set margin
    tempParams.leftMargin = step1W+stepX;
    new StringBuilder("mStepView1Lp.leftMargin=").append(tempParams.leftMargin);
    // Text goes below the highlight, e.g. stepY 300 + 32 + offsetY 60 = 392.
    tempParams.topMargin = stepY+32+offsetY;
    // On API 19 and below API 17 the text sits above the highlight instead, e.g. 300 + 60 - 40 =
    // 320.
    if(Build.VERSION.SDK_INT == 19 || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
      tempParams.topMargin = stepY+offsetY-stepTextHeight;
    }

    stepContainer1.setLayoutParams(tempParams);

    RelativeLayout.LayoutParams tempParams2 = (RelativeLayout.LayoutParams) stepContainer2.getLayoutParams();
    tempParams2.width = bubbleWidth;
    // Set tips' margin Top
    tempParams2.height = stepTextView2.getMeasuredHeight()+bottomPadding;
    // Bottom-aligns the bubble, e.g. window 1000 - (text 40 + bottomPadding 100) = 860.
    tempParams2.topMargin = windowHeight - tempParams2.height;
    tempParams2.leftMargin = 50;
    stepContainer2.setLayoutParams(tempParams2);

    // Before API 17 the step icons swap places
    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
      RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) this.stepIcon1.getLayoutParams();
      // Places the icon bottomPadding pixels above the window's bottom edge.
      ivParams.topMargin = windowHeight - bottomPadding;
      stepIcon1.setLayoutParams(ivParams);

      RelativeLayout.LayoutParams ivParams2 = (RelativeLayout.LayoutParams) this.stepIcon2.getLayoutParams();
      ivParams2.topMargin = tempParams.topMargin;
      ivParams2.leftMargin = stepX;
      stepIcon2.setLayoutParams(ivParams2);
    }else{
      RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) this.stepIcon1.getLayoutParams();
      ivParams.topMargin = tempParams.topMargin;
      ivParams.leftMargin = stepX;
      stepIcon1.setLayoutParams(ivParams);

      RelativeLayout.LayoutParams ivParams2 = (RelativeLayout.LayoutParams) this.stepIcon2.getLayoutParams();
      ivParams2.topMargin = windowHeight - bottomPadding;
      stepIcon2.setLayoutParams(ivParams2);
    }
  }
}
