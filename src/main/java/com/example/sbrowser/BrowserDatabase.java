/*
 * Keeps the browser's bookmarks, history, settings, downloads and home-page shortcuts in one
 * SQLite file through SQLiteOpenHelper. On first open it creates five tables and seeds default
 * rows. Every data method takes an already opened SQLiteDatabase, such as the one runTask hands to
 * a DbTask inside a single transaction. Insert, update and delete helpers turn the returned row id
 * or affected-row count into a boolean and log the outcome. Clearing bookmarks or history drops
 * and recreates that table, and a schema version increase rebuilds every table from scratch.
 */
package com.example.sbrowser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.text.format.Time;

import java.io.ByteArrayOutputStream;

public class BrowserDatabase extends SQLiteOpenHelper implements DatabaseOperations
{
	/**
	 * Days in each month, starting with January; February is fixed at 28, so leap years are not
	 * reflected.
	 */
	public static final int[] daysPerMonth = {31,28,31,30,31,30,31,31,30,31,30,31};
	private static String defaultText = "";
	/**
	 * Schema version handed to SQLiteOpenHelper; raising it makes onUpgrade drop and rebuild every
	 * table, which discards stored data.
	 */
	private static int dbVersion = 1;
	
	/*构造函数，创建数据库*/
	public BrowserDatabase(Context context)
	{
		// Opens or creates Browser.db with the default cursor factory; SQLiteOpenHelper does not
		// touch the file, or run onCreate, until a database is first requested.
		super(context,"Browser.db",null,dbVersion);
	}

	/*查询全体收藏项，结果按照id排序*/
	@Override
	public Cursor queryBookmarks(SQLiteDatabase db)
	{
		// Aliases id as _id because Android's CursorAdapter requires a column of that name; rows
		// come back in id order, which with autoincrement is insertion order.
		return db.query("favorite", new String[]{"id as _id","type","imgId","name","url"},null,null,null,null,"id");
	}

	/*根据选项查询*/
	@Override
	public Cursor queryWithOptions(SQLiteDatabase db, int table, String[] columns,
			String selection, String[] selectionArgs, String groupBy, String having, String orderBy)
	{
		// Table codes are 1 favorite, 2 history, 3 config, 4 downloads and 5 headpage; any other
		// code returns null, so callers must check. countRows numbers the tables differently and
		// has no config entry.
		if(table == 1)
		{
			return db.query("favorite", columns, selection, selectionArgs, groupBy, having, orderBy);
		}
		else if(table == 2)
		{
			return db.query("history", columns, selection, selectionArgs, groupBy, having, orderBy);
		}
		else if(table == 3)
		{
			return db.query("config", columns, selection, selectionArgs, groupBy, having, orderBy);
		}
		else if(table == 4)
		{
			return db.query("downloads", columns, selection, selectionArgs, groupBy, having, orderBy);
		}
		else if(table == 5)
		{
			return db.query("headpage", columns, selection, selectionArgs, groupBy, having, orderBy);
		}
		
		return null;
	}

	/*根据筛选条件，删除记录*/
	@Override
	public void deleteHistoryByDay(SQLiteDatabase db, int remainDay)
	{
		// Each case compares the stored day text with a date('now', ...) string (YYYY-MM-DD, UTC).
		// -1 removes rows equal to yesterday and 0 rows equal to today, while 3 and 7 remove rows
		// later than that many days ago; on the 10th, code 7 removes days after the 3rd. Any other
		// value deletes nothing but still logs.
		switch(remainDay)
        {
        case -1:
		{
			db.delete("history", "day like date('now','-1 day')", null);
		}
        	break;
        	
        case 7:
        {
        	db.delete("history", "day>date('now','-7 day')", null);
        }
        	break;
        	
        case 3:
        {
        	db.delete("history", "day>date('now','-3 day')", null);
        }
        	break;
        	
        case 0:
        {
        	db.delete("history", "day like date('now')", null);
        }
        	break;
        	
        default:
        	break;	
        }
		
		DebugLog.log("clear history ok!");
	}

