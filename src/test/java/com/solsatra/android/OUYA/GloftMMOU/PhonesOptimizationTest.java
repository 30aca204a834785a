/*
 * Turns PhonesOptimization on with each trigger alone, against a baseline of 1 GB free memory, a
 * 1280x720 display and no model list, and restores the baseline after each trigger. IsOptimization
 * reads these live on every call, since the same MemoryInfo and display shadow change between
 * calls.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Build;
import android.view.Display;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhonesOptimizationTest {

  @Test
  public void lowMemorySmallScreenOrListedModelEachTurnItOn() throws Exception {
    Game g = GameTest.start();
    ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
    mem.availMem = 1L << 30;
    shadowOf(g.getSystemService(ActivityManager.class)).setMemoryInfo(mem);
    Display d = g.getWindowManager().getDefaultDisplay();
    shadowOf(d).setWidth(1280);
    shadowOf(d).setHeight(720);
    assertFalse(PhonesOptimization.IsOptimization());

    // 150 MB free is low enough, so the memory limit lies between 150 MB and 1 GB.
    mem.availMem = 150L << 20;
    assertTrue(PhonesOptimization.IsOptimization());
    mem.availMem = 1L << 30;

    shadowOf(d).setWidth(640);
    shadowOf(d).setHeight(480);
    assertTrue(PhonesOptimization.IsOptimization());
    shadowOf(d).setWidth(1280);
    shadowOf(d).setHeight(720);

    File list = new File(Game.getSDFolder(), "phonelist.txt");
    // A line that starts with # does not count, even when it names this model.
    Files.writeString(list.toPath(), "#" + Build.MODEL + "\n");
    assertFalse(PhonesOptimization.IsOptimization());
    // The model matches on any line, not only on the first.
    Files.writeString(list.toPath(), "other\n" + Build.MODEL + "\n");
    assertTrue(PhonesOptimization.IsOptimization());
  }
}
