/*
 * Declares the Room database that holds SbcEntity rows at schema version 57 and exposes the DAO
 * that queries them.
 */
package developers.nicotom.ntfut23.databases;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {SbcEntity.class}, version = 57, exportSchema = true)
public abstract class SbcDatabase extends RoomDatabase {

    public abstract SbcDao sbcDao();

    public static int version = 211;
}