	/*执行数据库操作*/
	@Override
	public void runTask(boolean readOnly, DbTask task)
	{
		SQLiteDatabase db = null;
		// Either getReadableDatabase or getWritableDatabase creates or upgrades the file on first
		// use; the readable call normally returns the same writable handle.
		if(readOnly)
		{
			db = this.getReadableDatabase();
		}
		else
		{
			db = this.getWritableDatabase();
		}
		
		// The task runs inside one transaction, and setTransactionSuccessful before endTransaction
		// commits its changes; a null task still opens and commits an empty transaction.
		db.beginTransaction();
		if(task != null)
		{
			task.execute(db);
		}
		
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/*插入一条历史记录*/
	@Override
	public boolean insertHistory(SQLiteDatabase db, HistoryItem curItem)
	{
		// Copies every field of the item into a new history row and leaves id to autoincrement.
		String seq = curItem.getName();
        String content = curItem.getUrl();
        
        ContentValues cv = new ContentValues();
        cv.put("cardId", curItem.getCardId());
        cv.put("imgId", curItem.getImgId());
        
        cv.put("name", seq);
        cv.put("url", content);
        
        cv.put("day",curItem.getDay());
        cv.put("time", curItem.getTime());
        
        // Only items with imgId 2 carry a bitmap, stored as PNG bytes in the img blob; PNG is
        // lossless, so the quality of 100 has no effect. Other items leave img NULL, which the
        // schema allows.
        if(curItem.getImgId() == 2)
        {
        	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        curItem.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);
	        cv.put("img", baos.toByteArray());
        }
        
		// insert returns the new row id, or -1 when the insert fails, for example on a NOT NULL
		// violation such as a null name or url.
		long row = db.insert("history", null, cv);
		boolean flag = false;
		if(row != -1)
		{
			flag = true;
			DebugLog.log("Insert history record ok!\nHistory record name:" + seq + "\nHistory record url:" + content);
		}
		else
		{
			DebugLog.log("Insert history record failed!\nHistory record name:" + seq + "\nHistory record url:" + content);
		}
		
		return flag;
	}

	/*删除指定URL的下载记录*/
	@Override
	public boolean deleteDownload(SQLiteDatabase db, String url)
	{
		// delete returns the number of rows removed, so every record with this url is removed;
		// false means none matched.
		long row = db.delete("downloads", "url=?", new String[]{url});
		
		if(row == 0)
		{
			return false;
		}
		
		return true;
	}

	/*插入一条收藏记录*/
	@Override
	public boolean insertBookmark(SQLiteDatabase db, String type, int imgId, String name,
			String url)
	{
		// There is no duplicate check: inserting the same name and url twice gives two rows, so
		// hasBookmark can be checked first, as onCreate does.
		ContentValues cv = new ContentValues();
        cv.put("type", type);
        cv.put("imgId", imgId);
        cv.put("name", name);
        cv.put("url", url);
        
		long row = db.insert("favorite", null, cv);
		boolean flag = false;
		if(row != -1)
		{
			flag = true;
			DebugLog.log("insert favorite ok!\nfavorite Record:type:" + type + "\nfavorite name:" + name + "\nurl:" + url);
		}
		else
		{
			DebugLog.log("insert favorite failed!\nfavorite Record:type:" + type + "\nfavorite name:" + name + "\nurl:" + url);
		}
		
		return flag;
	}

	/*删除指定名称和URL的收藏*/
	@Override
	public boolean deleteBookmark(SQLiteDatabase db, String oldName, String url)
	{
		// Matches on name and url only, so bookmarks of every type with that pair are removed.
		long row = db.delete("favorite", "name=? and url=?", new String[]{oldName,url});
		
		if(row == 0)
		{
			return false;
		}
		
		return true;
	}
	
	/*删除指定收藏类型、名称和URL的收藏项*/
	@Override
	public boolean deleteBookmark(SQLiteDatabase db, String type, String oldName, String url)
	{
		// Narrower than the overload above: the type must match as well, so an equal name and url
		// stored under a different type is kept.
		long row = db.delete("favorite", "type=? and name=? and url=?", new String[]{type, oldName,url});
		
		if(row == 0)
		{
			return false;
		}
		
		return true;
	}

