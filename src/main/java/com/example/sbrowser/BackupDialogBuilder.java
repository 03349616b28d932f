/*
 * Builds a picker dialog over the BackupFile tree kept by BrowserState. The constructor fills a
 * ListView with the root folder's children. Each click may record the item as the selection, and a
 * folder is also rescanned from disk and shown. Callers read getSelectedFile once the dialog is
 * done; it stays null until a matching item is clicked.
 */
package com.example.sbrowser;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.io.File;

// 书签备份、恢复、导入、导出用的文件选择框，列出BrowserState的文件树
// mode 1 选要写入的文件夹，mode 0 选要读取的文件；点文件夹会打开它
class BackupDialogBuilder extends AlertDialog.Builder implements AdapterView.OnItemClickListener {
	private final int mode;
	private BackupFile folder = null;
	private BackupFile selectedFile = null;
	private ArrayAdapter<String> adapter = null;

	BackupDialogBuilder(Context context, String title, int mode) {
		super(context);
		this.mode = mode;
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		ListView listView = new ListView(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		showFolder(BrowserState.getFileRoot());
		setTitle(title);
		setView(listView);
	}

	private void showFolder(BackupFile folder) {
		this.folder = folder;
		adapter.clear();
		// The adapter is cleared first, so list positions equal indices in folder.children, which
		// onItemClick relies on.
		for (int i = 0; i < folder.children.size(); i++)
			adapter.add(folder.children.get(i).name);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BackupFile file = folder.children.get(position);
		// An item is selected only when its kind fits the mode. In mode 1 an opened folder becomes
		// the selection. In mode 0 tapping a folder keeps any earlier file choice.
		if (file.directory == (mode == 1))
			selectedFile = file;
		if (file.directory) {
			// Clearing before the rescan stops repeated visits from adding duplicate entries.
			file.children.clear();
			// path ends with "/", so path plus name gives the folder's full location.
			BrowserState.scanFileTree(file, new File(file.path + file.name));
			showFolder(file);
		}
	}

	public BackupFile getSelectedFile() {
		return selectedFile;
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}
}
