/*
 * Builds the launcher activity's view tree on create: a FrameLayout holding the GL surface, then
 * the hidden text view, then the hidden edit field wired to the shared keyboard and to key,
 * editor-action and focus listeners, and the logo on top. onCreate also publishes the activity
 * through static fields and SUtils, so static helpers such as Exit, getSDFolder and goToSDError
 * reach the current activity. onDestroy unregisters the storage receiver, tears down the renderer
 * and clears s. The storage receiver listens for the external media going away.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatra.android.OUYA.GloftMMOU.GLUtils.SUtils;

/**
 * The launcher activity: the engine's GL surface, with the text overlay, the text-entry field and
 * the logo over it.
 */
public class Game extends Activity
{
  public static Game instance;
  public static Activity activity;
  public static Activity mainActivity;
  public static Context mainContext;
  /** The running game; null when no game is running. */
  public static Game s;
  static Keyboard keyboard;
  static int textGravity = Gravity.CENTER;
  static KeyguardManager keyguardManager;
  static int startParam = 0;
  static Boolean serverReachable;
  static boolean friendListPending = false;
  static View splashView;
  /**
   * Static, so it outlives one activity; onCreate resets it so that each new Game hides its logo
   * again.
   */
  private static boolean logoHideStarted = false;

  GameMessageHandler handler;
  GameGLSurfaceView surfaceView;
  TextView textView;
  FrameLayout editTextLayout;
  gEditText editText;
  int editTextHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
  private SdCardErrorReceiver sdCardErrorReceiver;

  /**
   * Loads the native library once per process, when Game is first used; native methods called
   * before that throw UnsatisfiedLinkError.
   */
  static
  {
    System.loadLibrary("GloftMMOU");
  }

  static native void nativeInit();

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Each new Game overwrites all of these, so they always name the most recently created one.
    instance = this;
    activity = this;
    mainActivity = this;
    mainContext = this;
    s = this;
    SUtils.setContext(this);
    handler = new GameMessageHandler(this);
    keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
    logoHideStarted = false;

    // A FrameLayout draws later children on top, so the logo, added last, covers the surface until
    // it is hidden.
    FrameLayout root = new FrameLayout(this);
    surfaceView = new GameGLSurfaceView(this);
    keyboard = GameRenderer.getKeyboard();
    root.addView(surfaceView);

    textView = new TextView(this);
    textView.setVisibility(View.GONE);
    root.addView(textView);

    editTextLayout = new FrameLayout(this);
    editText = new gEditText(this);
    editText.attachKeyboard(editTextLayout, keyboard);
    editText.setOnKeyListener(new GameKeyListener(this));
    editText.setOnEditorActionListener(new GameEditorActionListener(this));
    editText.setOnFocusChangeListener(new GameFocusListener(this));
    // editTextHeight is copied into the params here, so changing the field afterwards does not
    // resize the view by itself.
    editTextLayout.addView(editText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, editTextHeight));
    editTextLayout.setVisibility(View.GONE);
    root.addView(editTextLayout);

    ImageView logo = new ImageView(this);
    logo.setImageResource(R.drawable.game_logo);
    logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
    splashView = logo;
    root.addView(splashView);
    setContentView(root);

    IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_REMOVED);
    filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
    filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
    filter.addAction(Intent.ACTION_MEDIA_EJECT);
    // Media broadcasts carry a file: URI, and a filter with no data scheme does not match intents
    // that carry data, so without this the receiver never fires.
    filter.addDataScheme("file");
    sdCardErrorReceiver = new SdCardErrorReceiver(this);
    registerReceiver(sdCardErrorReceiver, filter);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    surfaceView.onPause();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    surfaceView.onResume();
  }

  @Override
  protected void onDestroy()
  {
    // The receiver is unregistered while the activity is still valid; s is then cleared so that
    // code checking it sees no game running.
    unregisterReceiver(sdCardErrorReceiver);
    GameRenderer.destroy();
    s = null;
    super.onDestroy();
  }

  @Override
  public void onBackPressed()
  {
    new AlertDialog.Builder(this).setMessage("Exit the game?")
        .setPositiveButton("Yes", new ExitClickListener())
        .setNegativeButton("No", new NoOpClickListener())
        .create().show();
  }

  static boolean IsFriendList()
  {
    return friendListPending;
  }

  static void UnSetFriendList()
  {
    friendListPending = false;
  }

  static boolean isTablet(Context context)
  {
    // Masks the size bits out of screenLayout; LARGE and XLARGE count as a tablet and SMALL and
    // NORMAL do not, because the size constants rise in that order.
    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
        >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  static boolean IsAmazonKindleFire()
  {
    // The manufacturer test ignores case, but the model must start with the exact prefix.
    return "Amazon".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL.startsWith("Kindle Fire");
  }

  /**
   * Called by every frame; only the first call starts the timer that hides the logo.
   */
  static void hideSolsatraLogo()
  {
    if (logoHideStarted)
      return;
    // Set before the thread starts, so frames drawn while the timer runs return at the check
    // above.
    logoHideStarted = true;
    new Thread(new SplashDelayRunnable()).start();
  }

  static String getSDFolder()
  {
    // String.valueOf turns a null directory, which getExternalFilesDir returns when storage is
    // unavailable, into the text "null".
    return String.valueOf(mainContext.getExternalFilesDir(null));
  }

  static void goToSDError()
  {
    mainActivity.startActivity(new Intent(mainActivity, ErrorDialog.class));
  }

  static void Exit()
  {
    // Finishes only the Game held in instance, the most recently created one.
    instance.finish();
  }
}