	/*插入一条下载记录*/
	@Override
	public boolean insertDownload(SQLiteDatabase db, String name,
			String url,String date,long totalSize,long[] downloadSize)
	{
		/******************************************************
        //填写下载记录的名字和URL
		******************************************************/
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("url", url);
        
        // The key is written totalSize here but totalsize in the schema and in queryDownloads;
        // SQLite matches column names case-insensitively, so both refer to one column.
        cv.put("totalSize", totalSize);
        long total = 0;
        // Entry i goes to column downloadsize(i+1), so the array holds at most ten parts, one for
        // each of downloadsize1 to downloadsize10. Columns past its length keep their default of
        // 0, and an empty array leaves the NOT NULL downloadsize1 unset, so the insert fails.
        for(int i = 0,index = 1; i < downloadSize.length; i++,index++)
        {
        	cv.put(String.format("downloadsize%d", index), downloadSize[i]);
        	total += downloadSize[i];
        }
        cv.put("date", date);
        // The state is 2 when the parts add up to totalSize and 0 otherwise: with totalSize 1000,
        // parts {400, 600} give state 2 and {400, 300} give state 0.
        if(total != totalSize)
        {
        	cv.put("state", 0);
        }
        else
        {
        	cv.put("state", 2);
        }
        
		long row = db.insert("downloads", null, cv);
		boolean flag = false;
		if(row != -1)
		{
			flag = true;
			DebugLog.log("Insert download record ok!\ndownload record name:"+name);
		}
		else
		{
			DebugLog.log("Insert download record failed!\ndownload record name:"+name);
		}
		
		return flag;
	}
	
	/*更新下载记录的已下载大小和状态*/
	@Override
	public boolean updateDownload(SQLiteDatabase db, String url, long[] downloadSize,int state)
	{
		/******************************************************
		//修改数据库记录
		******************************************************/
        boolean flag = true;
       
        ContentValues values = new ContentValues();
        // Only the columns for the given parts are rewritten; with a 3-element array,
        // downloadsize4 and later keep their stored values. The caller's state replaces whatever
        // insertDownload derived.
        for(int i = 0,index = 1; i < downloadSize.length; i++,index++)
        {
        	values.put(String.format("downloadsize%d", index), downloadSize[i]);
        }
        values.put("state", state);
        // Every row with this url is updated; zero matches makes the method return false.
        long rows = db.update("downloads", values, "url=?", new String[]{url});
        
        if(rows != 0)
        {
        	DebugLog.log("modify download record ok!\ndownload record name:"+url);
        	
        }
        else
        {
        	flag = false;
        	DebugLog.log("modify download record failed!\ndownload record name:"+url);
        }
        return flag;
	}
	
	/*根据天数范围查询历史记录*/
	@Override
	public Cursor queryHistoryByDay(SQLiteDatabase db, int day)
	{
		Cursor cursor = null;
        String[] columns = new String[] { "id as _id","cardId","day",
        									"imgId","img","name","url","time"};
        Time curTime = new Time();
        curTime.setToNow();
        // Uses the same day codes and date comparisons as deleteHistoryByDay, so a code lists
        // exactly the rows that the same code would delete; any other code returns a null cursor.
        switch(day)
        {
        case 0:
        	cursor = db.rawQuery("SELECT * FROM history WHERE day like date('now')",null);
        	break;
        	
        case -1:
        	cursor = db.rawQuery("SELECT * FROM history WHERE day like date('now','-1 day')",null);
        	break;
        	
        case 3:
        	cursor = db.rawQuery("SELECT * FROM history WHERE day>date('now','-3 day')",null);
        	break;
        	
        case 7:
        	cursor = db.rawQuery("SELECT * FROM history WHERE day>date('now','-7 day')",null);
        	break;
        	
        default:
        	break;
        }
		
		return cursor;
	}

	
	/*清空收藏表并重建*/
	@Override
	public void clearBookmarks(SQLiteDatabase db)
	{
		/*创建favorite表*/
		db.execSQL("DROP TABLE IF EXISTS favorite");
		// The schema must stay in step with the favorite definition in onCreate; unlike onCreate,
		// nothing re-adds the two seeded folder rows, so the table ends up empty.
		String CREATE_BROWSER_FAVORITE_TABLE="CREATE TABLE IF NOT EXISTS [favorite] ("
                +"[id] INTEGER PRIMARY KEY autoincrement,"
                +"[type] TEXT NOT NULL,"
                +"[imgId] INTEGER NOT NULL,"
                +"[name] TEXT NOT NULL,"
                +"[url] TEXT NOT NULL)";
		db.execSQL(CREATE_BROWSER_FAVORITE_TABLE);
		
		DebugLog.log("clear favorite ok!");
	}
	

