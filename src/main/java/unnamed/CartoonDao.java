/*
 * Stores cartoons in SQLite: home cartoons in the "cartoon" table, collected ones in "collect",
 * and SubItem rows (id and name) in "cc_fc", matched by c_id. Every public method calls open() to
 * build a fresh CartoonDbHelper, runs one insert, delete or query, and then calls close(), so no
 * connection stays open between calls. Reads rebuild CartoonItem objects column by column and
 * attach each one's SubItem list through queryCategories. The helper and database fields are
 * replaced by each open(), which is why query() saves and restores the helper around its nested
 * reads.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class CartoonDao {


    /**
     * Static, so it serializes database work across every CartoonDao instance, not just this
     * one.
     */
    private static final byte[] lock = new byte[0];


    /**
     * Replaced on every open() call, so it only refers to this call's database between that open()
     * and the matching close().
     */
    private SQLiteDatabase database = null;
    /**
     * close() closes whatever helper is in this field at that moment, so an open() made in
     * between, like the nested one in queryCategories, changes which helper an outer close() would
     * reach.
     */
    private CartoonDbHelper helper = null;
    private Context context = null;

    public CartoonDao(Context context) {
        this.context = context;
    }

    /**
     * Maps each persisted CartoonItem field to its column; mg_a and dl_url are always written as
     * empty strings. The result is SQLiteDatabase.insert's: the new row id, or -1 when the insert
     * fails.
     */
    public long insertCartoon(CartoonItem item) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("uid", item.getUid());
        initialValues.put("name", item.getName());
        initialValues.put("u_img_head", item.getHeadImg());
        initialValues.put("c_id", item.getCartoonId());
        initialValues.put("img", item.getImageUrl());
        initialValues.put("img_w", item.getImageWidth());
        initialValues.put("img_h", item.getImageHeight());
        initialValues.put("img_a", item.getImageAlt());
        initialValues.put("mg_a", "");
        initialValues.put("mg", item.getGenre());
        initialValues.put("dl_url", "");
        initialValues.put("time", item.getTime());
        initialValues.put("commnet_count", item.getCommentCount());
        initialValues.put("dls", item.getDownloadCount());
        initialValues.put("dlt", item.getDownloadTotal());

        initialValues.put("wu", item.getSummary());
        initialValues.put("intr", item.getIntro());
        initialValues.put("fs", item.getFans());
        initialValues.put("co", item.getCompany());

        initialValues.put("u_id", item.getUploaderId());
        initialValues.put("u_na", item.getUploaderName());
        initialValues.put("u_im", item.getUploaderImage());
        initialValues.put("u_vs", item.getUploaderVs());

        initialValues.put("za", item.getRank());


        // Open, insert and close run under one lock so that another thread's open() cannot swap
        // the database field between these three steps.
        synchronized (lock) {
            this.open();
            long value = database.insert("cartoon", "id", initialValues);
            this.close();
            return value;
        }
    }

    /**
     * 获取分类
     */
    public ArrayList queryCategories(String cartoonId) {
        this.open();
        ArrayList arrayList = new ArrayList();
        Cursor mCursor;
        synchronized (lock) {
            // A null id gives the clause c_id=null, and in SQL a comparison with NULL matches no
            // row, so the returned list is empty.
            String selection = cartoonId == null ? "c_id=null" : "c_id=?";
            String[] selectionArgs = cartoonId == null ? null : new String[]{cartoonId};
            mCursor = database.query("cc_fc", null, selection, selectionArgs,
                    null, null, "id asc ", null);
            mCursor.moveToFirst();
            // Columns are read by position, 1 as the SubItem id and 2 as its name; a null in
            // column 1 stops the loop, so rows after it are left out.
            while (!mCursor.isAfterLast() && mCursor.getString(1) != null) {
                SubItem item = new SubItem();
                item.setCcId(mCursor.getString(1));
                item.setCcName(mCursor.getString(2));
                arrayList.add(item);
                mCursor.moveToNext();
            }
            mCursor.close();
        }
        this.close();
        return arrayList;
    }

    /**
     * Builds a new CartoonDbHelper on each call and stores it with its writable database in the
     * fields; every open() needs a matching close().
     */
    public void open() {
        synchronized (lock) {
            helper = new CartoonDbHelper(context);
            database = helper.getWritableDatabase();
        }
    }

    /**
     * Same column mapping as insertCartoon but into the "collect" table; returns the new row id,
     * or -1 on failure.
     */
    public long insertCollect(CartoonItem item) {

        ContentValues initialValues = new ContentValues();
        initialValues.put("uid", item.getUid());
        initialValues.put("name", item.getName());
        initialValues.put("u_img_head", item.getHeadImg());
        initialValues.put("c_id", item.getCartoonId());
        initialValues.put("img", item.getImageUrl());
        initialValues.put("img_w", item.getImageWidth());
        initialValues.put("img_h", item.getImageHeight());
        initialValues.put("img_a", item.getImageAlt());
        initialValues.put("mg_a", "");
        initialValues.put("mg", item.getGenre());
        initialValues.put("dl_url", "");
        initialValues.put("time", item.getTime());
        initialValues.put("commnet_count", item.getCommentCount());
        initialValues.put("dls", item.getDownloadCount());
        initialValues.put("dlt", item.getDownloadTotal());

        initialValues.put("wu", item.getSummary());
        initialValues.put("intr", item.getIntro());
        initialValues.put("fs", item.getFans());
        initialValues.put("co", item.getCompany());

        initialValues.put("u_id", item.getUploaderId());
        initialValues.put("u_na", item.getUploaderName());
        initialValues.put("u_im", item.getUploaderImage());
        initialValues.put("u_vs", item.getUploaderVs());

        initialValues.put("za", item.getRank());
        synchronized (lock) {
            this.open();
            long value = database.insert("collect", "id", initialValues);
            this.close();
            return value;
        }
    }

    /**
     * Removes every collect row with this c_id and returns true when at least one went, e.g. two
     * rows for one id give true, no rows give false.
     */
    public Boolean deleteCollect(String cid) {
        this.open();
        // As in queryCategories, a null cid matches no row, so nothing is deleted and the result
        // is false.
        String selection = cid == null ? "c_id=null" : "c_id=?";
        String[] selectionArgs = cid == null ? null : new String[]{cid};
        Boolean value = database.delete("collect", selection, selectionArgs) > 0;
        this.close();
        return value;
    }

    public void close() {
        synchronized (lock) {
            helper.close();
        }
    }

    /**
     * 查询全部收藏
     */
    public ArrayList getCollects() {
        // Highest id first, the reverse of the order getCartoons uses.
        return query("collect", "id desc ");
    }

    /**
     * The cached home cartoons, in the order they were stored.
     */
    public ArrayList getCartoons() {
        return query("cartoon", "id asc ");
    }

    /**
     * Shared reader for both cartoon tables: one CartoonItem per row, with every column read by
     * position, so the table's column order must match these indices; positions 0, 9 and 11 are
     * not read. An empty table gives an empty list.
     */
    private ArrayList query(String table, String order) {
        this.open();
        // queryCategories below opens and closes helpers of its own, so this one is kept here.
        CartoonDbHelper queryHelper = helper;
        ArrayList arrayList = new ArrayList();
        Cursor mCursor;
        synchronized (lock) {
            mCursor = database.query(table, null, null, null, null, null,
                    order, null);
            mCursor.moveToFirst();
            // A null in column 1 ends the loop, so any rows after such a row are not returned.
            while (!mCursor.isAfterLast() && mCursor.getString(1) != null) {
                CartoonItem item = new CartoonItem();
                item.setUid(mCursor.getString(1));
                item.setName(mCursor.getString(2));
                item.setHeadImg(mCursor.getString(3));
                String cid = mCursor.getString(4);
                item.setCartoonId(cid);
                item.setImageUrl(mCursor.getString(5));
                item.setImageWidth(mCursor.getInt(6));
                item.setImageHeight(mCursor.getInt(7));
                item.setImageAlt(mCursor.getString(8));
                item.setGenre(mCursor.getString(10));
                item.setTime(mCursor.getString(12));
                item.setCommentCount(mCursor.getString(13));
                item.setDownloadTotal(mCursor.getString(14));
                item.setDownloadCount(mCursor.getString(15));
                item.setSummary(mCursor.getString(16));
                item.setIntro(mCursor.getString(17));
                item.setFans(mCursor.getString(18));
                item.setCompany(mCursor.getString(19));
                item.setUploaderId(mCursor.getString(20));
                item.setUploaderName(mCursor.getString(21));
                item.setUploaderImage(mCursor.getString(22));
                item.setUploaderVs(mCursor.getString(23));
                item.setRank(mCursor.getInt(24));
                // Nested call opens and then closes a helper of its own while this cursor is
                // still in use; it reenters the same lock, which Java allows.
                item.setItems(queryCategories(cid));
                arrayList.add(item);
                mCursor.moveToNext();
            }
            mCursor.close();
            // Puts back the helper opened at the start, because each nested queryCategories left
            // its own, already closed, helper in the field; without this the final close() would
            // not close the helper this call opened.
            helper = queryHelper;
        }
        this.close();
        return arrayList;
    }

    /**
     * Empties the table; returns true when any row was deleted and false when it was already
     * empty.
     */
    public Boolean deleteAllCartoons() {
        this.open();
        Boolean value = database.delete("cartoon", null, null) > 0;
        this.close();
        return value;
    }

    /**
     * Same as deleteAllCartoons but for the "collect" table.
     */
    public Boolean deleteAllCollects() {
        this.open();
        Boolean value = database.delete("collect", null, null) > 0;
        this.close();
        return value;
    }
}
