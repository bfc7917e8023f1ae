/*
 * Declares the Room queries over the SbcDatabase21 table: one returns every row, one looks up a
 * single row by primary key, and the rest filter by equality on one column. Each filter also
 * requires that column to be non-null, so a null argument matches no row.
 */
package developers.nicotom.ntfut23.databases;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SbcDao {


    //select statements
    @Query("SELECT * FROM SbcDatabase21")
    List<SbcEntity> getAll();

    /**
     * Example: findByCategory(null) gives an empty list, because Category = NULL is never true in
     * SQL.
     */
    @Query("SELECT * FROM SbcDatabase21 WHERE Category IS NOT NULL AND Category = :category")
    List<SbcEntity> findByCategory(String category);

    /**
     * Returns the one row with this primary key, or null when no row has that ID.
     */
    @Query("SELECT * FROM SbcDatabase21 WHERE ID IS NOT NULL AND ID = :id")
    SbcEntity findByID(final int id);

    @Query("SELECT * FROM SbcDatabase21 WHERE Name IS NOT NULL AND Name = :name")
    List<SbcEntity> findByName(String name);

    @Query("SELECT * FROM SbcDatabase21 WHERE MasterName IS NOT NULL AND MasterName = :masterName")
    List<SbcEntity> findByMasterName(String masterName);

    @Query("SELECT * FROM SbcDatabase21 WHERE Reward IS NOT NULL AND Reward = :reward")
    List<SbcEntity> findByReward(String reward);

    @Query("SELECT * FROM SbcDatabase21 WHERE MasterReward IS NOT NULL AND MasterReward = :masterReward")
    List<SbcEntity> findByMasterReward(Integer masterReward);

    @Query("SELECT * FROM SbcDatabase21 WHERE Repeatable IS NOT NULL AND Repeatable = :repeatable")
    List<SbcEntity> findByRepeatable(Integer repeatable);
}