	/*根据快捷页面的标签，删除标签对应的快捷页面表项*/
	@Override
	public boolean deleteHomeEntry(SQLiteDatabase db, String recordId)
	{
		boolean flag = false;
		// recordId is text and several rows may share a value; all of them are deleted.
		long row = db.delete("headpage", "recordId=?", new String[]{recordId});

		if(row != 0)
        {
			DebugLog.log("delete headpage ok! id:"+recordId);
        	flag = true;
        }
        
        else
        {
        	DebugLog.log("delete headpage failed! id:"+recordId);
        }
		
		return flag;
	}
	
	/*根据收藏的标题和URL，查询收藏是否存在*/
	@Override
	public boolean hasBookmark(SQLiteDatabase db, String name, String url)
	{
		// Requires an exact, case-sensitive match on both name and url; only the count is kept,
		// and the cursor is closed before returning.
		Cursor cursor = db.query("favorite", null, "name=? and url=?", new String[]{name,url}, null, null, null);
		int nCount = cursor.getCount();
		cursor.close();
		
		if (nCount > 0)
		{
			return true;
		}
		
		return false;
	}

	/*修改一条收藏记录*/
	@Override
	public boolean updateBookmark(SQLiteDatabase db, String type, String name, String url)
	{
		boolean flag = false;
		ContentValues values = new ContentValues();

        values.put("type", type);
		values.put("name", name);
		values.put("url", url);
		// The WHERE clause uses the same name and url that are written, so only rows already
		// holding that pair change and, in effect, only their type is replaced.
		long rows = db.update("favorite", values, "name=? and url=?", new String[]{name,url});
		if(rows != 0)
        {
        	flag = true;
        	DebugLog.log("modify favorite ok!\nfavorite Record:type:"+type+"\nname:"+name+"\nurl:"+url);
        }

        else
        {
        	DebugLog.log("modify favorite failed!\nfavorite Record:type:"+type+"\nname:"+name+"\nurl:"+url);
        }

		return flag;
	}

	/*按照TABLE的类型，查询对应的表项个数*/
	@Override
	public long countRows(SQLiteDatabase db, int type)
	{
		// The codes here are 1 favorite, 2 history, 3 downloads and 4 headpage, whereas
		// queryWithOptions uses 3 for config; any other code runs no query and returns 0.
		Cursor cursor = null;
		long count = 0;
		
		/*favorite表*/
		if(type == 1)
		{
			cursor = db.rawQuery("SELECT COUNT(*) FROM favorite", null);
			if(cursor != null)
			{
				// COUNT(*) always yields exactly one row, so reading column 0 of the first row
				// gives the count, which is 0 for an empty table.
				cursor.moveToFirst();  
				count = cursor.getLong(0);
			}
		}
		
		/*history表*/
		else if(type == 2)
		{
			cursor = db.rawQuery("SELECT COUNT(*) FROM history", null);
			if(cursor != null)
			{
				cursor.moveToFirst();  
				count = cursor.getLong(0);
			}
		}
		
		/*downloads表*/
		else if(type == 3)
		{
			cursor = db.rawQuery("SELECT COUNT(*) FROM downloads", null);
			if(cursor != null)
			{
				cursor.moveToFirst();  
				count = cursor.getLong(0);
			}
		}
		
		/*headpage表*/
		else if (type == 4)
		{
			cursor = db.rawQuery("SELECT COUNT(*) FROM headpage", null);
			if(cursor != null)
			{
				cursor.moveToFirst();  
				count = cursor.getLong(0);
			}
		}
		if(cursor != null)
			cursor.close();
		return count;
		
	}

