package com.example.sbrowser;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public interface DatabaseOperations {
	
	boolean insertBookmark(SQLiteDatabase db, String type, int kind, String name, String url);
	
	boolean insertRecord(SQLiteDatabase db, String type, String name, String url);
	
	Cursor queryAll(SQLiteDatabase db);
	
	boolean deleteTable(SQLiteDatabase db, String table);
	
	boolean updateRow(SQLiteDatabase db, String name, String imgId);
	
	Cursor queryByName(SQLiteDatabase db, String name);
	
	boolean insertHistory(SQLiteDatabase db, HistoryItem hi);
	
	Cursor queryByCard(SQLiteDatabase db, int cardId);
	
	boolean updateValue(SQLiteDatabase db, String name, String value);
	
	long countByCard(SQLiteDatabase db, int cardId);
	
	Cursor querySettings(SQLiteDatabase db);
	
	Cursor queryHistory(SQLiteDatabase db);
	
	void deleteById(SQLiteDatabase db, int cardId);
	
	boolean deleteByName(SQLiteDatabase db, String name);
	
	Cursor queryBookmarks(SQLiteDatabase db);
	
	boolean deleteByKey(SQLiteDatabase db, String table, String id, String url);
	
	boolean clearTable(SQLiteDatabase db, String table);
	
	void dropTables(SQLiteDatabase db);
	
	void createTables(SQLiteDatabase db);
	
	boolean updateByKey(SQLiteDatabase db, String name, String imgId);
	
	boolean insertRow(SQLiteDatabase db, String table, String type, String cardId);
	
	Cursor queryAllFolders(SQLiteDatabase db);
	
	boolean updateIds(SQLiteDatabase db, String newCardId, long[] ids, int cardId);
	
	boolean insertWithIds(SQLiteDatabase db, String newCardId, String name, String url, long day, long[] ids);

	Cursor queryWithOptions(SQLiteDatabase db, int limit, String[] associationTypes, String cursorType, String[] columns,
			String selection, String orderBy, String offset);
	
	void setCallback(boolean success, DbTask task);
}
