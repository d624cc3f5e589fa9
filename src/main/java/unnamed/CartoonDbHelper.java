/*
 * Creates and versions a local SQLite database with three tables: two with the same wide row
 * layout, and a small table linking an id and name to a c_id. Android's helper calls onCreate the
 * first time the database is opened and onUpgrade when the stored version is below
 * DATABASE_VERSION.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class CartoonDbHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes the helper call onUpgrade, which drops all three tables, so every
	 * stored row is lost.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "mami.db";
	
	public CartoonDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order here fixes the cursor indexes used in CartoonDao.getCollects.
		db.execSQL("create table cartoon(" +
				"id integer primary key," +
				"uid VARCHAR," + 
				"name VARCHAR," + 
				"u_img_head VARCHAR," +
				"c_id VARCHAR," +
				"img VARCHAR," +
				"img_w integer," +
				"img_h integer," +
				"img_a VARCHAR," +
				"mg_a VARCHAR," +
				"mg VARCHAR," +
				"dl_url VARCHAR," +
				"time VARCHAR," +
				"commnet_count VARCHAR," +
				"dlt VARCHAR," +
				"dls VARCHAR," +
				"wu VARCHAR," + 
				"intr VARCHAR," + 
				"fs VARCHAR," + 
				"co VARCHAR," +
				"u_id VARCHAR," + 
				"u_na VARCHAR," + 
				"u_im VARCHAR," + 
				"u_vs VARCHAR," +
				"za integer)");
		
		// Same columns in the same order as cartoon, so code can read rows from either table with
		// the same cursor indexes.
		db.execSQL("create table collect(" +
				"id integer primary key," +
				"uid VARCHAR," +
				"name VARCHAR," +
				"u_img_head VARCHAR," +
				"c_id VARCHAR," +
				"img VARCHAR," +
				"img_w integer," +
				"img_h integer," +
				"img_a VARCHAR," +
				"mg_a VARCHAR," +
				"mg VARCHAR," +
				"dl_url VARCHAR," +
				"time VARCHAR," +
				"commnet_count VARCHAR," +
				"dlt VARCHAR," +
				"dls VARCHAR," +
				"wu VARCHAR," + 
				"intr VARCHAR," + 
				"fs VARCHAR," + 
				"co VARCHAR," +
				"u_id VARCHAR," + 
				"u_na VARCHAR," + 
				"u_im VARCHAR," + 
				"u_vs VARCHAR," +
				"za integer)");
		
		// There is no uniqueness rule beyond id, so one c_id can appear in many rows, each with
		// its own cc_id and name.
		db.execSQL("create table cc_fc(" +
				"id integer primary key," +
				"cc_id VARCHAR," +
				"CC_NA VARCHAR," + 
				"c_id VARCHAR)");
	}
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //升级，先删除表，再创建
    	db.execSQL("DROP TABLE IF EXISTS " + "cartoon");
    	db.execSQL("DROP TABLE IF EXISTS " + "collect");
    	db.execSQL("DROP TABLE IF EXISTS " + "cc_fc");
        //创建
        onCreate(db);
    }
}
