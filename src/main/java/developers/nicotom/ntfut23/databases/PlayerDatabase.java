/*
 * Room database type whose only data access is playerDao; PlayerDatabase_Impl implements it.
 */
package developers.nicotom.ntfut23.databases;

import androidx.room.RoomDatabase;

public abstract class PlayerDatabase extends RoomDatabase {
    public abstract PlayerDao playerDao();
}
