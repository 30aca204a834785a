/*
 * Shows a web splash page in a centered WebView sized to 80% by 83.5% of the screen, and manages
 * welcome-screen folders on external storage. onCreate either loads a cached local file named in
 * the launching intent, or builds the remote page address through loadSplashPage. startSplash
 * builds the same address statically and hands the rest to a background thread. The address is
 * built by replacing placeholder tokens in a template; everything after the '?' then goes through
 * Encrypter.crypt and is sent as one data parameter. The static fields are shared by these paths,
 * so languageIndex and webViewWidth/Height set by one call feed the next.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.solsatra.android.OUYA.GloftMMOU.GLUtils.Device;
import com.solsatra.android.OUYA.GloftMMOU.GLUtils.Encrypter;
import com.solsatra.android.OUYA.GloftMMOU.GLUtils.SUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class SplashScreenActivity extends Activity
{
	public RelativeLayout layout;
	/**
	 * Index into languageCodes. startSplash and loadSplashPage write it, and onCreate uses it as
	 * the default when the intent has no language extra.
	 */
	public static int languageIndex = 0;
	/**
	 * Set true only at the end of a full onCreate and cleared in dismiss.
	 */
	public static boolean splashVisible = false;
	public static int cacheStatus = 0;
	/**
	 * Fallback size until onCreate or startSplash reads the real display.
	 */
	static int screenWidth = 800;
	static int screenHeight = 480;
	/**
	 * Set to 80% of screenWidth and 83.5% of screenHeight, and zero until onCreate or startSplash
	 * first runs.
	 */
	static int webViewWidth;
	static int webViewHeight;
	/**
	 * The uppercase tokens FROM, COUNTRY, LANG, UDIDPHONE, DEVICE, FIRMWARE and VERSION are
	 * swapped by plain case-sensitive replace. The lowercase parameter names are left alone, but a
	 * substituted value that itself contains a later token would be rewritten too.
	 */
	public static String splashUrlTemplate = "http://ads.example/redir/ads/splashscreen_view.php?from=FROM&country=COUNTRY&lg=LANG&udid=UDIDPHONE&d=DEVICE&f=FIRMWARE&game_ver=VERSION&igp_rev=1004&os=android";
	public static String currentUrl = "";
	public static String hocUrlTemplate = "http://ads.example/redir/ads/hocscreen.php?from=FROM&country=COUNTRY&lg=LANG&udid=UDIDPHONE&d=DEVICE&f=FIRMWARE&game_ver=VERSION&igp_rev=1004&os=android";
	public WebView webView;
	/**
	 * Valid language indexes are 0 to 10. onCreate maps anything else to 0, but startSplash,
	 * loadSplashPage and isWSReady index this array directly and need an index in range.
	 */
	public static String[] languageCodes = {"EN", "FR", "DE", "IT", "SP", "JP", "KR", "CN", "BR", "RU", "TR"};
	static boolean wsDownloading = false;
	private Display defaultDisplay;

	/**
	 * Hands this activity to SUtils.setContext as soon as it is constructed, before onCreate runs.
	 */
	public SplashScreenActivity()
	{
		SUtils.setContext(this);
	}

	/**
	 * Builds the page address and loads it in webView. It needs webViewWidth and webViewHeight
	 * already set, which onCreate does before calling it.
	 */
	private void loadSplashPage(int language)
	{
		languageIndex = language;
		String deviceId = Device.getDeviceId();
		String country = Locale.getDefault().getCountry();
		String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
		String osName = Build.VERSION.RELEASE;


		currentUrl = splashUrlTemplate;
		currentUrl = currentUrl.replace("VERSION", "1.1.5");
		currentUrl = currentUrl.replace("LANG", languageCodes[languageIndex]);
		currentUrl = currentUrl.replace("COUNTRY", country);
		currentUrl = currentUrl.replace("FROM", "MMOU");
		currentUrl = currentUrl.replace("DEVICE", deviceName);
		currentUrl = currentUrl.replace("FIRMWARE", osName);
		currentUrl = currentUrl.replace("UDIDPHONE", deviceId);
		currentUrl += "&width=" + webViewWidth;
		currentUrl += "&height=" + webViewHeight;
		// Removes every space, so a device value such as "A B" becomes "AB".
		currentUrl = currentUrl.replaceAll(" ", "");
		// Splits on '?' and keeps the base and the first query part. For example,
		// base?from=MMOU&... becomes base?data=<crypt of "from=MMOU&...">&enc=1. Any text after a
		// second '?' is not included.
		String[] urlParts = currentUrl.split("[?]");
		currentUrl = urlParts[0] + "?data=" + Encrypter.crypt(urlParts[1]) + "&enc=1";
		webView.loadUrl(currentUrl);
	}

	/**
	 * Opens the link in an app that handles vnd.youtube: links. If queryIntentActivities finds
	 * none, it falls back to a web watch page built from the text after the scheme, so
	 * vnd.youtube:abc becomes watch?v=abc.
	 */
	private void openYoutubeLink(String Url)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
		PackageManager packageManager = getPackageManager();
		List handlers = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if(handlers.size() == 0)
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + Url.replace("vnd.youtube:", "")));
		startActivity(intent);
	}

	private void openMarketLink(String Url)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
		PackageManager packageManager = getPackageManager();
		List handlers = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if(handlers.size() == 0)
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/" + Url.replace("market://", "")));
		startActivity(intent);
	}

	public static void cacheAndStart(int language)
	{
		startSplash(language);
	}

	private void openAmazonLink(String Url)
	{

	    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
		PackageManager packageManager = getPackageManager();
		List<ResolveInfo> handlers = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if(handlers.size() == 0)
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url.replace("amzn://", "http://")));
		startActivity(intent);
	}

	/**
	 * Deletes depth first, because File.delete fails on a non-empty directory, so children must go
	 * before their parent. A path that does not exist is a no-op. A null from file.list() or any
	 * other exception ends the walk quietly in the catch.
	 */
	static void deleteDirWithSubdirs(File file)
	{
		try
		{
			if(file.isDirectory())
			{
				String[] children = file.list();
				for(int i = 0; i < children.length; i++)
					deleteDirWithSubdirs(new File(file, children[i]));
			}
			file.delete();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Does nothing unless external storage is mounted. The root is the app's external files dir on
	 * API 8 and above, otherwise the download cache dir with an extra MMOU level. isWSReady uses
	 * the same two roots.
	 */
	public static void deleteWS(String product)
	{
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			String tempDir = "";
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			{
				tempDir = SUtils.getContext().getExternalFilesDir(null) + "/WelcomeScreens/" + product;
			}
			else
			{
				File downCache = Environment.getDownloadCacheDirectory();
				tempDir = downCache + "/WelcomeScreens/MMOU/" + product;
			}
			deleteDirWithSubdirs(new File(tempDir));
		}
	}

	/**
	 * Wipes and recreates destinationDir first, so the directory ends up holding only this one
	 * file. Bytes are copied one at a time through buffered streams. On any failure the directory
	 * is deleted again and the exception is rethrown. The finally block closes whatever was
	 * opened, disconnects, and ignores close errors.
	 */
	static void downloadFile(String fileAddress, String destinationDir, String fileName) throws IOException
	{
		OutputStream output = null;
		InputStream input = null;
		HttpURLConnection connection = null;
		File dir = new File(destinationDir);
		try
		{
			deleteDirWithSubdirs(dir);
			dir.mkdirs();
			URL url = new URL(fileAddress);
			connection = (HttpURLConnection)url.openConnection();
			input = new BufferedInputStream(connection.getInputStream());
			output = new BufferedOutputStream(new FileOutputStream(destinationDir + "/" + fileName));
			int read;

			while ((read = input.read()) != -1)
			{
				output.write(read);
			}
			 
			output.flush();
			output.close();
			input.close();
		}
		catch(Exception e)
		{
			// A failed download leaves no partial files behind
			deleteDirWithSubdirs(dir);
			throw(e);
		}
		finally
		{
			try
			{
				if (output != null)
				{
					output.flush();
					output.close();
				}
					 
				if (input != null) input.close();
					 
				if(connection != null)
					connection.disconnect();
			}
			catch(Exception e)
			{
			}
		}
	}

	public static void downloadWS(String product)
	{
		downloadWS(product, 0);
	}

	/**
	 * Starts DownloadWSTask on a new thread and returns at once, without reporting how the
	 * download went.
	 */
	public static void downloadWS(String product, int language)
	{
		Thread wsDownLoader = new Thread(new DownloadWSTask(language, product));
		wsDownLoader.start();
	}

	/**
	 * Blocking GET on the url after its query is encrypted the same way as the splash address.
	 * Returns the body with line breaks removed, because readLine drops them and lines are
	 * appended directly. Returns null on any failure, including a url with no '?', where
	 * urlParts[1] throws inside the try.
	 */
	public static String getHttpResponse(String url)
	{
		String result = null;
		BufferedReader reader = null;
	 
		try
	    {
	      	String[] urlParts = url.split("[?]");
	   		String encryptedUrl = urlParts[0] + "?data=" + Encrypter.crypt(urlParts[1]) + "&enc=1";
		    HttpResponse response = new DefaultHttpClient().execute(new HttpGet(encryptedUrl));
		    reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	    	StringBuffer buffer = new StringBuffer("");
	    	while (true)
	    	{
	    		String line = reader.readLine();
	    		if (line == null)
	    		{
	    			reader.close();
	    			result = buffer.toString();
	    			return result;
	    		}
	    		buffer.append(line);
	    	}
	    }
	    catch (Exception e)
	    {
	    	try
	    	{
	    		if(reader != null)
	    			reader.close();
	    	}
	    	catch (Exception closeException)
	    	{
	    	}
	    }
		finally
	    {
			try
	    	{
				if(reader != null)
					reader.close();
	    	}
	    	catch(Exception closeException)
	    	{
	    	}
	    }
	
		return result;
	}

	public static boolean isWSReady(String product)
	{
		return isWSReady(product, 0);
	}

	/**
	 * Ready means the folder product/<language code> exists under the cache root; for example,
	 * product "P" with language 1 checks .../WelcomeScreens/P/FR. Its contents are not examined.
	 * Always false when external storage is not mounted.
	 */
	public static boolean isWSReady(String product, int language)
	{
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			String tempDir;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			{
				tempDir = SUtils.getContext().getExternalFilesDir(null) + "/WelcomeScreens/" + product + "/" + languageCodes[language];
			}
			else
			{
				File downCache = Environment.getDownloadCacheDirectory();
				tempDir = downCache + "/WelcomeScreens/MMOU/" + product + "/" + languageCodes[language];
			}
			File wsDir = new File(tempDir);
			if(wsDir.exists())
				return true;
		}
		return false;
	}

	public static void showLocalWS(String product)
	{
		showLocalWS(product, 0);
	}

	/**
	 * Starts WelcomeScreenLauncher on a new thread and returns immediately.
	 */
	public static void showLocalWS(String product, int language)
	{
		Thread wsLauncher = new Thread(new WelcomeScreenLauncher(product, language));
		wsLauncher.start();
	}

	/**
	 * Static counterpart of loadSplashPage that needs no activity view. It reads the display
	 * through SUtils.getContext, sets the shared size, builds the same encrypted address into
	 * currentUrl, then starts WelcomeCacheLauncher on a new thread instead of loading a page. For
	 * an 800x480 display the size is 640 by 400 (0.835*480 = 400.8, truncated).
	 */
	public static void startSplash(int language)
	{
		languageIndex = language;
		String deviceId = Device.getDeviceId();
		String country = Locale.getDefault().getCountry();
		String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
		String osName = Build.VERSION.RELEASE;
		currentUrl = splashUrlTemplate;

		WindowManager window = (WindowManager) SUtils.getContext().getSystemService(Service.WINDOW_SERVICE);
		Display display = window.getDefaultDisplay();
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();
        webViewWidth = (int) (0.80 * screenWidth);
        webViewHeight = (int) (0.835 * screenHeight);

		currentUrl = currentUrl.replace("VERSION", "1.1.5");
        currentUrl = currentUrl.replace("LANG", languageCodes[languageIndex]);
        currentUrl = currentUrl.replace("COUNTRY", country);
        currentUrl = currentUrl.replace("FROM", "MMOU");
        currentUrl = currentUrl.replace("DEVICE", deviceName);
        currentUrl = currentUrl.replace("FIRMWARE", osName);
        currentUrl = currentUrl.replace("UDIDPHONE", deviceId);
        currentUrl += "&width=" + webViewWidth;
        currentUrl += "&height=" + webViewHeight;
        currentUrl = currentUrl.replaceAll(" ", "");
        String[] urlParts = currentUrl.split("[?]");
        currentUrl = urlParts[0] + "?data=" + Encrypter.crypt(urlParts[1]) + "&enc=1";
        Thread wsDownloader = new Thread(new WelcomeCacheLauncher(language));
        wsDownloader.start();
	}

	/**
	 * The back key, the close: link and onCreate without a Game instance all end here. Exceptions
	 * are ignored.
	 */
	final void dismiss()
	{
		try
		{
			splashVisible = false;
			finish();
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
	 * activity. The resulting exception is swallowed, so the tap does nothing.
	 */
	public final void launchPackage(String packageName)
	{
		try
		{
			Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			startActivity(intent);
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public void onBackPressed()
	{
		dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without a Game instance the activity finishes at once, before building any view, and
		// splashVisible stays unchanged.
		if(Game.instance == null)
		{
			dismiss();
			return;
		}
		Intent i = getIntent();
		int defaultLangIndex;
		// getExtras() is used directly, so the launching intent must carry extras. An index
		// outside 0..10 falls back to index 0 ("EN").
		int requestedLanguage = i.getExtras().getInt("language", languageIndex);
		if((requestedLanguage >= 0) && (requestedLanguage < languageCodes.length))
			defaultLangIndex = requestedLanguage;
		else
			defaultLangIndex = 0;

		// The cached page is shown only when wasCached is true and filePath is present; otherwise
		// the remote address is built.
		boolean cacheReady = i.getExtras().getBoolean("wasCached", false);
		String cachedPath = i.getExtras().getString("filePath");

		WindowManager window = (WindowManager) getSystemService(Service.WINDOW_SERVICE);
		defaultDisplay = window.getDefaultDisplay();
        screenHeight = defaultDisplay.getHeight();
        screenWidth = defaultDisplay.getWidth();
        layout = new RelativeLayout(this);
        webView = new WebView(this);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Fixed scale with no zoom or scrollbars, app cache off, and a transparent background so
        // the layout shows around the page. JavaScript is enabled for the loaded page.
        webView.setInitialScale(100);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(false);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.setWebViewClient(new SplashWebViewClient());
        webView.setWebChromeClient(new ConsoleSilencingChromeClient(this));
        // Same ratios as startSplash, so the width and height sent in the address match the real
        // view.
        webViewWidth = (int) (0.80 * screenWidth);
        webViewHeight = (int) (0.835 * screenHeight);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        		webViewWidth, webViewHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(webView, layoutParams);
        setContentView(layout);
		if((cacheReady) && (cachedPath != null))
			webView.loadUrl("file://" + cachedPath);
		else
			loadSplashPage(defaultLangIndex);
        // Only reached on the full path; the early return above never sets this.
        splashVisible = true;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	/**
	 * Routes the links that the page follows: YouTube, market and Amazon links open outside,
	 * "close:" dismisses the splash, "launch:<package>" starts that installed game, and any other
	 * link loads in the view.
	 */
	private final class SplashWebViewClient extends WebViewClient
	{
		/**
		 * Returns true for every URL, so the WebView never navigates on its own. Ordinary links
		 * are loaded explicitly through view.loadUrl and stay in this view. Prefixes are tested in
		 * order and the first match wins, so "launch:com.x" passes "com.x" to launchPackage.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			if(url.startsWith("vnd.youtube:"))
				openYoutubeLink(url);
			else if(url.startsWith("market://"))
				openMarketLink(url);
			else if(url.startsWith("amzn://"))
				openAmazonLink(url);
			else if(url.startsWith("close:"))
				dismiss();
			else if(url.startsWith("launch:"))
				launchPackage(url.substring("launch:".length()));
			else
				view.loadUrl(url);
			return true;
		}
	}

}
