/*
 * Settings screen. onCreate loads each check box from BrowserState.settings before attaching this
 * activity as its listener, so restoring the state does not fire onCheckedChanged. It wires the
 * six buttons to onClick, shows the font size label and registers the activity with MessageHelper
 * under id 14. That is the id every message here is sent with, and the back key removes it. Check
 * boxes either call a setter on the current browser or, for the exit and auto-login options, write
 * BrowserState.settings and a DatabaseManager config key directly. Buttons open dialogs whose
 * choice and confirm listeners receive this activity and work with its pending fields.
 */
package com.example.sbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public class SettingActivity extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener
{

  @Override
  public void onCheckedChanged( CompoundButton buttonView,boolean isChecked) {

           // Every named case shows a message through MessageHelper under id 14, the id this
           // activity registered in onCreate.
           switch(buttonView.getId())  {

              case R.id.supportZoom:
                // The zoom message is chosen from isChecked.
                MainActivity.getCurrentBrowser().browser.setZoomEnabled(isChecked);
                if(isChecked) {
                    MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.enable_zoom));
                } else {
                    MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.disable_zoom));
                }
            break;
              case R.id.cache_enable:
                  MainActivity.getCurrentBrowser().browser.setCacheEnabled(isChecked);
                  // The message follows BrowserState.settings.cacheEnabled as read after the
                  // setter call, not isChecked; the JavaScript, no-traces, no-image and popup
                  // cases do the same.
                  if(BrowserState.settings.cacheEnabled) {
                     MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.enable_cache_mode));
                  }else {
                    MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.disable_cache_mode));
                  }
            break;
              case R.id.JavaScript_enable:
                  MainActivity.getCurrentBrowser().browser.setJavaScriptEnabled(isChecked);
                  if(BrowserState.settings.javaScriptEnabled) {
                    MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.enable_javascript));
                  }else {
                      MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.disable_javescript));
                  }
            break;
              case R.id.noTraces_mode:
                  MainActivity.getCurrentBrowser().browser.setNoTracesMode(isChecked);
                  // Besides the setting, the no-traces toolbar button on MainActivity is tinted,
                  // and its text turns red when on and white when off.
                  MainActivity.getCurrentBrowser().setButtonTint(R.id.no_traces_btn, isChecked);
                  if(BrowserState.settings.noTracesMode) {
                      MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.enable_no_trace_mode));
                      Button btn = (Button)MainActivity.instance.findViewById(R.id.no_traces_btn);
                      btn.setTextColor(Color.RED);
                  }else {
                      MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.disable_no_trace_mode));
                      Button btn = (Button)MainActivity.instance.findViewById(R.id.no_traces_btn);
                      btn.setTextColor(Color.WHITE);
                  }
            break;
              case R.id.noImage_mode:
               MainActivity.getCurrentBrowser().browser.setNoImageMode(isChecked);
               // Tints the no-image toolbar button like the no-traces one, but leaves its text
               // color alone.
               MainActivity.getCurrentBrowser().setButtonTint(R.id.no_img_btn, isChecked);
               if(BrowserState.settings.noImageMode) {
                 MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.enable_no_image_mode));
               }else {
                 MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.disable_no_image_mode));
               }
            break;
              case R.id.popup_intercept_enable:
                   MainActivity.getCurrentBrowser().browser.setPopupIntercept(isChecked);
                   if(BrowserState.settings.popupIntercept) {
                    MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.enable_popupclose));
                   }else {
                       MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.disable_popupclose));
                   }
            break;
              case R.id.exit_clear_cache:
                  // These three options do not go through the browser: the flag is set here and
                  // saved as the string 1 or 0 under a config key.
                  BrowserState.settings.exitClearCache = isChecked;
                  if(BrowserState.settings.exitClearCache) {
                      // Saved under the key exitClarCache; anything reading this option must use
                      // that exact key.
                      DatabaseManager.getInstance().updateConfig("exitClarCache","1");
                      MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.enable_exit_clearcache));
                  } else {
                      DatabaseManager.getInstance().updateConfig("exitClarCache","0");
                      MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.disable_exit_clearcache));
                  }
            break;
               case R.id.exit_clear_history:
                   BrowserState.settings.exitClearHistory = isChecked;
                   if(BrowserState.settings.exitClearHistory) {
                       DatabaseManager.getInstance().updateConfig("exitClearHistory","1");
                       MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.enable_exit_clearhistory));
                   } else {
                       DatabaseManager.getInstance().updateConfig("exitClearHistory","0");
                       MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.disable_exit_clearhistory));
                   }
            break;
               case R.id.auto_login:
                   BrowserState.settings.autoLogin = isChecked;
                   if(BrowserState.settings.autoLogin) {
                       DatabaseManager.getInstance().updateConfig("autoLogin","1");
                       MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.enable_auto_login));
                   } else {
                       DatabaseManager.getInstance().updateConfig("autoLogin","0");
                       MessageHelper.getInstance().showMessage(14,getResources().getString(R.string.disable_auto_login));
                   }
                   break;
             default:
               break;
           }
     }

     @Override
     public void onClick(View v) {
      switch(v.getId()) {
      case R.id.vertical_horizontal_btn:
           // pendingScreen starts at the current orientation, and the dialog preselects the same
           // index in label order: 0 follow system, 1 landscape, 2 portrait.
           pendingScreen = BrowserState.settings.screenOrientation;
           new AlertDialog.Builder(this)
             .setTitle(getResources().getString(R.string.screen_mode))
             .setSingleChoiceItems(new String[]{
                getResources().getString(R.string.follow_system),
                getResources().getString(R.string.landscape),
                getResources().getString(R.string.portrait)}, 
                    BrowserState.settings.screenOrientation,new ModeChoiceListener(this))
             .setPositiveButton(getResources().getString(R.string.ok_tag),new ModeConfirmListener(this)) 
          .setNegativeButton(getResources().getString(R.string.cancel_tag), null)
             .show();
          break;
      case R.id.clear_function_btn:
              // The four labels line up with clearFlags[0] to clearFlags[3], which give each
              // item's starting check state.
              new AlertDialog.Builder(this)
         .setTitle(getResources().getString(R.string.clear_function))
         .setMultiChoiceItems(new String[]{"Cookies","History","Bookmark","Cache"},clearFlags,new ClearDataChoiceListener(this))
       .setPositiveButton(getResources().getString(R.string.ok_tag), new ClearDataConfirmListener(this))
       .setNegativeButton(getResources().getString(R.string.cancel_tag), null)
         .show();
    break;
      case R.id.font_size_btn:
           // Same pattern as orientation: pendingChoice holds the current font size, which also
           // preselects one of the three font labels.
           pendingChoice = BrowserState.settings.fontSize;
           new AlertDialog.Builder(this)
            .setTitle(getResources().getString(R.string.font_size))
            .setSingleChoiceItems(new String[]{
            	             getResources().getString(R.string.app_setting_font1),
                             getResources().getString(R.string.app_setting_font2),
                             getResources().getString(R.string.app_setting_font3)}, 
            		         BrowserState.settings.fontSize, new FontChoiceListener(this))
          .setPositiveButton(getResources().getString(R.string.ok_tag), new FontConfirmListener(this))
          .setNegativeButton(getResources().getString(R.string.cancel_tag), null)
            .show();
          break;      	  
      case R.id.set_search_engine_btn:
               // pendingSearch and the preselected item both come from searchEngineType; the four
               // engines are indexed 0 to 3 in label order.
               pendingSearch = BrowserState.settings.searchEngineType;
               new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.set_search_engine))
            .setSingleChoiceItems(new String[]{
                 getResources().getString(R.string.baidu),
                 getResources().getString(R.string.bing),
                 getResources().getString(R.string.sougou),
                 getResources().getString(R.string.yahoo)},BrowserState.settings.searchEngineType,new SearchEngineChoiceListener(this))
         .setPositiveButton(getResources().getString(R.string.ok_tag), new SearchEngineConfirmListener(this))
         .setNegativeButton(getResources().getString(R.string.cancel_tag), null)
            .show();
         break;
     case R.id.bookmark_backup_restore_btn:
           // The builder is handed to BackupDialogClickListener as well as shown; backupMode
           // preselects the first label (store_bookmark) at 0 or the second (backup_bookmark) at
           // 1.
           AlertDialog.Builder builder = new AlertDialog.Builder(this);
           builder.setTitle(getResources().getString(R.string.bookmark_backup_store))
                  .setSingleChoiceItems(new String[]{getResources().getString(R.string.store_bookmark),
                    getResources().getString(R.string.backup_bookmark)}, backupMode,new BackupModeChoiceListener(this))
                  .setPositiveButton(getResources().getString(R.string.ok_tag), new BackupDialogClickListener(this, builder))
                  .setNegativeButton(getResources().getString(R.string.cancel_tag), null)
                  .show();
          break;
    case R.id.about_btn:
       // The about page is opened through the current browser, not from this screen.
       MainActivity.getCurrentBrowser().openAbout();
      break;
      }
     }
     
 @Override
 protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          // requestWindowFeature has to come before setContentView; Android throws if a window
          // feature is requested after content is added.
          requestWindowFeature(Window.FEATURE_NO_TITLE);
          setContentView(R.layout.setting_activity_main);
          // Resets the four clear options on each creation, so the clear dialog opens with nothing
          // ticked.
          for(int i =0 ; i<4; i++ ) {
             clearFlags[i]=false;
          }

       ((CheckBox)findViewById(R.id.noImage_mode)).setChecked(BrowserState.settings.noImageMode);
       ((CheckBox)findViewById(R.id.noImage_mode)).setOnCheckedChangeListener(this);

       ((CheckBox)findViewById(R.id.noTraces_mode)).setChecked(BrowserState.settings.noTracesMode);
       ((CheckBox)findViewById(R.id.noTraces_mode)).setOnCheckedChangeListener(this);


        ((CheckBox)findViewById(R.id.cache_enable)).setChecked(BrowserState.settings.cacheEnabled);
        ((CheckBox)findViewById(R.id.cache_enable)).setOnCheckedChangeListener(this);

       ((CheckBox)findViewById(R.id.JavaScript_enable)).setChecked(BrowserState.settings.javaScriptEnabled);
       ((CheckBox)findViewById(R.id.JavaScript_enable)).setOnCheckedChangeListener(this);

       ((CheckBox)findViewById(R.id.supportZoom)).setChecked(BrowserState.settings.zoomEnabled);
       ((CheckBox)findViewById(R.id.supportZoom)).setOnCheckedChangeListener(this);

       ((CheckBox)findViewById(R.id.auto_login)).setChecked(BrowserState.settings.autoLogin);
       ((CheckBox)findViewById(R.id.auto_login)).setOnCheckedChangeListener(this);

       ((CheckBox)findViewById(R.id.exit_clear_cache)).setChecked(BrowserState.settings.exitClearCache);
       ((CheckBox)findViewById(R.id.exit_clear_cache)).setOnCheckedChangeListener(this);

       ((CheckBox)findViewById(R.id.exit_clear_history)).setChecked(BrowserState.settings.exitClearHistory);
       ((CheckBox)findViewById(R.id.exit_clear_history)).setOnCheckedChangeListener(this);

       ((CheckBox)findViewById(R.id.popup_intercept_enable)).setChecked(BrowserState.settings.popupIntercept);
       ((CheckBox)findViewById(R.id.popup_intercept_enable)).setOnCheckedChangeListener(this);

          ((Button)findViewById(R.id.clear_function_btn)).setOnClickListener(this);
          ((Button)findViewById(R.id.bookmark_backup_restore_btn)).setOnClickListener(this);
          ((Button)findViewById(R.id.vertical_horizontal_btn)).setOnClickListener(this);
          ((Button)findViewById(R.id.font_size_btn)).setOnClickListener(this);
          ((Button)findViewById(R.id.set_search_engine_btn)).setOnClickListener(this);
          ((Button)findViewById(R.id.about_btn)).setOnClickListener(this);
             
          fontSizeView = (TextView)findViewById(R.id.font_size);
    	  
    	  // Sizes 0, 1 and 2 map to the three font labels; any other value leaves the label's
    	  // layout text unchanged.
    	  if(BrowserState.settings.fontSize==0)  {
    	     fontSizeView.setText(getResources().getString(R.string.app_setting_font1));
    	  }  else if(BrowserState.settings.fontSize==1) {
    	     fontSizeView.setText(getResources().getString(R.string.app_setting_font2));
    	  } else if(BrowserState.settings.fontSize==2) {
    	     fontSizeView.setText(getResources().getString(R.string.app_setting_font3));
    	  }
    	  
    	  // Registers under 14 only after the views are set up; the back key removes the
    	  // registration again.
    	  MessageHelper msg = MessageHelper.getInstance();
   	      msg.putActivity(14, this);
   	      // Applies the saved orientation index to this screen as well.
   	      BrowserState.setScreenOrientation(this, BrowserState.settings.screenOrientation);
      }     
         
     @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
           // Only the back key unregisters; it is still passed on to the default handling.
           if(keyCode == KeyEvent.KEYCODE_BACK) {
  	        MessageHelper msg = MessageHelper.getInstance(); 
 		    msg.removeActivity(14);
 	      }
           return super.onKeyDown(keyCode, event);
     }
     TextView fontSizeView = null;
     /**
      * Index preselected in the backup dialog: 0 for the first item, 1 for the second.
      */
     int backupMode = 0;
     /**
      * One flag per clear option, in the order Cookies, History, Bookmark, Cache.
      */
     boolean clearFlags[] = new boolean[4];
     /**
      * pendingChoice, pendingSearch and pendingScreen hold the dialog choice for font size, search
      * engine and orientation; each is seeded from the current setting when its dialog opens.
      */
     int pendingChoice=0;
     int pendingSearch=0;
     int pendingScreen=0;

    BackupDialogBuilder backupDialog=null;
    DialogInterface.OnClickListener backupListener= new BackupRestoreClickListener(this);
    public SettingHandler actionHandler = new SettingHandler(this);
}