	/*删除表，并重建表*/
	@Override
	public void clearHistory(SQLiteDatabase db)
	{
		// Dropping and recreating removes every history row at once, unlike deleteHistoryByDay;
		// the schema here must match the one in onCreate.
		db.execSQL("DROP TABLE IF EXISTS history");
		String CREATE_BROWSER_HISTORY_TABLE="CREATE TABLE IF NOT EXISTS [history] ("
                  +"[id] INTEGER PRIMARY KEY autoincrement,"
                  +"[cardId] INTEGER NOT NULL,"
                  +"[day] DATE NOT NULL,"
                  +"[imgId] INTEGER NOT NULL,"
                  +"[img] BLOB,"
                  +"[name] TEXT NOT NULL,"
                  +"[time] TIMESTAMP,"
                  +"[url] TEXT NOT NULL)";
        db.execSQL(CREATE_BROWSER_HISTORY_TABLE);
        
        DebugLog.log("clear history ok!");
	}

	/*根据网址查询快捷页面的记录*/
	@Override
	public boolean hasHomeEntry(SQLiteDatabase db, String url)
	{
		/***********************************************************************************
         * 查询该记录是否已经在数据库中出现过
         ************************************************************************************/
		Cursor cursor = db.query("headpage", null, "url=?", new String[] {url}, null,null, null);
        // Matches on url alone, whatever the recordId or name.
        int nCount = cursor.getCount();
        cursor.close();
        boolean flag = false;
        if (nCount > 0)
        {
        	flag = true;
        }
        
        return flag;
	}

	/*根据键更新设置信息项*/
	@Override
	public boolean updateConfig(SQLiteDatabase db, String name, String value)
	{
		boolean flag = true;
        //先更新数据库中某一项的值
        ContentValues values = new ContentValues();
        values.put("value", value);
        // Updates by setting name only; a name with no row is not added and the method returns
        // false, so new keys need insertConfig.
        long rows = db.update("config", values, "name=?", new String[]{name});
        if(rows != 0)
        {
        	DebugLog.log("modify config record ok!\nconfig record name:"+name+"\nconfig record value:"+value);
        }
        else
        {
        	flag = false;
        	DebugLog.log("modify config record failed!\nconfig record name:"+name+"\nconfig record value:"+value);
        }
        
        return flag;
	}

	/*插入一条快捷页面记录*/
	@Override
	public boolean insertHomeEntry(SQLiteDatabase db, String name, String recordId, String url)
	{
		boolean flag = false;
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("recordId", recordId);
        cv.put("url", url);
		// No check on url or recordId, so repeated calls add duplicate shortcuts; hasHomeEntry can
		// be called first.
		long row = db.insert("headpage", null, cv);
		if(row != -1)
        {
        	DebugLog.log("insert headpage ok!\nname:"+name+"\nurl:"+url);
        	flag = true;
        }
        else
        {
        	DebugLog.log("insert headpage failed!\nname:"+name+"\nurl:"+url);
        }
		return flag;
	}

	/*查询历史记录*/
	@Override
	public Cursor queryHistory(SQLiteDatabase db)
	{
		// Returns every column with id aliased to _id, oldest entry first.
		return db.query("history", new String[]{"id as _id","cardId","day",
				"imgId","img","name","url","time"} ,null,null,null,null,"id");
	}
	
	/*在快捷页面表项中，根据快捷页的类型标签，查询相应的表项*/
	@Override
	public Cursor queryHomeEntry(SQLiteDatabase db, String recordId)
	{
		// Filters by recordId; the seeded shortcuts use "1" to "6".
		return db.query("headpage", new String[]{"id as _id","recordId","name","url"}, "recordId=?", new String[]{recordId}, null, null, "id");
	}

