/*
 * Row model for the playerDatabase table. All fields are boxed or String, so any column can be
 * null, and the full constructor sets each field in column order. Identity is the id alone: equals
 * and hashCode compare only id, and equals also accepts a Player with the same id. The two static
 * comparators sort by rating in opposite directions.
 */
package developers.nicotom.ntfut23.databases;

import developers.nicotom.ntfut23.Player;

import java.util.Comparator;
import java.util.Objects;

public class PlayerEntity {

    /**
     * Primary key; equals and hashCode use nothing else.
     */
    public Integer id;
    public Integer year, league, club, nation,rating,
            rating1,rating2,rating3,rating4,rating5,rating6;

    public String fullName,shortName,cardName,position,cardType;
    public String altPosition1,altPosition2,altPosition3;

    /**
     * Leaves every field null.
     */
    public PlayerEntity(){

    }

    /**
     * Highest rating first: for ratings 85 and 90, t1 minus playerEntity is 90-85 > 0, so the 90
     * sorts ahead. Both ratings are unboxed, so a null rating throws NullPointerException.
     */
    public static Comparator<PlayerEntity> playerComparator = (playerEntity, t1) -> t1.rating - playerEntity.rating;
    /**
     * Lowest rating first, the mirror of playerComparator.
     */
    public static Comparator<PlayerEntity> playerComparatorReverse = (playerEntity, t1) -> playerEntity.rating - t1.rating;

    public PlayerEntity(Integer id, Integer year, Integer league, Integer club, Integer nation, Integer rating,
                        Integer rating1, Integer rating2, Integer rating3, Integer rating4, Integer rating5, Integer rating6,
                        String fullName, String shortName, String cardName, String position, String cardType,
                        String altPosition1, String altPosition2, String altPosition3) {
        this.id = id;
        this.year = year;
        this.league = league;
        this.club = club;
        this.nation = nation;
        this.rating = rating;
        this.rating1 = rating1;
        this.rating2 = rating2;
        this.rating3 = rating3;
        this.rating4 = rating4;
        this.rating5 = rating5;
        this.rating6 = rating6;
        this.fullName = fullName;
        this.shortName = shortName;
        this.cardName = cardName;
        this.position = position;
        this.cardType = cardType;
        this.altPosition1 = altPosition1;
        this.altPosition2 = altPosition2;
        this.altPosition3 = altPosition3;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj==null)
            return false;
        // The exact-class test means subclasses of PlayerEntity never compare equal;
        // Objects.equals also treats two null ids as equal.
        if(obj.getClass()==developers.nicotom.ntfut23.databases.PlayerEntity.class)
            return Objects.equals(((developers.nicotom.ntfut23.databases.PlayerEntity)obj).id, id);
        else if(obj.getClass()==Player.class)
            return ((Player)obj).id.equals(id);

        else return false;
    }

    /**
     * True only when both full names are non-null and equal; a null name on either side, or a null
     * p, gives false.
     */
    public boolean sameName(PlayerEntity p){
        if(fullName==null){
            return false;
        }
        if(p==null){
            return false;
        }
        else{
            return fullName.equals(p.fullName);
        }

    }

    @Override
    public int hashCode() {
        // Uses only id, matching equals for PlayerEntity; a null id hashes to 0.
        return Objects.hashCode(id);
    }
}
