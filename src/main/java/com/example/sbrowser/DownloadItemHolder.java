/*
 * Caches the child views of one download list row and wires its state button to a
 * StateButtonClickListener that reads this holder.
 */
package com.example.sbrowser;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class DownloadItemHolder {
    final DownloadListAdapter adapter;

    /**
     * Index into the manager's task order; the listener reads it at click time, not when the
     * listener is built.
     */
    int position;
    ImageView icon;
    TextView nameText;
    TextView infoText;
    ProgressBar progressBar;
    Button stateButton;

    DownloadItemHolder(DownloadListAdapter adapter, View view) {
        this.adapter = adapter;
        position = 0;
        icon = (ImageView) view.findViewById(R.id.download_icon);
        nameText = (TextView) view.findViewById(R.id.download_name);
        infoText = (TextView) view.findViewById(R.id.download_info);
        progressBar = (ProgressBar) view.findViewById(R.id.downloading_progressBar);
        stateButton = (Button) view.findViewById(R.id.download_state_btn);
        stateButton.setOnClickListener(new StateButtonClickListener(this));
    }
}
