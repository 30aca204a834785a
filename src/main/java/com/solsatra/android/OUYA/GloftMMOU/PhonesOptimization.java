/*
 * Decides whether the device should use a reduced mode. The result is true if any of three checks
 * hits: available memory under 200 MB, both screen sides under 700 px, or the device model on an
 * uncommented line of phonelist.txt in the game's SD folder. All three checks run and log on every
 * call, even after one has already hit. Memory figures come from ActivityManager, converted to KB,
 * and the total from the first line of /proc/meminfo.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Display;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class PhonesOptimization
{
    public static boolean IsOptimization()
    {
        boolean optimization = false;
        if (IsOptimizationForMemory()) {
            optimization = true;
            System.out.println("KKKK IsOptimizationForMemory");
        }
        if (IsOptimizationForResolution())
        {
            optimization = true;
        }

        System.out.println("KKKK Phone model: "+ Build.MODEL);
        if (IsOptimizationForModel(Game.getSDFolder() + "/phonelist.txt",
                Build.MODEL)) {
            optimization = true;
            System.out.println("KKKK IsOptimizationForModel");
        }

        System.out.println("KKKK optimization: " + optimization);
        return optimization;
    }

    public static boolean IsOptimizationForMemory()
    {
        boolean optimization = false;
        long availMem = getAvailMemory();
        long lowMem = getThresholdMemory();
        Log.d("Device", "RAM = " + getTotalMemory() + " KB AvailMem : " + availMem + " KB ThresholdMem : " + lowMem + " KB");
        // For example, 180000 KB available gives 175 MB, so optimization is used.
        if (availMem / 1024L < 200L) // availMem is in KB, compared in MB
        {
            Log.d("Device", "Available memory < 200M, Optimization For low memory");
            optimization = true;
        }

        return optimization;
    }

    private static boolean IsOptimizationForModel(String pathname, String model)
    {
        boolean optimization = false;
        FileReader Reader = null;
        try
        {
            Log.d("Device", "Check IsNeedOptimization for particular phone model list");
            File fileOptiModel = new File(pathname);
            Reader = new FileReader(fileOptiModel);
            BufferedReader br = new BufferedReader(Reader);

            while (true)
            {
                String line = br.readLine();
                // Reaching the end with no matching line gives false, as does a missing file,
                // through the caught exception.
                if (line == null) {
                    optimization = false;
                    break;
                }
                // This is a substring match, so model "X1" also matches a line for "X10", and the
                // first matching line decides the result.
                if ((!line.contains(model)))
                {
                    continue;
                }

               // a leading '#' marks a disabled entry
               if(line.charAt(0) == '#')
               {
                   optimization = false;
               }
                else
               {
                   optimization = true;
               }

                Log.d("Device", "Phone model list match, optimization for phone model : " + model);

                break;
            }
        }
        catch (Exception e) {
            Log.d("Device", "IsOptimizationForModel occur exception");
            e.printStackTrace();
        } finally {
            if (Reader != null)
                try {
                    Reader.close();
                } catch (Exception ex) {
                    Log.d("Device", "IsOptimizationForModel occur exception 2");
                    ex.printStackTrace();
                }
        }
        return optimization;
    }

    private static boolean IsOptimizationForResolution()
    {
        boolean optimization = false;
        Display display = Game.activity.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        Log.d("Device", "Width : " + screenWidth + " Height : " + screenHeight);
        // Both sides must be under 700, so 640x480 hits but 1280x720 does not.
        if ((screenWidth < 700) && (screenHeight < 700)) {
            Log.d("Device", "Optimization For low resolution");
            optimization = true;
        }
        return optimization;
    }

    private static long getAvailMemory() {
        ActivityManager mg = (ActivityManager) Game.activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        mg.getMemoryInfo(memInfo);
        // availMem is in bytes, so dividing by 1024 gives KB, which is the unit
        // IsOptimizationForMemory expects.
        return memInfo.availMem / 1024L;
    }

    private static long getThresholdMemory() {
        ActivityManager mg = (ActivityManager) Game.activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        mg.getMemoryInfo(memInfo);
        return memInfo.threshold / 1024L;
    }

    private static long getTotalMemory() {
        long totalSize = 0L;
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(localFileReader, 8192);
            // Only the first line is read, expected as three tokens like "MemTotal: N kB"; any
            // other shape or an IOException leaves the result at 0.
            String[] arrayOfString = br.readLine().split("\\s+");
            if ((arrayOfString != null) && (arrayOfString.length == 3)) {
                totalSize = Integer.parseInt(arrayOfString[1]);
                Log.d("Device", "Name : " + arrayOfString[0] + " Size : " + totalSize + " " + arrayOfString[2]);
            }
            br.close();
        }
        catch (IOException localIOException)
        {
        }
        return totalSize;
    }
}
