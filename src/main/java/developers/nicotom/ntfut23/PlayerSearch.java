/*
 * Links the views of a player search layout, gives them a back-reference to this object, and fills
 * the results view from the player database when the search is shown. The constructor must run
 * before the parameter views are touched or drawn, since they read the shared filter state through
 * ps.paramsView. setVisibility(true) derives the position filter from the squad slot, runs a query
 * chosen by the retro, wishlist and tradePile flags, and loads result pages; setVisibility(false)
 * resets the results view and hides the parameter lists.
 */
package developers.nicotom.ntfut23;

import android.view.View;
import android.widget.LinearLayout;

import developers.nicotom.ntfut23.activities.WishlistAndTradePileActivity;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import developers.nicotom.ntfut23.squadviews.SquadView;

import java.util.ArrayList;
import java.util.List;

public class PlayerSearch
{
    LinearLayout searchView;
    SquadView squadView;
    ParametersView paramsView;
    ParametersListView paramsListView;
    MyPlayerSearch.MyParametersScrollView paramsScrollView;
    public ResultsView resultsView;
    /**
     * wishlist and tradePile are read by setVisibility: wishlist selects its own query, and
     * tradePile keeps the special TinyDB cards out of the owned-player results.
     */
    public boolean sbc = false, wishlist = false, tradePile = false;
    PlayerDatabase Playerdb;
    boolean retro;
    TinyDB tinyDB;
    public WishlistAndTradePileActivity.WishlistFragment wishlistFragment;
    public WishlistAndTradePileActivity.TradePileFragment tradePileFragment;

    public PlayerSearch(LinearLayout li, SquadView sv, boolean r)
    {
        searchView = li;
        squadView = sv;

        paramsView = (ParametersView) searchView.findViewById(R.id.paramsView);
        paramsView.ps = this;
        paramsView.retro = r;

        paramsListView = (ParametersListView) searchView.findViewById(R.id.paramsListView);
        paramsListView.ps = this;

        paramsScrollView = (MyPlayerSearch.MyParametersScrollView) searchView.findViewById(R.id.paramsScrollView);

        resultsView = (ResultsView) searchView.findViewById(R.id.resultsView);
        resultsView.ps = this;
        resultsView.retro = r;


        // The same flag is copied to paramsView and resultsView and chooses which player database
        // the queries use.
        if (r) Playerdb = MyApplication.getRetroPlayersDb();
        else Playerdb = MyApplication.get23PlayersDb();
        retro = r;
        tinyDB = new TinyDB(MyApplication.getContext());
    }

