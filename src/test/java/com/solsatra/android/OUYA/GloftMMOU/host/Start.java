/*
 * The package manager's launch intent supplies the activity class, Robolectric creates that
 * activity and drives it until it is resumed and visible, and print then walks the window's decor
 * view depth-first. Each level of ViewGroup nesting adds two spaces of indent, so the output
 * mirrors the tree.
 */
package com.solsatra.android.OUYA.GloftMMOU.host;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of the start: launches the manifest's launcher activity in Robolectric from its
 * MAIN/LAUNCHER intent, as a device would, and prints the view tree that the screen holds.
 * Run by the README's start command (org.junit.runner.JUnitCore).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void start() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // getLaunchIntentForPackage gives null when no activity is declared with MAIN and LAUNCHER,
    // and the next line then throws NullPointerException.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<?> cls = Class.forName(launch.getComponent().getClassName());
    // asSubclass throws ClassCastException if the named class is not an Activity. setup() runs
    // create, start, postCreate, resume and visible, so the view tree is complete when it is
    // printed.
    android.app.Activity activity = Robolectric.buildActivity(
        cls.asSubclass(android.app.Activity.class), launch).setup().get();
    System.out.println("Started " + cls.getName());
    print(activity.getWindow().getDecorView(), "");
  }

  private static void print(View view, String indent) {
    // Buttons and EditTexts are TextViews too, so their text is printed as well.
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    // "(hidden)" marks both INVISIBLE and GONE and reflects only the view's own flag, so a visible
    // child of a hidden parent prints without it.
    String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
    System.out.println(indent + view.getClass().getSimpleName() + text + shown);
    if (view instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
        print(((ViewGroup) view).getChildAt(i), indent + "  ");
  }
}
