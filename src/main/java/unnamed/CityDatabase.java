/*
 * Provides one shared handle to a bundled SQLite database of provinces and cities. The first
 * getInstance call builds the instance. Its constructor computes the app's databases directory,
 * copies the raw resource there as city.3sdb if that file does not exist, and opens it; later
 * calls return the same instance. The query methods lock on one shared object and walk a cursor
 * over the province or city table. They read the code from column 1 and decode the name from a
 * GBK-encoded blob in column 2, returning CityItem lists or a single name.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.leon.cartoon.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class CityDatabase
{
    private static CityDatabase instance;
    private static Context appContext;
    /**
     * Zero-length array used only as a monitor, so the query methods run their cursor work one
     * call at a time.
     */
    private static final byte[] lock = new byte[0];
    private SQLiteDatabase database = null;
    private String databasePath;
    
    public static CityDatabase getInstance(Context context)
    {
        // The context is stored on every call, before the null check, because the private
        // constructor reads it to build the path and open the raw resource.
        CityDatabase.appContext = context;
        if (instance == null)
            instance = new CityDatabase();
        return instance;
    }
    
    private CityDatabase()
    {
        // Joins "/data", the data directory path, the package name and a databases folder; if the
        // data directory is /data and the package is a.b, this gives /data/data/a.b/databases/.
        databasePath = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + appContext.getPackageName() + "/databases/";
        openDatabase();
    }
    
    private void openDatabase()
    {
        File fDatabase = new File(databasePath);
        // The directory is created first because FileOutputStream cannot create missing parent
        // folders.
        if (!fDatabase.exists())
        {
            fDatabase.mkdirs();
        }
        fDatabase = null;
        
        fDatabase = new File(databasePath + "city.3sdb");
        // On first use, copy the bundled city database out of the raw resources
        if (!fDatabase.exists())
        {
            Log.e("cc", "file");
            InputStream istream = appContext.getResources().openRawResource(R.raw.city);
            if (istream != null)
            {
                Log.e("cc", "is null");
            }
            try
            {
                FileOutputStream fosDatabase = new FileOutputStream(databasePath + "city.3sdb");
                if (istream != null)
                {
                    Log.e("cc", "fosnull");
                }
                // Copies in 1024-byte chunks until read returns a count of zero or less, which it
                // does at the end of the stream.
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = istream.read(buffer)) > 0)
                {
                    fosDatabase.write(buffer, 0, count);
                    Log.e("cc", "while");
                    fosDatabase.flush();
                }
                fosDatabase.close();
                istream.close();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                // A partial copy is removed, so the next use copies the database again.
                fDatabase.delete();
            }
        }
        fDatabase = null;
        // Runs whether or not the copy succeeded; if the file is absent, openOrCreateDatabase
        // creates an empty database at that path.
        database = SQLiteDatabase.openOrCreateDatabase(databasePath + "city.3sdb", null);
    }
    
    /**
     * Reads the province table's rows in query order and stops at the first row whose column 1 is
     * null; a row whose blob cannot be decoded is skipped.
     */
    public ArrayList getProvinces()
    {
        ArrayList provinceList = new ArrayList();
        
        synchronized (lock)
        {
            Cursor cursor = database.query("province", null, null, null, null, null, null, null);
            // On an empty result moveToFirst leaves isAfterLast true, so the loop never runs and
            // an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast() && (cursor.getString(1) != null))
            {
                CityItem objItem = new CityItem();
                byte[] m_bytBufLandWellID = cursor.getBlob(2);
                try
                {
                    String deviceName = new String(m_bytBufLandWellID, "GBK");
                    objItem.setCode(cursor.getString(1));
                    objItem.setName(deviceName);
                    provinceList.add(objItem);
                    
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        return provinceList;
    }
    
    public ArrayList getCities(String c)
    {
        ArrayList cityList = new ArrayList();
        synchronized (lock)
        {
            // The province code is placed straight into the selection, so a code of 11 gives the
            // clause pcode=11 and only those city rows come back.
            Cursor cursor = database.query("city", null, "pcode=" + c, null, null, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast() && (cursor.getString(1) != null))
            {
                CityItem objItem = new CityItem();
                byte[] m_bytBufLandWellID = cursor.getBlob(2);
                try
                {
                    String deviceName = new String(m_bytBufLandWellID, "GBK");
                    objItem.setCode(cursor.getString(1));
                    objItem.setName(deviceName);
                    cityList.add(objItem);
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        return cityList;
    }
    
    public String getProvinceName(String pcode)
    {
        synchronized (lock)
        {
            // If several rows share the code, each pass overwrites the name, so the last row's
            // name is returned; null is returned when no row matches.
            Cursor cursor = database.query("province", null, "code=" + pcode, null, null, null, null, null);
            cursor.moveToFirst();
            String deviceName = null;
            while (!cursor.isAfterLast() && (cursor.getString(1) != null))
            {
                
                byte[] m_bytBufLandWellID = cursor.getBlob(2);
                try
                {
                    deviceName = new String(m_bytBufLandWellID, "GBK");
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
            cursor.close();
            return deviceName;
        }
    }
    
    public String getCityName(String pcode)
    {
        synchronized (lock)
        {
            // Same lookup as getProvinceName but against the city table, returning the last
            // matching name or null.
            Cursor cursor = database.query("city", null, "code=" + pcode, null, null, null, null, null);
            cursor.moveToFirst();
            String deviceName = null;
            while (!cursor.isAfterLast() && (cursor.getString(1) != null))
            {
                CityItem objItem = new CityItem();
                byte[] m_bytBufLandWellID = cursor.getBlob(2);
                try
                {
                    deviceName = new String(m_bytBufLandWellID, "GBK");
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
            cursor.close();
            return deviceName;
        }
    }
}
