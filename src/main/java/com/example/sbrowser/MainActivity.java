/*
 * Runs the browser's main screen as a set of tabs, each a TabItem pairing an inflated layout with
 * a BrowserTab, kept in static fields that other classes read. switchTo swaps the content view and
 * updates currentView, currentBrowser and currentIndex together, and refreshPages then resumes
 * only the tab whose view is shown while pausing the rest. onCreate must run first: it builds the
 * handler, the shared BrowserState, downloads and the first tab, and it seeds
 * BrowserState.initFlags. The back key goes through the tab's custom view, popup and history
 * before a double-press exit.
 */
package com.example.sbrowser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

	
	/**
	 * pages, currentIndex, currentBrowser and currentView are static and describe one shared tab
	 * set; switchTo keeps them in step.
	 */
	private static List<TabItem> pages  = null;
	private static int currentIndex = 0;
	static BrowserTab currentBrowser=null;
		
	private static View currentView = null;
	public static MainActivity instance=null;
	public static MainHandler handler = null;
	AdHelper adHelper = new AdHelper();

	public static BrowserTab getCurrentBrowser() {
		return currentBrowser;
	}
	
	/**
	 * Uses the static handler, so it must not be called before onCreate has assigned it.
	 */
	public static void sendMessage(int what, Object obj) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	private LayoutInflater layoutInflater = null;
	
	private Timer timer = new Timer();
	private TimerTask adTask = new ShowAdTask(this);
	private Timer exitTimer = new Timer();

	boolean exitPending = false;
	boolean exitTaskScheduled = false;
	
	public static int getCurrentIndex(){
		return currentIndex;
		
	}
	public static List<TabItem> getPages() {
		return pages;
	}

	private TimerTask exitTask = new ResetFlagsTask(this);

	/**
	 * Ignores an out-of-range index and the tab already shown. For example, with three tabs on tab
	 * 0, switchTo(2) shows tab 2's view, sets currentIndex to 2, then pauses tabs 0 and 1 and
	 * resumes tab 2.
	 */
	public void switchTo(int index){
		
		if(index < pages.size() && index >= 0 && !pages.isEmpty()){
			
			TabItem i =pages.get(index);
			if(i.view != null && i.view != currentView){
				setContentView(i.view);
				currentView = i.view;
				currentBrowser = i.page;
				currentIndex = index;
				refreshPages();				
			}
		}	
	}
	/**
	 * The new tab's layout is the content view while its BrowserTab is initialised, then the shown
	 * tab is put back, so adding a tab does not switch to it. An empty url leaves the tab
	 * unloaded.
	 */
	public void addPage(String url){
		TabItem item = new TabItem();
		item.view = layoutInflater.inflate(R.layout.activity_main, null);
		setContentView(item.view);
		item.page = new BrowserTab();
		item.page.init(MainActivity.this);
		
		if(!url.equals("")){
			
			item.page.loadUrl(url, true);
		}
		pages.add(item);
		setContentView(currentView);
		Map<String,Object> flags = new HashMap<String, Object>();
		flags.put("browser", item.page);
		flags.put("init", 0);
		
		// Inserting before the last entry keeps the null-browser entry from onCreate last: [first
		// tab, null] becomes [first tab, new tab, null].
		BrowserState.initFlags.add(BrowserState.initFlags.size()-1, flags);
		refreshPages();
	}
	/**
	 * Does nothing when only one tab is left. Removing index 0 first shows tab 1 and then shifts
	 * the list down; with [A, B, C], switchTo(1) sets currentIndex to 1, removing A leaves [B, C],
	 * and the decrement brings currentIndex to 0 so it still points at B. Any other index shows
	 * the tab before it first.
	 */
	public void removePage(int index) {
		
		if (index < pages.size() && index >= 0 && !pages.isEmpty() && pages.size() > 1) {	
			if(index == 0){				
				 if ((index + 1) < pages.size()) {
						switchTo(index + 1);
						pages.remove(index).page.browser.getWebView().destroy();
						currentIndex--;
					}				
			}else{
				switchTo(index - 1);
				pages.remove(index).page.browser.getWebView().destroy();
			}			
		}		
	}
	/**
	 * Download tasks are saved before the WebViews are destroyed.
	 */
	public void destroyAll(){

		 DownloadManager.getInstance().saveAllTasks();

		for(int i=0;i<pages.size();i++) {

			pages.get(i).page.destroyWebView();
			
		}
	}
	/**
	 * Matches on the view reference, not on currentIndex, so it follows currentView.
	 */
	public void refreshPages(){
		for(int i=0;i<pages.size();i++) {
			
			TabItem item = pages.get(i);
			if (item.view == currentView) {
				item.page.resume();
			} else {
				item.page.pause();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The handler and instance are set before MessageHelper and BrowserState start, so both
		// are ready when messages are posted.
		adHelper.initAd(this);
		handler = new MainHandler(this);
		
		instance = this;
		MessageHelper.initialize();
		
		pages = new ArrayList<TabItem>();
		currentIndex = 0;
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		TabItem item = new TabItem();
		
		item.view = layoutInflater.inflate(R.layout.activity_main, null);
		item.page = new BrowserTab();
		
		// The first tab's layout must be the content view before item.page.init runs and before
		// the no-traces and no-image buttons are looked up below.
		setContentView(item.view);
		currentView = item.view;
		
		BrowserState.appContext = this;
		// BrowserState and DownloadManager are set up before the first tab's BrowserTab is
		// initialised.
		BrowserState.initialize(this.getApplicationContext());
		BrowserState.initFileRoot();

		DownloadManager.init(this, 1,DatabaseManager.getInstance());

		item.page.init(this);
		currentBrowser=item.page;
		
		Map<String,Object> flags = new HashMap<String, Object>();
		flags.put("init", 1);
		flags.put("browser", currentBrowser);
		
		// The first tab's entry has init 1, followed by an entry with a null browser that addPage
		// always keeps last.
		BrowserState.initFlags.add(flags);
		
		Map<String,Object> flags2 = new HashMap<String, Object>();
		flags2.put("browser", null);
		flags2.put("init", 1);
		BrowserState.initFlags.add(flags2);
		pages = new ArrayList<TabItem>();
		pages.add(item);
		BrowserState.setScreenOrientation(this, BrowserState.settings.screenOrientation);
		MessageHelper.getInstance().putActivity(10, this);
		MessageHelper.getInstance().showMessage(
				10,
				this.getResources().getString(R.string.start_tip));
				

		TCAgent.init(this);

		TCAgent.setReportUncaughtExceptions(true);

			
		
		DebugLog.log("The initial complete!");	 
		
		  // Each mode button is drawn red when its setting is on and white when it is off.
		  if(BrowserState.settings.noTracesMode){
			  
			  Button button = (Button) findViewById(R.id.no_traces_btn);
				button.setTextColor(Color.RED);

		  }else{
			  Button button = (Button) findViewById(R.id.no_traces_btn);
				button.setTextColor(Color.WHITE);
		  }
		  if(BrowserState.settings.noImageMode){
			  
			  Button button = (Button) findViewById(R.id.no_img_btn);
				button.setTextColor(Color.RED);

		  }else{
			  Button button = (Button) findViewById(R.id.no_img_btn);
				button.setTextColor(Color.WHITE);
		  }

		 
		// First run after 1000 ms, then every 600000 ms, which is every 10 minutes, until
		// onDestroy cancels the timer.
		timer.schedule(adTask, 1000, 600000);
		
		BrowserState.initAppItems();
	}

	
	
	@Override
	public void onResume() {
		
		super.onResume();
		TCAgent.onResume(this);		
		
		// Every tab is resumed here, not only the one shown.
		Iterator<TabItem> iterator = pages.iterator();
		
		while (iterator.hasNext()){
			
			iterator.next().page.resume();
		
		}	
		
		if(this.getIntent()!=null){
		String url=this.getIntent().getDataString();
		
		// A URL from the launching intent opens in the current tab, and the data is then cleared
		// so later resumes do not load it again.
		if(url!=null && !url.isEmpty()){
			getCurrentBrowser().loadUrl(url, true);
			getIntent().setData(null);
		}
		}
				
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	@Override
    public void onDestroy() {
		
		destroyAll();
		// Both timers are cancelled so the ad and exit tasks cannot run after the activity is
		// gone.
		timer.cancel();
		exitTimer.cancel();
		adHelper.onRelease();
        super.onDestroy();
       
    }
	
	@Override
	public void onPause() {
		Iterator<TabItem> iterator = pages.iterator();
		
		while (iterator.hasNext()){
			
			TabItem item = iterator.next();
			

			item.page.pause();
			
			
		}
		TCAgent.onPause(this);	
		super.onPause();
	   
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is handled in order: the custom view is hidden, then a shown popup is closed, then
		// the tab goes back in its history; only when neither of the last two applies does the
		// exit logic run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			currentBrowser.hideCustomView();
			
			if(currentBrowser.dismissPopup()){
				
			
			}else if (currentBrowser.goBack()) {

			} else {
				// The first press sets exitPending, shows a toast and schedules exitTask for 2000
				// ms later. A second press while exitPending is still set removes key 10, saves
				// downloads and finishes. exitPending is cleared only outside this method.
				if (!exitPending) {
					exitPending = true;
					Toast.makeText(this, "再点击一次就退出！", Toast.LENGTH_SHORT)
							.show();
					if (!exitTaskScheduled) {

						exitTimer.schedule(exitTask, 2000);
					}

				} else {

					 MessageHelper.getInstance().removeActivity(10);

					 DownloadManager.getInstance().saveAllTasks();
										
					this.finish();
				}
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			currentBrowser.toggleMenu();
		}else if (keyCode == KeyEvent.KEYCODE_HOME) {
			
			this.finish();
		}else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			 AudioManager audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
			   audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, 
                 AudioManager.ADJUST_LOWER,
                 AudioManager.FLAG_SHOW_UI);
		
		}else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			AudioManager audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
			   audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, 
                 AudioManager.ADJUST_RAISE,
                 AudioManager.FLAG_SHOW_UI);
		
		}

		// Always true, so every key, including ones not handled above, is consumed and never
		// reaches the default handling.
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		

		return super.onOptionsItemSelected(item);
	}

	

	@Override
	public void onStop() {
		// adHelper is prepared when the activity stops; the matching release happens in onDestroy.
		adHelper.onPrepare();
		super.onStop();
	}


	

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
	
		
	}




}
