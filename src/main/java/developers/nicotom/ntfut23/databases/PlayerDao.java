/*
 * Declares the player queries that PlayerDatabase hands out through playerDao, with PlayerDao_Impl
 * as the implementation. Several names are overloaded (getAll, draftSelection23, fullSearch,
 * fullAltSearch), so callers choose the query by the types and number of arguments they pass.
 * Rating pairs appear as rating1 and rating2 parameters across the draft, pack and search methods.
 */
package developers.nicotom.ntfut23.databases;

import java.util.List;

public interface PlayerDao {

    /**
     * Takes any number of entities in one call.
     */
    void insertPlayers(PlayerEntity... playerEntities);



    List<PlayerEntity>getAll();

    List<PlayerEntity>getAllbyYear(int year);

    List<PlayerEntity> getAll(int year);


    List<PlayerEntity>draftSelectionRetro(int rating1,int rating2,String [] positions);

    List<PlayerEntity>draftSelectionFreeRetro(int rating1,int rating2);



    /**
     * The two draftSelection23 overloads differ only in taking one position or an array of
     * positions.
     */
    List<PlayerEntity>draftSelection23(int rating1,int rating2,String position1,boolean allowCommon);
    List<PlayerEntity>draftSelection23(int rating1,int rating2,String [] position2,boolean allowCommon);
    List<PlayerEntity>draftSelectionFree23(int rating1, int rating2,boolean allowCommon);



    List<PlayerEntity>packPlayerSpecific(int rating1, int rating2,String[] leagueArray);

    List<PlayerEntity>packPlayerCommonRetro(int[] leagues1);

    List<PlayerEntity>packPlayerCommon();





    List<PlayerEntity>packPlayerRare(int rating1,int rating2);
    List<PlayerEntity>packPlayerRareRetro(int rating1,int rating2,int[] leagues);



    List<PlayerEntity> findByName(String name);

    List<PlayerEntity> findEuroCardsByNation(int yr);

    /**
     * The World Cup page passes a nation id here as the single argument.
     */
    List<PlayerEntity> findWCCardsByNation(int yr);

    /**
     * Returns one entity rather than a list, unlike findByName.
     */
    PlayerEntity findByLongName(String name);

    List<PlayerEntity> findByClub(int club, int size);

    List<PlayerEntity> findByCardType(String cardType);

    PlayerEntity findByID(int id);

    /**
     * Same name as getAll() and getAll(int year), but takes an array of ids.
     */
    List<PlayerEntity> getAll(int[] ids);

    List<PlayerEntity> fullSearch(int rating1,int rating2,int year,int league,String position);

    List<PlayerEntity> fullSearch(int rating1,int rating2,int year,String position);

    List<PlayerEntity> fullSearch(int rating1,int rating2,int year,String[] positions);

    List<PlayerEntity> fullAltSearch(int rating1, int rating2, int year, String positions);

    List<PlayerEntity> fullSearch(int rating1, int rating2, int year, String positions, int league1);

    List<PlayerEntity> fullAltSearch(int rating1, int rating2, int year, String positions, int league1);

    /**
     * This overload and the one at 372 also take clubs as boxed Integer values.
     */
    List<PlayerEntity> fullSearch(int rating1, int rating2, int year, int league, String position, Integer[] clubs);

    List<PlayerEntity> fullSearch(int rating1,int rating2,int year,String[] positions,String cardTypes);

    List<PlayerEntity> fullSearch(int rating1,int rating2,int year,String position,int league1,Integer[] clubs);

    List<Integer> dummyQuery();

    List<Integer> getAllClubs();

    List<Integer> getAllLeagues();

    List<Integer> getAllNations();

    List<Integer> getAllLeagues(int year);

    List<Integer> getAllClubsbyLeague(int lg);

    List<Integer> getAllClubsbyLeague(int lg,int year);

    List<PlayerEntity> getAllPlayersByLeague(int league,int year);

    int getSize();
}
