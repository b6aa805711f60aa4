/*
 * Each public method opens the database, does its work and calls close() before returning, so no
 * connection is kept between calls. Rows are keyed by notification and person together. The count
 * and mark-read methods take the current person from DJCacheUtil, while the single-row lookup
 * takes the person as a parameter.
 */
package com.cydetia.view.other.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.view.main.model.NotificationBean;
import com.cydetia.view.other.cache.DJCacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知：按人员保存，带已读标记
 */
public class NotificationDao extends SQLiteOpenHelper {

	private static final String TABLE = "notification";

	public NotificationDao(Context context) {
		super(context, "notification.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The composite key lets one notification be stored once per person. It is also what makes
		// the conflict-ignore insert in saveNotifications skip rows that already exist.
		db.execSQL("CREATE TABLE " + TABLE + " (notification_id TEXT, person_id TEXT, community_id TEXT, notification_type TEXT,"
				+ " source_type TEXT, sub_source_type TEXT, notification_json TEXT, is_read INTEGER, PRIMARY KEY (notification_id, person_id))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 保存取来的通知：新的插入，已有的更新内容；已读标记只加不减，本地读过的不因服务器未读而复原
	 */
	public void saveNotifications(List<NotificationBean> list) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			for (NotificationBean nb : list) {
				ContentValues values = new ContentValues();
				values.put("notification_id", nb.getNotificationID());
				values.put("person_id", nb.getPersonID());
				values.put("is_read", 0);
				// Inserts a bare row with is_read 0 only when the key is new and leaves an
				// existing row untouched, so the UPDATE below applies in both cases.
				db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
				// MAX keeps a local read mark. Stored 1 with incoming 0 gives 1, and stored 0 with
				// incoming 1 gives 1. A fresh row holds 0, so it takes the incoming flag.
				db.execSQL("UPDATE " + TABLE + " SET community_id = ?, notification_type = ?, source_type = ?, sub_source_type = ?,"
						+ " notification_json = ?, is_read = MAX(is_read, ?) WHERE notification_id = ? AND person_id = ?",
						new Object[] { nb.getCommunityID(), nb.getNotificationType(), nb.getSourceType(), nb.getSubSourceType(),
								nb.getNotificationJson(), nb.isRead() ? 1 : 0, nb.getNotificationID(), nb.getPersonID() });
			}
			// Without this mark, endTransaction rolls back every row, so one failing item discards
			// the whole batch.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			// The finally block closes the database even when saving fails.
			close();
		}
	}

	/**
	 * 当前人员在企业圈的未读通知数
	 */
	public Integer findUnReadCount(String communityID) {
		// Counts rows with is_read 0 for the cached person in this community. The int is boxed on
		// return, so the result is never null.
		int count = (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "person_id = ? AND community_id = ? AND is_read = 0",
				new String[] { DJCacheUtil.readPersonID(), communityID });
		close();
		return count;
	}

	/**
	 * 人员在企业圈的一条通知，来源、子来源、通知类型为 null 时不作条件；没有时返回 null
	 */
	public NotificationBean findNotificationByNotificationID(String personID, String communityID, String notificationID,
			String sourceType, String subSourceType, String notificationType) {
		StringBuilder where = new StringBuilder("person_id = ? AND community_id = ? AND notification_id = ?");
		List<String> args = new ArrayList<String>();
		args.add(personID);
		args.add(communityID);
		args.add(notificationID);
		addCondition(where, args, "source_type", sourceType);
		addCondition(where, args, "sub_source_type", subSourceType);
		addCondition(where, args, "notification_type", notificationType);
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "notification_id", "person_id", "community_id",
				"notification_type", "source_type", "sub_source_type", "notification_json", "is_read" }, where.toString(),
				args.toArray(new String[0]), null, null, null);
		// Both IDs are in the condition and the table is keyed on them, so at most one row can
		// match and only the first is read.
		NotificationBean nb = null;
		if (cursor.moveToFirst()) {
			nb = new NotificationBean();
			nb.setNotificationID(cursor.getString(0));
			nb.setPersonID(cursor.getString(1));
			nb.setCommunityID(cursor.getString(2));
			nb.setNotificationType(cursor.getString(3));
			nb.setSourceType(cursor.getString(4));
			nb.setSubSourceType(cursor.getString(5));
			nb.setNotificationJson(cursor.getString(6));
			// Any stored value other than 1 reads as unread. The code here writes only 0 or 1.
			nb.setRead(cursor.getInt(7) == 1);
		}
		cursor.close();
		close();
		return nb;
	}

	/**
	 * 把当前人员在企业圈的通知标为已读：来源、子来源、通知 ID 为空时不作条件
	 */
	public void setReadBySourceType(String communityID, String sourceType, String subSourceType, String notificationID) {
		StringBuilder where = new StringBuilder("person_id = ? AND community_id = ?");
		List<String> args = new ArrayList<String>();
		args.add(DJCacheUtil.readPersonID());
		args.add(communityID);
		addCondition(where, args, "source_type", sourceType);
		addCondition(where, args, "sub_source_type", subSourceType);
		// Example: sourceType S with the other two empty gives "person_id = ? AND community_id = ?
		// AND source_type = ?" with arguments [person, community, S]. With all three empty, every
		// notification of that person in the community is marked read.
		addCondition(where, args, "notification_id", notificationID);
		ContentValues values = new ContentValues();
		values.put("is_read", 1);
		getWritableDatabase().update(TABLE, values, where.toString(), args.toArray(new String[0]));
		close();
	}

	private static void addCondition(StringBuilder where, List<String> args, String column, String value) {
		// Only the column name is put into the SQL text, and callers pass fixed names. The value
		// is bound, so args must follow the same order as the placeholders.
		if (StringUtil.isNotEmpty(value)) {
			where.append(" AND ").append(column).append(" = ?");
			args.add(value);
		}
	}
}
