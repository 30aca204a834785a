/*
 * Saves one HTML page line by line into outputDir/fileName after deleting the files already there.
 * On lines holding an img tag with a usemap, it downloads the first http URL into outputDir and
 * rewrites the line to point at the bare file name. failed starts true and is cleared only when
 * the page finishes and at least one image byte was saved; a caught exception sets it to true
 * again.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public final class HTMLResourceDownloader
{
  public ArrayList resourceUrls;
  private boolean failed = true;
  boolean downloadedAny = false;
  private String fileName;
  private String outputDir;
  private String url;

  public HTMLResourceDownloader(String url, String outputDir, String fileName)
  {
    this.url = url;
    this.outputDir = outputDir;
    this.fileName = fileName;
    this.resourceUrls = new ArrayList();
  }

  private String localizeImages(String paramString)
  {
    if ((paramString.contains("<img")) && (paramString.contains("usemap")))
    {
      int i = paramString.indexOf("http");
      if (i != -1)
      {
        int j = i;
        String str;
        while (paramString.charAt(j) != '"')
          j++;
        str = toLocal(paramString.substring(i, j));
        downloadFile(paramString.substring(i, j), this.outputDir + "/" + str);
        paramString = paramString.replace(paramString.substring(i, j), toLocal(paramString.substring(i, j)));
      }
    }
    return paramString;
  }

  /**
   * Copies one byte at a time through buffered streams; an IOException only marks failure, so page
   * processing goes on.
   */
  private void downloadFile(String paramString1, String paramString2)
  {
    try
    {
      URLConnection localURLConnection = new URL(paramString1).openConnection();
      try (BufferedInputStream localBufferedInputStream = new BufferedInputStream(localURLConnection.getInputStream());
           BufferedOutputStream localBufferedOutputStream = new BufferedOutputStream(new FileOutputStream(paramString2)))
      {
        while (true)
        {
          int i = localBufferedInputStream.read();
          if (i == -1)
            break;
          localBufferedOutputStream.write(i);
          // Any single byte written counts as a successful image download.
          this.downloadedAny = true;
        }
        localBufferedOutputStream.flush();
      }
    }
    catch (IOException localException)
    {
      this.failed = true;
      localException.printStackTrace();
    }
  }

  private static String toLocal(String paramString)
  {
    return paramString.substring(paramString.lastIndexOf('/') + 1);
  }

  public final void download()
  {
    File localFile = new File(this.outputDir);
    localFile.mkdirs();
    try
    {
      if (localFile.isDirectory())
      {
        // Only top-level entries are deleted; a non-empty subdirectory stays because File.delete
        // fails on it.
        String[] arrayOfString = localFile.list();
        for (int i = 0; i < arrayOfString.length; i++)
        {
          File localFile2 = new File(localFile, arrayOfString[i]);
          localFile2.delete();
        }
      }
      URL localURL = new URL(this.url);
      try (PrintWriter localPrintWriter = new PrintWriter(new FileWriter(this.outputDir + "/" + this.fileName));
           BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localURL.openStream())))
      {
        while (true)
        {
          String str = localBufferedReader.readLine();
          if (str == null)
            break;
          str = localizeImages(str);
          localPrintWriter.println(str);
        }
      }
      // A page with no downloaded image leaves failed at true.
      if (this.downloadedAny)
        this.failed = false;
    }
    catch (Exception localException)
    {
      this.failed = true;
      localException.printStackTrace();
    }
  }

  public final boolean getFailed()
  {
    return this.failed;
  }
}