    public void setVisibility(boolean vis)
    {
        if (vis)
        {
            Player.setResources(resultsView);
            searchView.setVisibility(View.VISIBLE);
            if (squadView != null)
            {
                // Slots 0 to 10 are looked up in the formation's position table, so opening the
                // search from a squad slot presets that slot's position; any higher slot or no
                // squad view means any position.
                if (squadView.on1 < 11)
                    paramsView.positionOn = ListsAndArrays.chem1List[squadView.formation][squadView.on1];
                else paramsView.positionOn = "";
            }
            else paramsView.positionOn = "";

            // Both result lists are rebuilt on every show, so earlier results never carry over.
            resultsView.resultsPlayers = new ArrayList<>();
            resultsView.results = new ArrayList<>();
            resultsView.myCards = tinyDB.getMyClubPlayers();
            if (retro)
            {
                resultsView.results = Playerdb.playerDao().fullSearch(paramsView.leagueOn, paramsView.clubOn,
                        paramsView.nationOn, paramsView.positionOn);
                // Year is not part of this query, so it is filtered afterwards; with yearOn -1 the
                // predicate is false and every result is kept.
                resultsView.results.removeIf(player -> paramsView.yearOn != -1 && player.year != paramsView.yearOn);
            }
            else if (wishlist)
            {
                // The wishlist query passes league, club and nation with fixed 23 and "" as its
                // last arguments, so the position and year selections are not used.
                resultsView.results = Playerdb.playerDao().fullSearch(paramsView.leagueOn, paramsView.clubOn,
                        paramsView.nationOn, 23, "");
            }
            else
            {
                ArrayList<Integer> myClub = new TinyDB(MyApplication.getContext()).getMyClubPlayers();
                // query the owned players in chunks of 900 ids
                for (int i = 0; i < myClub.size(); i += 900)
                {
                    // With 2000 owned ids the chunks are 0 to 899, 900 to 1799 and 1800 to 1999;
                    // Math.min keeps the last sublist inside the list.
                    Integer[] cut = myClub.subList(i, Math.min(i + 900, myClub.size())).toArray(new Integer[0]);
                    List<PlayerEntity> res = Playerdb.playerDao().fullSearch(paramsView.leagueOn, paramsView.clubOn,
                            paramsView.nationOn, paramsView.positionOn, paramsView.yearOn, cut);
                    resultsView.results.addAll(res);
                }
                if (!tradePile)
                {
                    for (Integer d : tinyDB.getNTChampsCards())
                    {
                        PlayerEntity pe = Playerdb.playerDao().findByID(d);
                        // The card type is overwritten on the loaded entity before filtering, so
                        // every card added from this loop carries that type.
                        pe.cardType = "fut23 gold ntchamps";
                        // The filters are applied here by hand with the same rules as the query:
                        // "" or -1 means any, and the position is the one the user has set.
                        if (!paramsView.positionOn.equals("") && !tinyDB.getPosition(pe).equals(paramsView.positionOn))
                            continue;
                        if (pe.league != paramsView.leagueOn && paramsView.leagueOn != -1) continue;
                        if (pe.nation != paramsView.nationOn && paramsView.nationOn != -1) continue;
                        if (pe.club != paramsView.clubOn && paramsView.clubOn != -1) continue;
                        if (pe.year != paramsView.yearOn && paramsView.yearOn != -1) continue;
                        resultsView.results.add(pe);
                    }

                    for (Integer d : tinyDB.getArenaCards())
                    {
                        PlayerEntity pe = Playerdb.playerDao().findByID(d);
                        // Arena cards are adjusted by Player.setEntArenaCard before the same
                        // hand-applied filters run, so the position check sees the adjusted
                        // entity.
                        Player.setEntArenaCard(pe);
                        if (!paramsView.positionOn.equals("") && !tinyDB.getPosition(pe).equals(paramsView.positionOn))
                            continue;
                        if (pe.league != paramsView.leagueOn && paramsView.leagueOn != -1) continue;
                        if (pe.nation != paramsView.nationOn && paramsView.nationOn != -1) continue;
                        if (pe.club != paramsView.clubOn && paramsView.clubOn != -1) continue;
                        if (pe.year != paramsView.yearOn && paramsView.yearOn != -1) continue;
                        resultsView.results.add(pe);
                    }
                }
            }
            // checkResults runs before any page is loaded, and pages -2 to 2 are then loaded
            // before the single redraw.
            resultsView.checkResults();
            resultsView.loadPage(-2);
            resultsView.loadPage(-1);
            resultsView.loadPage(0);
            resultsView.loadPage(1);
            resultsView.loadPage(2);
            resultsView.invalidate();
        }
        else
        {
            // Hiding resets the scroll, page and selected player so the next show starts at page
            // 0, and cancels face loads still pending for the old players before dropping them.
            Player.removeReference(resultsView);
            resultsView.downX = 0;
            resultsView.scrollAmount = 0;
            resultsView.page = 0;
            resultsView.playerOn = -1;
            for (Player p : resultsView.resultsPlayers) if (p != null) p.cancelFaceLoad();
            resultsView.resultsPlayers = new ArrayList<>();
            paramsView.positionOpen = false;
            paramsView.leagueOpen = false;
            paramsView.clubOpen = false;
            paramsView.nationOpen = false;
            paramsScrollView.setVisibility(View.INVISIBLE);
            searchView.setVisibility(View.INVISIBLE);
        }
    }
}