	/*在设置表项中插入一条信息项*/
	public boolean insertConfig(SQLiteDatabase db, String name, String value)
	{
		// name has no uniqueness constraint, so a second insert for the same name adds another row
		// rather than replacing the value.
		ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("value", value);
		long row = db.insert("config", null, cv);
		boolean flag = false;
		if(row != -1)
		{
			flag = true;
			DebugLog.log("Insert config record ok!\nconfig record name:"+name+"\nconfig record value:"+value);
		}
		else
		{
			DebugLog.log("Insert config record failed!\nconfig record name:"+name+"\nconfig record value:"+value);
		}
		
		return flag;
	}

	/*查询全体设置表的信息*/
	@Override
	public Cursor querySettings(SQLiteDatabase db)
	{
		// Values come back as text, so switches stored as "0" or "1" must be parsed by the reader.
		return db.query("config", new String[]{"id as _id","name","value"}, null,null,null,null,"id");
	}
	/*查询下载列表*/
	@Override
	public Cursor queryDownloads(SQLiteDatabase db)
	{
        // All ten part columns are requested whatever number a download used; unused ones read 0
        // from the column default.
        String[] columns = new String[] { "id as _id","name","totalsize","state",
                        					"downloadsize1","downloadsize2",
                        					"downloadsize3","downloadsize4",
                        					"downloadsize5","downloadsize6",
                        					"downloadsize7","downloadsize8",
                        					"downloadsize9","downloadsize10",
                        					"date","url"};
        return db.query("downloads", columns,null,null,null,null,"id");
	}

	
	/*查询快捷页面的项*/
	@Override
	public Cursor queryHomeEntries(SQLiteDatabase db)
	{
		    return db.query("headpage", new String[]{"id as _id","recordId","name","url"} ,null,null,null,null,"id");
	}


	/*创建数据库表*/
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// SQLiteOpenHelper runs this inside a transaction when Browser.db has no tables yet;
		// onUpgrade also calls it after dropping every table.
		String CREATE_BROWSER_FAVORITE_TABLE="CREATE TABLE IF NOT EXISTS [favorite] ("
				  +"[id] INTEGER PRIMARY KEY autoincrement,"
				  +"[type] TEXT NOT NULL,"
				  +"[imgId] INTEGER NOT NULL,"
				  +"[name] TEXT NOT NULL,"
				  +"[url] TEXT NOT NULL)";
		
		String CREATE_BROWSER_HISTORY_TABLE="CREATE TABLE IF NOT EXISTS [history] ("
                  +"[id] INTEGER PRIMARY KEY autoincrement,"
                  +"[cardId] INTEGER NOT NULL,"
                  +"[day] DATE NOT NULL,"
                  +"[imgId] INTEGER NOT NULL,"
                  +"[img] BLOB,"
                  +"[name] TEXT NOT NULL,"
                  +"[time] TIMESTAMP,"
                  +"[url] TEXT NOT NULL)";
		
		String CREATE_BROWSER_CONF_TABLE="CREATE TABLE IF NOT EXISTS [config] ("
	              +"[id] INTEGER PRIMARY KEY autoincrement,"
	              +"[name] TEXT NOT NULL,"
	              +"[value] TEXT NOT NULL)";
		
		// Only downloadsize1 is required; the other nine default to 0, which insertDownload relies
		// on for downloads with fewer parts.
		String CREATE_BROWSER_DOWNLOADS_TABLE="CREATE TABLE IF NOT EXISTS [downloads] ("
                  +"[id] INTEGER PRIMARY KEY autoincrement,"
                  +"[name] TEXT NOT NULL,"
                  +"[totalsize] DOUBLE NOT NULL,"
                  +"[state] INTEGER NOT NULL,"
                  +"[downloadsize1] LONG NOT NULL,"
                  +"[downloadsize2] LONG DEFAULT '0',"
                  +"[downloadsize3] LONG DEFAULT '0',"
                  +"[downloadsize4] LONG DEFAULT '0',"
                  +"[downloadsize5] LONG DEFAULT '0',"
                  +"[downloadsize6] LONG DEFAULT '0',"
                  +"[downloadsize7] LONG DEFAULT '0',"
                  +"[downloadsize8] LONG DEFAULT '0',"
                  +"[downloadsize9] LONG DEFAULT '0',"
                  +"[downloadsize10] LONG DEFAULT '0',"
                  +"[date] TEXT NOT NULL,"
                  +"[url] TEXT NOT NULL)";
		
