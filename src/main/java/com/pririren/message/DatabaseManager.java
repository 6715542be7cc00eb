/*
 * Stores received messages in a single SQLite table. Each call opens the database, runs one
 * statement and closes it again, and getListMsg rebuilds MessageInfo objects newest first.
 */
package com.pririren.message;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pririren.message.contact.MessageInfo;

import java.util.Vector;

public class DatabaseManager extends SQLiteOpenHelper {
	private final static String TAG = "DatabaseManager";
	/**
	 * Raising VERSION triggers onUpgrade, which drops the table, so every stored message is lost
	 * on a schema change.
	 */
	private final static int VERSION = 3;
	private final static String TBL_MSG = "message";
	private final static String NAME = "ZM.db";

	private void sysout(Object s) {
	}

	public DatabaseManager(Context ctx) {
		super(ctx, NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The column order id, content, datetime, imgUrl is what getListMsg reads by index 0 to 3.
		db.execSQL("CREATE TABLE " + TBL_MSG + " (" + "id integer primary key autoincrement, "
				+ "content varchar(300)," + "datetime varchar(15),"
				+ "imgUrl varchar(300)" + ")");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TBL_MSG);
		onCreate(db);
	}

	/**
	 * 增加消息
	 * 
	 * @param msg
	 */
	public void saveMessage(MessageInfo msg) {
		SQLiteDatabase db = getWritableDatabase();
		// Bound parameters keep quotes in message text from breaking the SQL, and id is left to
		// autoincrement.
		db.execSQL("insert into " + TBL_MSG + "(content, datetime, imgUrl) values(?,?,?)",
				new Object[] { msg.getContent(), msg.getDatetime(), msg.getImgUrl() });
		db.close();
	}

	/**
	 * 删除消息
	 * 
	 * @param id
	 */
	public void delete(int id) {
		SQLiteDatabase db = getReadableDatabase();
		db.execSQL("delete from " + TBL_MSG + " where id=?", new Integer[] { id });
		db.close();
	}

	/**
	 * 删除所有消息
	 */
	public void deleteAll() {
		SQLiteDatabase db = getReadableDatabase();
		db.execSQL("delete from " + TBL_MSG);
		db.close();
	}

	/**
	 * 获取消息列表
	 * 
	 * @return 按 id 倒序排列的消息
	 */
	public Vector<MessageInfo> getListMsg() {
		Vector<MessageInfo> vect = new Vector<MessageInfo>(3);

		SQLiteDatabase db = getReadableDatabase();
		// Autoincrement ids grow with each insert, so descending id puts the latest saved message
		// first; an empty table gives an empty vector.
		Cursor cursor = db.rawQuery("select * from " + TBL_MSG + " order by id desc", null);
		while (cursor.moveToNext()) {
			MessageInfo msg = new MessageInfo();
			// The integer id is passed on as text through String.valueOf, so 7 becomes "7".
			msg.setId(String.valueOf(cursor.getInt(0)));
			msg.setContent(cursor.getString(1));
			msg.setDatetime(cursor.getString(2));
			msg.setImgUrl(cursor.getString(3));
			vect.add(msg);
		}
		cursor.close();
		db.close();

		return vect;
	}
}
