package com.example.sbrowser;

import android.content.Context;
import android.database.Cursor;

public class DatabaseManager {

    private static DatabaseManager instance = null;

    public static DatabaseManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new DatabaseManager(context);
    }

    public Cursor queryById(int id) {
        helper.runTask(true, new QueryByIdTask(this, id));
        return cursor;
    }

    public Cursor query(int table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        helper.runTask(true, new QueryTask(this, table, columns, selection, selectionArgs, groupBy, having, orderBy));
        return cursor;
    }

    public boolean insertRecord(HistoryItem item) {
        success = false;
        helper.runTask(false, new InsertRecordTask(this, item));
        return success;
    }

    public boolean deleteByUrl(String url) {
        success = false;
        helper.runTask(false, new RemoveByUrlTask(this, url));
        return success;
    }

    public boolean insertItem(String title, int type, String url, String content) {
        success = false;
        helper.runTask(false, new InsertItemTask(this, title, type, url, content));
        return success;
    }

    public boolean replaceName(String folderName, String newName) {
        success = false;
        helper.runTask(true, new ReplaceNameTask2(this, folderName, newName));
        return success;
    }

    public boolean insertTagged(String url, String name, String tags) {
        success = false;
        helper.runTask(false, new InsertTaggedTask(this, url, name, tags));
        return success;
    }

    public boolean insertDownload(String url, String title, String path, long totalSize, long[] downloadedSizes) {
        success = false;
        helper.runTask(false, new InsertDownloadTask(this, url, title, path, totalSize, downloadedSizes));
        return success;
    }

    public boolean updateProgress(String url, long[] downloadedSizes, int totalSize) {
        success = false;
        helper.runTask(false, new UpdateProgressTask(this, url, downloadedSizes, totalSize));
        return success;
    }

    public Cursor queryAll() {
        helper.runTask(true, new QueryAllTask(this));
        return cursor;
    }

    public Cursor queryByParent(int parentId) {
        helper.runTask(true, new DeleteByIdTask(this, parentId));
        cursor = queryFolders();
        return cursor;
    }

    public boolean removeByUrl(String url) {
        success = false;
        helper.runTask(false, new RemoveUrlTask(this, url));
        return success;
    }

    public boolean updateUrl(String url, String name) {
        success = false;
        helper.runTask(false, new UpdateNameTask(this, url, name));
        return success;
    }

    public boolean updateTagged(String url, String name, String parentId) {
        success = false;
        helper.runTask(false, new UpdateTagTask(this, url, name, parentId));
        return success;
    }

    public long countByParent(int parentId) {
        helper.runTask(true, new CountByParentTask(this, parentId));
        return lastId;
    }

    public void resetTable() {
        helper.runTask(false, new ResetTableTask(this));
    }

    public boolean hasUrl(String url) {
        success = false;
        helper.runTask(true, new HasUrlTask(this, url));
        return success;
    }

    public boolean insertFolder(String name, String tag) {
        success = false;
        helper.runTask(false, new ReplaceNameTask(this, name, tag));
        return success;
    }

    public boolean updateFolder(String name, String parentId, String tag) {
        success = false;
        helper.runTask(false, new UpdateTaggedTask(this, name, parentId, tag));
        return success;
    }

    public Cursor queryFolders() {
        helper.runTask(true, new QueryFoldersTask(this));
        return cursor;
    }

    public String getUrlByName(String tag) {
        String result = "";
        helper.runTask(true, new GetUrlByNameTask(this, tag));
        while (cursor.moveToNext()) 
            result = cursor.getString(cursor.getColumnIndex("url"));
        cursor.close();
        return result;
    }

    public String getNameByUrl(String url) {
        String result = "";
        helper.runTask(true, new GetNameByUrlTask(this, url));
        while (cursor.moveToNext()) 
            result = cursor.getString(cursor.getColumnIndex("name"));
        cursor.close();
        return result;
    }

    public void clearAll() {
        helper.runTask(false, new ClearAllTask(this));
    }

    public Cursor queryBookmarks() {
        helper.runTask(true, new QueryBookmarksTask(this));
        return cursor;
    }

    public Cursor queryHistory() {
        helper.runTask(true, new QueryHistoryTask(this));
        return cursor;
    }

    public Cursor queryTags() {
        helper.runTask(true, new QueryTagsTask(this));
        return cursor;
    }

    // Results are written here by the DbTask callbacks
    boolean success = false;
    long lastId = 0L;
    DatabaseOperations helper = null;
    Cursor cursor = null;

    private DatabaseManager(Context context) {
        this.helper = new BrowserDatabase(context);
        if (helper == null) 
            DebugLog.log("create db failed!");
    }
}
