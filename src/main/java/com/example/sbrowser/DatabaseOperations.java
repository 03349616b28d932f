/*
 * Declares storage operations for bookmarks, history, home entries, downloads and settings. Each
 * takes the SQLiteDatabase to run on as its first argument, so an implementation needs no
 * connection of its own. Queries hand back a Cursor that the caller must close, as BrowserState's
 * loaders do, and most writes report success as a boolean.
 */
package com.example.sbrowser;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public interface DatabaseOperations {
	
	boolean insertBookmark(SQLiteDatabase db, String type, int imgId, String name, String url);
	
	boolean updateBookmark(SQLiteDatabase db, String type, String name, String url);
	
	Cursor queryBookmarks(SQLiteDatabase db);
	
	boolean deleteHomeEntry(SQLiteDatabase db, String recordId);
	
	boolean hasBookmark(SQLiteDatabase db, String name, String url);
	
	Cursor queryHomeEntry(SQLiteDatabase db, String recordId);
	
	boolean insertHistory(SQLiteDatabase db, HistoryItem hi);
	
	Cursor queryHistoryByDay(SQLiteDatabase db, int day);
	
	boolean deleteBookmark(SQLiteDatabase db, String name, String url);
	
	long countRows(SQLiteDatabase db, int table);
	
	Cursor queryHistory(SQLiteDatabase db);
	
	Cursor querySettings(SQLiteDatabase db);
	
	void deleteHistoryByDay(SQLiteDatabase db, int day);
	
	boolean deleteDownload(SQLiteDatabase db, String url);
	
	Cursor queryDownloads(SQLiteDatabase db);
	
	boolean insertHomeEntry(SQLiteDatabase db, String name, String recordId, String url);
	
	boolean hasHomeEntry(SQLiteDatabase db, String url);
	
	void clearHistory(SQLiteDatabase db);
	
	void clearBookmarks(SQLiteDatabase db);
	
	boolean updateConfig(SQLiteDatabase db, String name, String value);
	
	/**
	 * Overloads the two-argument deleteBookmark with an extra type argument.
	 */
	boolean deleteBookmark(SQLiteDatabase db, String type, String name, String url);
	
	Cursor queryHomeEntries(SQLiteDatabase db);
	
	boolean updateDownload(SQLiteDatabase db, String url, long[] downloadedSizes, int state);
	
	boolean insertDownload(SQLiteDatabase db, String name, String url, String date, long totalSize, long[] downloadedSizes);

	/**
	 * Parameters are named as in SQLiteDatabase.query: a selection with ? placeholders bound from
	 * selectionArgs, followed by grouping, having and ordering clauses; table is an int code.
	 */
	Cursor queryWithOptions(SQLiteDatabase db, int table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy);
	
	void runTask(boolean readOnly, DbTask task);
}
