/*
 * Maps one row of the SbcDatabase21 table to public fields, each bound to a column by its
 * @ColumnInfo name. Boxed types let every column except ID hold NULL. The DAO's IS NOT NULL
 * filters never return such rows for that column.
 */
package developers.nicotom.ntfut23.databases;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "SbcDatabase21")
public class SbcEntity {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "ID")
    public Integer id;
    /**
     * Renaming a column or changing a field's type here changes the schema that SbcDatabase_Impl
     * creates and validates against. An existing database would then no longer match.
     */
    @ColumnInfo(name = "MasterName")
    public String masterName;
    @ColumnInfo(name = "Name")
    public String name;
    /**
     * Stored as TEXT, while findByMasterReward takes an Integer argument.
     */
    @ColumnInfo(name = "MasterReward")
    public String masterReward;
    @ColumnInfo(name = "Reward")
    public String reward;
    @ColumnInfo(name = "Chemistry")
    public Integer chemistry;
    @ColumnInfo(name = "Rating")
    public Integer rating;
    @ColumnInfo(name = "NumberOfPlayers")
    public Integer numberOfPlayers;
    @ColumnInfo(name = "Rares")
    public Integer rares;
    @ColumnInfo(name = "Leagues")
    public Integer leagues;
    @ColumnInfo(name = "Nations")
    public Integer nations;
    @ColumnInfo(name = "Clubs")
    public Integer clubs;
    @ColumnInfo(name = "FromOneLeague")
    public Integer fromOneLeague;
    @ColumnInfo(name = "FromOneNation")
    public Integer fromOneNation;
    @ColumnInfo(name = "FromOneClub")
    public Integer fromOneClub;
    @ColumnInfo(name = "SpecificLeague")
    public Integer specificLeague;
    @ColumnInfo(name = "SpecificLeagueNum")
    public Integer specificLeagueNum;
    @ColumnInfo(name = "SpecificNation")
    public Integer specificNation;
    @ColumnInfo(name = "SpecificNationNum")
    public Integer specificNationNum;
    @ColumnInfo(name = "SpecificClub")
    public Integer specificClub;
    @ColumnInfo(name = "SpecificClubNum")
    public Integer specificClubNum;
    /**
     * CardtypeOne and CardtypeTwo are TEXT columns, each paired with an INTEGER Num column.
     */
    @ColumnInfo(name = "CardtypeOne")
    public String cardtypeOne;
    @ColumnInfo(name = "CardtypeOneNum")
    public Integer cardtypeOneNum;
    @ColumnInfo(name = "CardtypeTwo")
    public String cardtypeTwo;
    @ColumnInfo(name = "CardtypeTwoNum")
    public Integer cardtypeTwoNum;
    @ColumnInfo(name = "Formation")
    public Integer formation;
    @ColumnInfo(name = "Category")
    public String category;
    /**
     * Integer column that findByRepeatable filters on with an exact match.
     */
    @ColumnInfo(name = "Repeatable")
    public Integer repeatable;
    @ColumnInfo(name = "Year1")
    public Integer year1;
    @ColumnInfo(name = "Year1Num")
    public Integer year1Num;
    @ColumnInfo(name = "Year2")
    public Integer year2;
    @ColumnInfo(name = "Year2Num")
    public Integer year2Num;
}
