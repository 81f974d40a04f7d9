/*
 * Stores bookmarks in one SQLite table of id, surah text and ayat text through SQLiteOpenHelper,
 * which creates the table on first open and, when the version rises, drops and recreates it,
 * losing stored rows. Callers add, read, update, list, count and delete rows. Most methods get a
 * database handle per call. Ids are assigned by SQLite because inserts leave the primary key out.
 */
package graffiti.quran.lite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper
{
    // All Static variables
    //Database Version
    private static final int DATABASE_VERSION = 1;

    //Database Name
    private static final String DATABASE_NAME = "BookmarkDB";

    //Table Name
    private static final String TABLE_BOOKMARK = "bookmarks";

    //bookmarks table column names
    private static final String KEY_ID = "id";
    private static final String KEY_SURAH_NO_NAME = "surah_no_name";
    private static final String KEY_AYAT_NO_TEXT = "ayat_no_text";

    //Creating Bookmarks Table
    private static final String CREATE_BOOKMARK_TABLE = "CREATE TABLE " + TABLE_BOOKMARK +
            "("
            + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_SURAH_NO_NAME + " TEXT,"
            + KEY_AYAT_NO_TEXT + " TEXT"
            + ")";


    public DatabaseHandler(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        //Creating Bookmarks Table
        db.execSQL(CREATE_BOOKMARK_TABLE);
    }

    /**
     * Runs when DATABASE_VERSION is raised above the stored version; every existing bookmark is
     * discarded, not carried over.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        //dropping older table if it exists
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARK);
        //creating new table
        onCreate(db);
    }

    //Adding new bookmark
    void addBookmark(Bookmarks bookmarks)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // The id field of the passed object is not used here; SQLite assigns the new row's id.
        values.put(KEY_SURAH_NO_NAME,bookmarks.getSurah_No_Name());
        values.put(KEY_AYAT_NO_TEXT,bookmarks.getAyat_No_Text());

        //Inserting ROW
        db.insert(TABLE_BOOKMARK, null, values);
        db.close(); //Closing database connection
    }

    //getting a bookmark
    Bookmarks getBookmarks(int id)
    {
        SQLiteDatabase db = this.getReadableDatabase();

        // Selects by primary key with a bound argument, so at most one row comes back.
        Cursor cursor = db.query(TABLE_BOOKMARK, new String[] { KEY_ID,
                        KEY_SURAH_NO_NAME, KEY_AYAT_NO_TEXT }, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // Columns are read by position in the order requested above. A row with the given id must
        // exist; otherwise the cursor has no current row and these reads throw.
        Bookmarks bookmarks = new Bookmarks(cursor.getInt(0),cursor.getString(1),cursor.getString(2));
        cursor.close();

        return bookmarks;
    }

    //getting all bookmarks
    public ArrayList<Bookmarks> getAllBookmarks() {
        ArrayList<Bookmarks> bookmarkList = new ArrayList<Bookmarks>();
        //Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_BOOKMARK;

        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns columns in table order (id, surah, ayat), which the index-based reads
        // below depend on.
        Cursor cursor = db.rawQuery(selectQuery, null);

        //looping through all rows and adding to list
        if (cursor.moveToFirst())
        {
            do
            {
                Bookmarks bookmarks = new Bookmarks();
                bookmarks.setID(cursor.getInt(0));
                bookmarks.setSurah_No_Name(cursor.getString(1));
                bookmarks.setAyat_No_Text(cursor.getString(2));

                //Adding bookmarks to list
                bookmarkList.add(bookmarks);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        //return bookmark list
        return bookmarkList;
    }

    //updating a single bookmark
    public int updateBookmark(Bookmarks bookmarks)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_SURAH_NO_NAME, bookmarks.getSurah_No_Name());
        values.put(KEY_AYAT_NO_TEXT, bookmarks.getAyat_No_Text());

        //updating row
        return db.update(TABLE_BOOKMARK, values, KEY_ID + " = ?",
                new String[] { String.valueOf(bookmarks.getID()) });
    }

    //Deleting a single bookmark
    public void deleteBookmark(String id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        // The argument is matched against the ayat text column, so every bookmark whose ayat text
        // equals it is removed at once, duplicates included.
        db.delete(TABLE_BOOKMARK, KEY_AYAT_NO_TEXT + " = ?",
                new String[] { String.valueOf(id) });
        db.close();
    }

    //Delete all bookmarks
    public void deleteAllBookmarks()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BOOKMARK , null, null);
    }

    //Getting bookmarks count
    public int getBookmarkCount()
    {
        // The count is the size of a full-table cursor, so it equals the number of stored
        // bookmarks, 0 when empty.
        String countQuery = "SELECT  * FROM " + TABLE_BOOKMARK;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        //return count
        return count;

    }
}
