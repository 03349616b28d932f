/*
 * Grid adapter that draws one cell per entry in BrowserState.initFlags and ignores the list handed
 * to SimpleAdapter for counts and items. Each cell shows a capture of that tab's web view or a
 * default picture. The progress bar is hidden once the entry's init flag is 1, and a flag icon
 * marks the current tab.
 */
package com.example.sbrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

class NewWindowAdapter extends SimpleAdapter
{
	final NewWindowActivity activity;
	
	NewWindowAdapter(NewWindowActivity activity, Context context, 
			List<? extends Map<String, ?>> list, 
			int res, String[] key, int[] view)
	{
		super(context,list,res,key,view);
		this.activity = activity;
	}


	@Override
	public int getCount() 
	{
		return BrowserState.initFlags.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return BrowserState.initFlags.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater inflater=(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);   
        // A fresh cell is inflated on every call and convertView is not reused, so each redraw
        // captures the web view again.
        View gridView = inflater.inflate(R.layout.gridview_cell, null);
        ImageView imageView = (ImageView)gridView.findViewById(R.id.gridview_item);
        ImageView imageView2 = (ImageView)gridView.findViewById(R.id.gridview_flag);
        ProgressBar progressBar = (ProgressBar)gridView.findViewById(R.id.gridview_progress_bar);
        
        
        BrowserTab browser = (BrowserTab)BrowserState.initFlags.get(position).get("browser");
        
        // Any init value other than 1 leaves the progress bar as the layout defines it.
        if((Integer)BrowserState.initFlags.get(position).get("init") == 1)
        {
        	progressBar.setEnabled(false);
        	progressBar.setVisibility(View.GONE);
        }
        
        MyWebView curWebView;
        // A missing or null browser entry, or one without a web view, falls through to the default
        // image.
        if(browser != null)
        {
        	curWebView = browser.browser;
        }
        else
        {
        	curWebView = null;
        }
        
        if(curWebView != null)
        {
        	imageView.setImageBitmap(BrowserState.captureWebView(activity,curWebView.getWebView()));
        }
        else
        {
        	imageView.setBackgroundResource(R.drawable.new_window_default);
        }
        // Only the cell whose position equals MainActivity's current index shows the flag.
        if(position == MainActivity.getCurrentIndex())
        {
        	imageView2.setVisibility(View.VISIBLE);
        }
        else
        {
        	imageView2.setVisibility(View.GONE);
        }

        return gridView;
       
	}
}
