/*
 * Single access point to the browser's database: it is created once by init and then fetched with
 * getInstance. Each public method wraps its request in a small DbTask and hands it to
 * helper.runTask, with the first argument true for reads and false for writes. The task writes its
 * result into the shared success, count or cursor field, and the method returns that field after
 * runTask returns. Results are correct only if runTask executes the task before it returns.
 * Because the result fields are shared, each call's result must be read before the next call
 * starts.
 */
package com.example.sbrowser;

import android.content.Context;
import android.database.Cursor;

public class DatabaseManager {

    private static DatabaseManager instance = null;

    /**
     * Returns null until init has run.
     */
    public static DatabaseManager getInstance() {
        return instance;
    }

    /**
     * Calling init again replaces the instance with a new one built on a new BrowserDatabase.
     */
    public static void init(Context context) {
        instance = new DatabaseManager(context);
    }

    public Cursor queryHistoryByDay(int day) {
        helper.runTask(true, new QueryHistoryByDayTask(this, day));
        return cursor;
    }

    public Cursor query(int table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        helper.runTask(true, new QueryTask(this, table, columns, selection, selectionArgs, groupBy, having, orderBy));
        return cursor;
    }

    public boolean insertHistory(HistoryItem item) {
        // success is reset before each write, so a task that never sets it leaves the method
        // returning false.
        success = false;
        helper.runTask(false, new InsertHistoryTask(this, item));
        return success;
    }

    public boolean deleteDownload(String url) {
        success = false;
        helper.runTask(false, new DeleteDownloadTask(this, url));
        return success;
    }

    public boolean insertBookmark(String type, int imgId, String name, String url) {
        success = false;
        helper.runTask(false, new InsertBookmarkTask(this, type, imgId, name, url));
        return success;
    }

    public boolean hasBookmark(String name, String url) {
        success = false;
        // Although it reports through success like the writes, this lookup runs with the read
        // flag.
        helper.runTask(true, new HasBookmarkTask(this, name, url));
        return success;
    }

    public boolean deleteBookmark(String type, String name, String url) {
        success = false;
        helper.runTask(false, new DeleteBookmarkTask(this, type, name, url));
        return success;
    }

    public boolean insertDownload(String name, String url, String date, long totalSize, long[] downloadedSizes) {
        success = false;
        helper.runTask(false, new InsertDownloadTask(this, name, url, date, totalSize, downloadedSizes));
        return success;
    }

    public boolean updateProgress(String url, long[] downloadedSizes, int state) {
        success = false;
        helper.runTask(false, new UpdateProgressTask(this, url, downloadedSizes, state));
        return success;
    }

    public Cursor queryBookmarks() {
        helper.runTask(true, new QueryBookmarksTask(this));
        return cursor;
    }

    /**
     * After the given day's history is deleted, the method returns the full history from
     * queryHistory, not anything the delete task left in cursor.
     */
    public Cursor deleteHistoryByDay(int day) {
        helper.runTask(true, new DeleteHistoryByDayTask(this, day));
        cursor = queryHistory();
        return cursor;
    }

    public boolean deleteHomeEntry(String recordId) {
        success = false;
        helper.runTask(false, new DeleteHomeEntryTask(this, recordId));
        return success;
    }

    /**
     * This overload of deleteBookmark takes no type and goes to a separate task that passes only
     * the name and URL to the helper.
     */
    public boolean deleteBookmark(String name, String url) {
        success = false;
        helper.runTask(false, new DeleteBookmarkByNameTask(this, name, url));
        return success;
    }

    public boolean updateBookmark(String type, String name, String url) {
        success = false;
        helper.runTask(false, new UpdateBookmarkTask(this, type, name, url));
        return success;
    }

    /**
     * Returns the row count the task stores in count; table is an int code passed straight to the
     * helper.
     */
    public long countRows(int table) {
        helper.runTask(true, new CountRowsTask(this, table));
        return count;
    }

    /**
     * Neither clear method reports an outcome, since their tasks set no result field.
     */
    public void clearBookmarks() {
        helper.runTask(false, new ClearBookmarksTask(this));
    }

    public boolean hasHomeEntry(String url) {
        success = false;
        helper.runTask(true, new HasHomeEntryTask(this, url));
        return success;
    }

    public boolean updateConfig(String name, String value) {
        success = false;
        helper.runTask(false, new UpdateConfigTask(this, name, value));
        return success;
    }

    public boolean insertHomeEntry(String name, String recordId, String url) {
        success = false;
        helper.runTask(false, new InsertHomeEntryTask(this, name, recordId, url));
        return success;
    }

    public Cursor queryHistory() {
        helper.runTask(true, new QueryHistoryTask(this));
        return cursor;
    }

    /**
     * Walks every row of the task's cursor and keeps the url of the last one, so the result stays
     * "" when there are no rows and the last row wins when there are several. This cursor is
     * closed here, whereas cursors returned by the query methods are left for the caller to close.
     */
    public String getHomeEntryUrl(String recordId) {
        String result = "";
        helper.runTask(true, new GetHomeEntryUrlTask(this, recordId));
        while (cursor.moveToNext()) 
            result = cursor.getString(cursor.getColumnIndex("url"));
        cursor.close();
        return result;
    }

    /**
     * Works like getHomeEntryUrl but reads the name column.
     */
    public String getHomeEntryName(String recordId) {
        String result = "";
        helper.runTask(true, new GetHomeEntryNameTask(this, recordId));
        while (cursor.moveToNext()) 
            result = cursor.getString(cursor.getColumnIndex("name"));
        cursor.close();
        return result;
    }

    public void clearHistory() {
        helper.runTask(false, new ClearHistoryTask(this));
    }

    public Cursor querySettings() {
        helper.runTask(true, new QuerySettingsTask(this));
        return cursor;
    }

    public Cursor queryDownloads() {
        helper.runTask(true, new QueryDownloadsTask(this));
        return cursor;
    }

    public Cursor queryHomeEntries() {
        helper.runTask(true, new QueryHomeEntriesTask(this));
        return cursor;
    }

    // Results are written here by the DbTask callbacks
    boolean success = false;
    /**
     * Row total written by the count task and returned by countRows.
     */
    long count = 0L;
    DatabaseOperations helper = null;
    /**
     * Cursor left by the most recent query task; each query overwrites it.
     */
    Cursor cursor = null;

    /**
     * Private, so instances come only from init.
     */
    private DatabaseManager(Context context) {
        this.helper = new BrowserDatabase(context);
        if (helper == null) 
            DebugLog.log("create db failed!");
    }
}