		String CREATE_BROWSER_HEADPAGE_TABLE="CREATE TABLE IF NOT EXISTS [headpage] ("
                  +"[id] INTEGER PRIMARY KEY autoincrement,"
                  + "[recordId]TEXT NOT NULL,"
                  +"[name] TEXT NOT NULL,"
                  +"[url] TEXT NOT NULL)";
		
		// The tables are created before the seeding below, which writes into favorite, config and
		// headpage.
		db.execSQL(CREATE_BROWSER_FAVORITE_TABLE);
		db.execSQL(CREATE_BROWSER_HISTORY_TABLE);
		db.execSQL(CREATE_BROWSER_CONF_TABLE);
		db.execSQL(CREATE_BROWSER_DOWNLOADS_TABLE);
		db.execSQL(CREATE_BROWSER_HEADPAGE_TABLE);
		
		
		// On a freshly created table both checks find nothing, so both folder rows are inserted;
		// the second row's type is the first row's name.
		if(hasBookmark(db,"root","") == false)
		{
			insertBookmark(db,"root",1,"书签栏","");
		}
		if(hasBookmark(db,"未整理的书签","") == false)
		{
			insertBookmark(db,"书签栏",0,"未整理的书签","");
		}
		
		/*无图模式*/
		insertConfig(db,"noImageMode","0");
		/*无痕模式*/
		insertConfig(db,"noTracesMode","0");
		/*支持缩放*/
		insertConfig(db,"supportZoom","1");
		/*支持缓存*/
		insertConfig(db,"supportCache","1");
		/*支持脚本*/
		insertConfig(db,"supportJavaScript","1");
		/*弹窗拦截*/
		insertConfig(db,"popupIntercept","1");
		/*网页字体大小*/
		insertConfig(db,"FontSizeId","1");
		/*搜索引擎类型*/
		insertConfig(db,"searchEngineTypesId","0");
		
		/*自动登录*/
		insertConfig(db,"autoLogin","1");
		
		/*退出时清除缓存*/
		insertConfig(db,"exitClarCache","1");
		
		/*退出时清除历史*/
		insertConfig(db,"exitClearHistory","0");
		
		/*积分*/
		insertConfig(db,"integral","0");
		
		/*屏幕显示模式*/
		insertConfig(db,"screenMode","0");
		
		// 初始化快捷入口
        insertHomeEntry(db,"百度", "1","http://m.baidu.com/?from=PARTNER_ID");
        // Together with the row above, this seeds the shortcuts with recordIds "1" to "6" in
        // order; queryHomeEntry and deleteHomeEntry use those ids as keys.
        insertHomeEntry(db,"百度百科",  "2", "http://baike.baidu.com");
        insertHomeEntry(db,"上网导航",  "3","http://m.hao123.com/");
        insertHomeEntry(db,"优酷",  "4", "http://www.youku.com");
        insertHomeEntry(db,"新浪",  "5", "http://sina.cn/");
        insertHomeEntry(db,"动漫之家",  "6", "http://m.dmzj.com/latest.html");
		
	}

	/**
	 * A version increase drops all five tables, plus a cookies table that onCreate never makes,
	 * and rebuilds them, so every bookmark, history entry, setting and download is lost.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		db.execSQL("DROP TABLE IF EXISTS favorite");
		db.execSQL("DROP TABLE IF EXISTS history");
		db.execSQL("DROP TABLE IF EXISTS config");
		db.execSQL("DROP TABLE IF EXISTS downloads");
		db.execSQL("DROP TABLE IF EXISTS headpage");
		db.execSQL("DROP TABLE IF EXISTS cookies");
		onCreate(db);
	}
	
	
}
