/*
 * Stores one ordered list per person and community. Saving replaces the whole list, and reading
 * returns it in the saved order. Both methods close the helper before returning.
 */
package com.cydetia.view.other.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydetia.view.feed.model.TopicPreset;

import java.util.ArrayList;
import java.util.List;

/**
 * 预置主题：按人员、企业圈保存的一份，保持服务器给出的顺序
 */
public class TopicPresetDao extends SQLiteOpenHelper {

	private static final String TABLE = "topic_preset";

	public TopicPresetDao(Context context) {
		super(context, "topic_preset.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (person_id TEXT, community_id TEXT, sort INTEGER, tp_id TEXT, tp_name TEXT, code TEXT, icon TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 以 list 替换人员在企业圈的预置主题
	 */
	public void insertIntoTopicPresets(String personID, String communityID, List<TopicPreset> list) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// Deleting first, inside the same transaction, makes the save a full replace. An empty
			// list just clears the set.
			db.delete(TABLE, "person_id = ? AND community_id = ?", new String[] { personID, communityID });
			for (int i = 0; i < list.size(); i++) {
				TopicPreset tp = list.get(i);
				ContentValues values = new ContentValues();
				values.put("person_id", personID);
				values.put("community_id", communityID);
				// The list index becomes sort, so [A, B, C] is stored as 0, 1, 2 and read back in
				// that order by the sort ordering in getTopicPresets.
				values.put("sort", i);
				values.put("tp_id", tp.getTpID());
				values.put("tp_name", tp.getTpName());
				values.put("code", tp.getCode());
				values.put("icon", tp.getIcon());
				db.insert(TABLE, null, values);
			}
			// If anything in the loop throws, the transaction ends unmarked, the delete is rolled
			// back and the previous list remains.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			close();
		}
	}

	public List<TopicPreset> getTopicPresets(String personID, String communityID) {
		List<TopicPreset> list = new ArrayList<TopicPreset>();
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "tp_id", "tp_name", "code", "icon" },
				"person_id = ? AND community_id = ?", new String[] { personID, communityID }, null, null, "sort");
		// No matching rows give an empty list, never null.
		while (cursor.moveToNext()) {
			TopicPreset tp = new TopicPreset();
			tp.setTpID(cursor.getString(0));
			tp.setTpName(cursor.getString(1));
			tp.setCode(cursor.getString(2));
			tp.setIcon(cursor.getString(3));
			list.add(tp);
		}
		cursor.close();
		close();
		return list;
	}
}
