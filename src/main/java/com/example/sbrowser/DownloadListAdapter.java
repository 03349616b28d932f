/*
 * Binds DownloadManager's tasks to the download list, one row per task in manager order, reusing
 * rows through a DownloadItemHolder stored in the view tag. Each row shows the file name, a
 * progress bar and a size line. The state button and the visibility of each part follow the task's
 * state. States 0 and 3 show a start button, state 1 a pause button, and state 2 an open button
 * with the total size labelled K, KB or MB.
 */
package com.example.sbrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.DecimalFormat;

public class DownloadListAdapter extends BaseAdapter {

    DownloadListAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
    }

    public int getCount() {
        return DownloadManager.getInstance().getTaskCount();
    }

    public Object getItem(int position) {
        return DownloadManager.getInstance().getTask(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View retValue = convertView;
        DownloadItemHolder holder;
        
        if (convertView == null || convertView.getTag() == null) {
            
        	retValue = this.inflater.inflate(R.layout.download_listview_item, null);
            holder = new DownloadItemHolder(this, retValue);
            retValue.setTag(holder);
        
        } else {
        	
            holder = (DownloadItemHolder)convertView.getTag();
        
        }
        
        // position must be a valid index into the manager's tasks; getCount reads the same
        // manager, so the two stay in step.
        DownloadTask task = DownloadManager.getInstance().getTask(position);
        
        holder.position = position;
        
        holder.nameText.setText(task.fileName);
        
        holder.icon.setBackgroundResource(R.drawable.download_icon);
                      
        holder.progressBar.setProgress(task.progress);
        holder.progressBar.setVisibility(View.VISIBLE);
        
        // The downloaded amount is the sum of all entries in downloadedSizes. For example, {300,
        // 200} gives 500, and with a total of 1000 the line reads "500k / 1000k".
        long downloaded = 0;
        long[] objects = task.downloadedSizes;
        for (long value : objects)
        	downloaded += value;
        
        String info = String.valueOf(downloaded) + "k / " + String.valueOf(task.totalSize) + "k";
        holder.infoText.setText(info);
           
        // Each case sets the state button's background, because a recycled row keeps whatever the
        // previous task left. States outside 0 to 3 change nothing beyond the size line set above.
        switch (task.state) {
        case 0: 
			            holder.infoText.setVisibility(View.VISIBLE);
			            holder.stateButton.setVisibility(View.VISIBLE);
			            holder.stateButton.setBackgroundResource(R.drawable.download_start_button_style);
			            break;
        case 1: 
			            holder.infoText.setVisibility(View.VISIBLE);
			            holder.stateButton.setVisibility(View.VISIBLE);
			            holder.stateButton.setBackgroundResource(R.drawable.download_pause_button_style);
			            break;
        case 2: 
			            // State 2 hides the progress bar and replaces the size line with the date
			            // and a formatted total, without setting the button's visibility itself.
			            holder.progressBar.setVisibility(View.GONE);
			            //show open button	
			            holder.stateButton.setBackgroundResource(R.drawable.download_open_button_style);
			            //show total size
			            holder.infoText.setVisibility(View.VISIBLE);
			            
			            // Sizes up to 1024 are labelled K, and sizes up to unitSize (1,048,576)
			            // are labelled KB. Larger sizes are divided by unitSize and shown to one
			            // decimal, so 3,145,728 becomes "3.0 MB".
			            if(task.totalSize <=  1024)
			            	holder.infoText.setText(String.valueOf(task.date) + " / " + String.valueOf(task.totalSize) + " K");
			            else
			            	if(task.totalSize <= unitSize) //KB
			            		holder.infoText.setText(String.valueOf(task.date) + " / " + String.valueOf(task.totalSize) + " KB");  
			            	else //MB
			            	{
			            		float mb = (float) task.totalSize / unitSize;
			            		String format = new DecimalFormat(".0").format(mb);
			            		holder.infoText.setText(String.valueOf(task.date) + " / " + format + " MB");  
			            	}
			            break;
        case 3: 
			            holder.stateButton.setVisibility(View.VISIBLE);
			            // State 3 hides the size line and shows a start button.
			            if(holder.infoText.getVisibility() == View.VISIBLE)
			            	holder.infoText.setVisibility(View.GONE);
			            holder.stateButton.setBackgroundResource(R.drawable.download_start_button_style);
			            break;     
    }

        return retValue;
    }

    Context context = null;
    private LayoutInflater inflater = null;
    /**
     * Threshold and divisor for the MB label.
     */
    private int unitSize = 1024 * 1024;
}
