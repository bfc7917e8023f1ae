/*
 * Keeps the game's player state in the app's default SharedPreferences and offers game-level
 * operations on it: club players, saved and active squads, packs, coins and points, transfer,
 * selling and sold lists, cup, arena and champions progress, and timers for daily packs, spins,
 * tokens and ad-free time. Every game method goes through the generic put and get helpers at the
 * end. Those helpers store numbers and booleans natively, lists as one string joined with a fixed
 * separator, and objects and list elements as Gson JSON. Most game methods read a whole list or
 * object, change it in memory and write it back under the same key. A few methods also save or
 * delete PNG files.
 */
package developers.nicotom.ntfut23.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.Timestamp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.OnlineDraftObject;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.SeasonObject;
import developers.nicotom.ntfut23.activities.DraftArenaMenuActivity.ArenaRewardsView;
import developers.nicotom.ntfut23.activities.MySquadsActivity.SquadObject;
import developers.nicotom.ntfut23.activities.TransferListActivity;
import developers.nicotom.ntfut23.activities.TransferListActivity.TransferItem;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import developers.nicotom.ntfut23.firebase.FirebaseBid;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TinyDB {
    /**
     * Public, so callers can reach the store directly; every helper below reads and writes through
     * it.
     */
    public SharedPreferences preferences;
    /**
     * Folder under external storage that setupFullPath builds paths in; putImage sets it before
     * each save, so it is null until the first putImage.
     */
    private String DEFAULT_APP_IMAGEDATA_DIRECTORY;
    /**
     * Full path of the last image putImage tried to save, returned by getSavedImagePath; empty
     * until then.
     */
    private String lastImagePath = "";

    /**
     * Uses the default preferences file of the app, so any TinyDB built from any context of the
     * same app sees the same data.
     */
    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }
    /**
     * Reads false until ratedApp has stored true.
     */
    public boolean hasRated() {
        return getBoolean("hasRated");
    }
    public void ratedApp()
    {
        putBoolean("hasRated", true);
    }

    public int getNewUserValue()
    {
        return getInt("newUserValue");
    }

    /**
     * Counts menu visits; the count starts at 0 because getInt gives 0 for a missing key.
     */
    public void visitedMenu() {

        putInt("newUserValue", getNewUserValue()+1);
    }
    /**
     * Returns the stored record text, or "0-0-0" until putRecord has stored one.
     */
    public String getRecord()
    {
        return preferences.getString("totalRecord", "0-0-0");
    }
    public Integer getBadgeInt()
    {
        return getInt("myBadgeInt");
    }
    public String getClubName()
    {
        return getString("myClubName");
    }

    public int getFormation()
    {
        return getInt("myFormation");
    }

    /**
     * Club player ids as an int list; empty until putPlayer adds one.
     */
    public ArrayList<Integer> getMyClubPlayers()
    {
        return getListInt("myClubPlayers");
    }

    public boolean NTChampsAvailable() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int mins = cal.get(Calendar.MINUTE);
        int seconds = cal.get(Calendar.SECOND);
        // Both bounds are hours turned into seconds since midnight, so a bound of 18 becomes
        // 64800. The window is inclusive: with an end of 20 the check passes at 20:00:00 exactly
        // and fails one second later. If the start is after the end, both tests can never hold
        // together, so the method returns false all day.
        int startBound = ListsAndArrays.NTChampsStartTime * 60 * 60;
        int endBound = ListsAndArrays.NTChampsEndTime * 60 * 60;
        int total = (hour*60*60) + (mins*60) + seconds;
        if (total >= startBound && total <= endBound) {
            return true;
        }
        return false;
    }
    public boolean newChemSystem()
    {
        return getBoolean("newChem");
    }

    public void setChemSystem(boolean New) {
        putBoolean("newChem", New);
    }

    public boolean getSquadLandscape() {
        return getBoolean("squadLandscape");
    }

    public boolean getMenuLandscape()
    {
        return getBoolean("menuLandscape");
    }

    /**
     * The key is "cups_" plus the cup id, and putCupCompleted raises the same counter from 0.
     */
    public int getCupsCompleted(int id)
    {
        return getInt("cups_"+id);
    }
    public void putCupCompleted(int id)
    {
        int n = getCupsCompleted(id);
        putInt("cups_"+id, n+1);
    }

    public int getCupRound(int id)
    {
        return getInt("round_"+id);
    }
    public void putCupRound(int id, int n)
    {
        putInt("round_"+id, n);
    }

    public void putSquadLandscape(boolean boo)
    {
        putBoolean("squadLandscape", boo);
    }

    public void putMenuLandscape(boolean boo)
    {
        putBoolean("menuLandscape", boo);
    }

    /**
     * Stores four squads for a cup under the keys id_0 to id_3 as int lists. Passing null removes
     * all four keys, so getCupSquads returns null again. A non-null array needs at least four
     * rows.
     */
    public void putCupSquads(int id, int[][] squads) {
        if (squads == null) {
            for (int i = 0; i < 4; i++) {
                remove(id+"_"+i);
            }
            return;
        }
        for (int i = 0; i < 4; i++) {
            ArrayList<Integer> stages = new ArrayList<>();
            for (int squad : squads[i]) {
                stages.add(squad);
            }
            putListInt(id+"_"+i, stages);
        }
    }

    public int[][] getCupSquads(int id) {
        int[][] squads = new int[4][11];
        for (int i = 0; i < 4; i++) {
            int[] squad = new int[11];
            ArrayList<Integer> stages = getListInt(id+"_"+i);
            // If any of the four stored lists is empty, because it was never stored or was
            // cleared, the whole result is null even when earlier rows were read. Each stored list
            // needs at least 11 entries; entries past the eleventh are ignored.
            if (stages.size() == 0) {
                return null;
            }
            for (int j = 0; j < 11; j++) {
                squad[j] = stages.get(j);
            }
            squads[i] = squad;
        }
        return squads;
    }


    public ArrayList<Integer> getNTChampsCards()
    {
        // Creates the key with an empty list on first use, so preferences.contains reports it from
        // then on.
        if (!preferences.contains("NTChampsCards")) {
            putListInt("NTChampsCards", new ArrayList<>());
        }
        return getListInt("NTChampsCards");
    }

    public int getNTChampsWins() {
        return getInt("getNTchampsWins");
    }

    public void addNTChampsWin()
    {
        // The first win after a reset schedules the next reset; later wins only increment the
        // count.
        if (getNTChampsWins() == 0) {
            setChampsResetTime();
        }
        putInt("getNTchampsWins", getNTChampsWins()+1);
    }

    public void resetChampsWins()
    {
        long now = System.currentTimeMillis();
        // A missing reset time reads as 0, so the first call ever always zeroes the wins and
        // schedules a reset.
        long reset = getLong("champsResetTime", 0);
        if (now >= reset) {
            putNTChampsWins(0);
            setChampsResetTime();
        }
    }

    /**
     * Schedules 16:00:00 tomorrow in the device's time zone. A call at 15:00 and a call at 17:00
     * on the same day give the same instant. Milliseconds are not set, so the current millisecond
     * carries over into the stored time.
     */
    public void setChampsResetTime()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 16);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DATE, 1);
        long time = calendar.getTimeInMillis();
        putLong("champsResetTime", time);
    }

    public void putNTChampsWins(int n) {
        putInt("getNTchampsWins", n);
    }

    public void claimDailyRewards() {
        int day = getDailyRewardsDayOn()+1;
        // Cycles the day index through 0 to 6: from 6 the next value is 0, not 7.
        if (day > 6) {
            day = 0;
        }
        putInt("dailyRewardDayOn", day);
    }
    public int getDailyRewardsDayOn()
    {
        return getInt("dailyRewardDayOn");
    }
    public boolean getRewardsReady()
    {
        return getBoolean("rewardsReady");
    }
    public void rewardsReady()
    {
        putBoolean("rewardsReady", true);
    }
    public void rewardsClaimed()
    {
        putBoolean("rewardsReady", false);
    }
    /**
     * Returns true only for the first call on each calendar day. It compares today's dd-MMM-yyyy
     * text, in the default locale and time zone, with the stored text, then stores today's. The
     * stored text is empty before any call, so the very first call returns true.
     */
    public boolean newDay()
    {
        Date dateNow = Calendar.getInstance().getTime();
        Date date = new Date();
        System.out.println("DATE IS " + date.toString());
        String formatted = new SimpleDateFormat("dd-MMM-yyyy").format(dateNow);
        if (getString("date").equals(formatted)) {
            return false;
        }
        putString("date", formatted);
        return true;
    }
    public void addNTChampsCard(int id)
    {
        ArrayList<Integer> l = getNTChampsCards();
        // Keeps the list free of duplicates; the list is written back either way.
        if (!l.contains(id)) {
            l.add(id);
        }
        putListInt("NTChampsCards", l);
    }
    public void removeNTChampsCards(int id)
    {
        // Clears champions slots holding this id from every saved squad and from the active squad.
        // Slots with the same id but another card type stay. Nothing changes if the id is not in
        // the list.
        ArrayList<Integer> l = getNTChampsCards();
        if (l.contains(id)) {
            l.remove((Integer)id);
            putListInt("NTChampsCards", l);
            int squadListSize = getSquadList().size();
            for (int j = 0; j < squadListSize; j++) {
                SquadObject squad = (SquadObject) getSquad(j);
                // Each saved squad must hold at least 23 slots, or the get throws.
                for (int i = 0; i < 23; i++) {
                    Object obj = squad.players.get(i);
                    // Turning the slot into JSON and reading it back as PlayerEntity gives a
                    // PlayerEntity whatever form the slot was loaded in. An empty slot becomes
                    // null and is skipped.
                    String json = new Gson().toJson(obj);
                    PlayerEntity pe = new Gson().fromJson(json, new TypeToken<PlayerEntity>() {
                    }.getType());
                    if (pe != null) {
                        if (pe.id.equals(id) && pe.cardType.contains("ntchamps")) {
                            squad.players.set(i, null);
                        }
                    }
                }
                // Writes each squad back under its own key, so squad indices do not change.
                putObject("squad"+j, squad);
            }
            // getActiveSquad gives null for empty slots, which keeps empty positions in place
            // while the 23-slot list is rebuilt.
            ArrayList<PlayerEntity> activeSquad = getActiveSquad();
            ArrayList<Object> newSquad = new ArrayList<>();
            for (int i = 0; i < 23; i++) {
                if (activeSquad.get(i) == null) {
                    newSquad.add(null);
                } else {
                    if (activeSquad.get(i).id.equals(id) && activeSquad.get(i).cardType.contains("ntchamps")) {
                        newSquad.add(null);
                        System.out.println("REMOVED " + activeSquad.get(i).cardName);
                    } else {
                        newSquad.add(activeSquad.get(i));
                    }
                }
            }
            putActiveSquad(newSquad);
        }
    }
    public int getSquadPuzzleHighScore()
    {
        return getInt("squadPuzzleHighScore");
    }

    public void putSquadPuzzleHighScore(int n)
    {
        putInt("squadPuzzleHighScore", n);
    }

    public int getSquadPuzzleHighLevel()
    {
        return getInt("squadPuzzleHighLevel");
    }

    public void putSquadPuzzleHighLevel(int n)
    {
        putInt("squadPuzzleHighLevel", n);
    }

    public ArrayList<String> getPacks()
    {
        return getListString("myPacks");
    }

    public ArrayList<Integer> getSavedImages()
    {
        return getListInt("imagesSaved");
    }
    public void putSavedImage(int n)
    {
        // Appends without a duplicate check, so a number can appear twice; removeSavedImage then
        // removes only its first occurrence.
        ArrayList<Integer> images = getListInt("imagesSaved");
        images.add(n);
        putListInt("imagesSaved", images);
    }

    public void removeSavedImage(int n)
    {
        ArrayList<Integer> images = getListInt("imagesSaved");
        if (images.contains(n)) {
            // Deletes the cached file player_n.png in the app's internal files directory before
            // forgetting the number. Nothing happens if the number was never recorded.
            File file = new File(MyApplication.getContext().getFilesDir(), "player_" + n + ".png");
            file.delete();
            images.remove((Integer) n);
            putListInt("imagesSaved", images);
        }
    }

    public ArrayList<Integer> getSavedBadges()
    {
        return getListInt("badgesSaved");
    }
    public void putSavedBadge(int n)
    {
        ArrayList<Integer> badges = getListInt("badgesSaved");
        badges.add(n);
        putListInt("badgesSaved", badges);
    }

    public ArrayList<Integer> getSavedLeagues()
    {
        return getListInt("leaguesSaved");
    }

    public void putSavedLeague(int n)
    {
        ArrayList<Integer> leagues = getListInt("leaguesSaved");
        leagues.add(n);
        putListInt("leaguesSaved", leagues);
    }

    public SeasonObject getSeason()
    {
        String data = getString("currentSeason");
        Gson gson = new Gson();
        // Gson returns null for the empty text stored under a missing key, so this throws
        // NullPointerException until putSeason has run; callers must catch it.
        SeasonObject season = gson.fromJson(data, SeasonObject.class);
        if (season == null)
            throw new NullPointerException();
        return season;
    }

    public void putPlayer(PlayerEntity p)
    {
        // Adds the card's id to the club only once; a null card or an id already there changes
        // nothing.
        if (p == null) {
            return;
        }
        ArrayList<Integer> players = getMyClubPlayers();
        if (players.contains(p.id)) {
            return;
        }
        players.add(p.id);
        putListInt("myClubPlayers", players);
    }

    public HashMap<Integer, Integer> getPlayerPositions()
    {
        String data = getString("playerPositions");
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<Integer, Integer>>(){}.getType();
        // Maps a player id to a chosen position index. A missing value parses to null and is
        // replaced by a new empty map, so callers can add to it.
        HashMap<Integer, Integer> positionChanges = gson.fromJson(data, type);
        if (positionChanges == null) {
            positionChanges = new HashMap<Integer, Integer>();
        }
        return positionChanges;
    }

    public void setPosition(int id, int position)
    {
        // Rewrites the whole map on each call. Storing 0 leaves an entry that getPosition treats
        // as the primary position.
        HashMap<Integer, Integer> positionChanges = getPlayerPositions();
        positionChanges.put(id, position);
        putHashMap("playerPositions", positionChanges);
    }

    public String getPosition(Player p)
    {
        HashMap<Integer, Integer> positionChanges = getPlayerPositions();
        if (!positionChanges.containsKey(p.id)) {
            return p.position;
        }
        // Index 1 to 3 picks the matching alternate position if the player has one. Index 0, any
        // other index, or a null alternate falls back to the primary position. For example, index
        // 2 with altPosition2 null returns position.
        int n = positionChanges.get(p.id);
        if (n == 1 && p.altPosition1 != null) {
            return p.altPosition1;
        } else if (n == 2 && p.altPosition2 != null) {
            return p.altPosition2;
        } else if (n == 3 && p.altPosition3 != null) {
            return p.altPosition3;
        }
        return p.position;
    }

    public String getPosition(PlayerEntity p)
    {
        // Follows the same rules as the Player overload, applied to a stored PlayerEntity.
        HashMap<Integer, Integer> positionChanges = getPlayerPositions();
        if (!positionChanges.containsKey(p.id)) {
            return p.position;
        }
        int n = positionChanges.get(p.id);
        if (n == 1 && p.altPosition1 != null) {
            return p.altPosition1;
        } else if (n == 2 && p.altPosition2 != null) {
            return p.altPosition2;
        } else if (n == 3 && p.altPosition3 != null) {
            return p.altPosition3;
        }
        return p.position;
    }


    public void putSBCCompleted(int n)
    {
        // The key is the bare number as text, so these flags share one key space with every other
        // preference. Removal stores false instead of deleting the key.
        putBoolean(String.valueOf(n), true);
    }

    public boolean getSBCCompleted(int n)
    {
        return getBoolean(String.valueOf(n));
    }

    public void removeSBCCompleted(int n)
    {
        putBoolean(String.valueOf(n), false);
    }

    public void putDraftChallengeCompleted(int n)
    {
        // Counts completions per challenge under draftChallenge_n, starting from 0.
        putInt("draftChallenge_"+n, getDraftChallengeNumber(n)+1);
    }

    public int getDraftChallengeNumber(int n)
    {
        return getInt("draftChallenge_"+n);
    }

    public boolean checkSeasonsAchievement(String[] a)
    {
        // Index 6 holds the target match count and index 0 the key of the claimed flag, so the
        // array needs at least seven entries. An empty target means false. With a[6] = "50", 60
        // matches played and the flag unset, the method returns true; once the flag is stored true
        // it returns false. A target that is not a number throws NumberFormatException.
        if (a[6].equals("")) {
            return false;
        }
        int reachedNum = Integer.parseInt(a[6]);
        int num = getMatchesPlayed();
        if (num >= reachedNum && !getBoolean(a[0])) {
            return true;
        }
        return false;
    }


    /**
     * Works like putPlayer(PlayerEntity) but takes the id directly and has no null check.
     */
    public void putPlayer(int id)
    {
        ArrayList<Integer> players = getMyClubPlayers();
        if (players.contains(id)) {
            return;
        }
        players.add(id);
        putListInt("myClubPlayers", players);
    }
    public void removePlayer(Integer id)
    {
        // Removes a club player and resets their position choice to 0, then clears their slots in
        // every saved squad and the active squad. Champions and arena cards with the same id stay;
        // removeNTChampsCards and removeArenaCards handle those.
        ArrayList<Integer> players = getMyClubPlayers();
        if (players.contains(id)) {
            // The parameter is an Integer, so this removes by value, not by index.
            players.remove(id);
            setPosition(id, 0);
            int squadListSize = getSquadList().size();
            for (int j = 0; j < squadListSize; j++) {
                SquadObject squad = (SquadObject) getSquad(j);
                for (int i = 0; i < 23; i++) {
                    Object obj = squad.players.get(i);
                    String json = new Gson().toJson(obj);
                    PlayerEntity pe = new Gson().fromJson(json, new TypeToken<PlayerEntity>() {
                    }.getType());
                    if (pe != null) {
                        if (pe.id.equals(id) && !pe.cardType.contains("ntchamps") && !pe.cardType.contains("arena")) {
                            squad.players.set(i, null);
                        }
                    }
                }
                putObject("squad"+j, squad);
            }
            ArrayList<PlayerEntity> activeSquad = getActiveSquad();
            ArrayList<Object> newSquad = new ArrayList<>();
            for (int i = 0; i < 23; i++) {
                if (activeSquad.get(i) == null) {
                    newSquad.add(null);
                } else {
                    if (activeSquad.get(i).id.equals(id) && !activeSquad.get(i).cardType.contains("ntchamps") && !activeSquad.get(i).cardType.contains("arena")) {
                        newSquad.add(null);
                    } else {
                        newSquad.add(activeSquad.get(i));
                    }
                }
            }
            putActiveSquad(newSquad);
        }

        // Also runs when the id was absent, writing the unchanged list back.
        putListInt("myClubPlayers", players);
    }

    public void addBoosts(int num)
    {
        // Adds num to the count, which starts from 0; a negative num lowers it.
        putInt("boosts", getInt("boosts") + num);
    }
    public int getBoosts()
    {
        return getInt("boosts");
    }
    public boolean unlimitedBoosts()
    {
        return getBoolean("unlimitedboosts");
    }
    public void giveUnlimitedBoosts(boolean boo)
    {
        putBoolean("unlimitedboosts", boo);
    }
    public void putPack(String pack)
    {
        ArrayList<String> packs = getListString("myPacks");
        // New packs go to the front, so index 0 is always the newest.
        packs.add(0, pack);
        putListString("myPacks", packs);
    }
    public void removePack(int n)
    {
        ArrayList<String> packs = getListString("myPacks");
        // An index at or past the end changes nothing.
        if (packs.size() > n) {
            packs.remove(n);
            putListString("myPacks", packs);
        }
    }
    public void removePack(String pack)
    {
        ArrayList<String> packs = getListString("myPacks");
        for (String unopened : packs) {
            if (pack.equals(unopened)) {
                // Only the first equal pack is removed. The break right after is needed:
                // continuing a for-each over an ArrayList after removing from it throws
                // ConcurrentModificationException.
                packs.remove(unopened);
                putListString("myPacks", packs);
                break;
            }
        }
    }
    public ArrayList<Integer> getTradeWishlist() {
        return getListInt("tradeWishlist");
    }
    public void addToTradeWishlist(int id)
    {
        ArrayList<Integer> wishList = getTradeWishlist();
        // Inserts new ids at the front and skips ids already listed.
        if (!wishList.contains(id)) {
            wishList.add(0, id);
        }
        putListInt("tradeWishlist", wishList);
    }
    public void removeFromTradeWishlist(int id)
    {
        ArrayList<Integer> wishList = getTradeWishlist();
        if (wishList.contains(id)) {
            wishList.remove((Integer) id);
        }
        putListInt("tradeWishlist", wishList);
    }
    public ArrayList<Object> getTransferList()
    {
        // Each stored JSON element is read back as a TransferItem; the list is typed Object, so
        // callers cast.
        return getListObject("transferList", TransferItem.class);
    }
    public void addToTransferList(int id, int listPrice, boolean remove)
    {
        // With remove set, the player first leaves the club and every squad through removePlayer;
        // the new listing then goes to the front.
        if (remove) {
            removePlayer(id);
        }
        ArrayList<Object> transferList = getTransferList();
        TransferListActivity.TransferItem newItem = new TransferItem(id, listPrice);
        transferList.add(0, newItem);
        putListObject("transferList", transferList);
    }
    public boolean removeFromTransferList(TransferItem item)
    {
        ArrayList<Object> transferList = getTransferList();
        for (int i = 0; i < transferList.size(); i++) {
            TransferItem t = (TransferItem) transferList.get(i);
            // Matches on both stamp and id, so one of several listings of the same player can be
            // removed. Returns whether a match was found.
            if (item.stamp == t.stamp && item.id == t.id) {
                transferList.remove(i);
                putListObject("transferList", transferList);
                return true;
            }
        }
        return false;
    }

    public boolean removeFromTransferList(int id)
    {
        ArrayList<Object> transferList = getTransferList();
        for (int i = 0; i < transferList.size(); i++) {
            // Removes only the first listing with this id and reports whether there was one.
            if (id == ((TransferItem)transferList.get(i)).id) {
                transferList.remove(i);
                putListObject("transferList", transferList);
                return true;
            }
        }
        return false;
    }

    public boolean removeFromSoldList(TransferItem item)
    {
        ArrayList<Object> transferList = getSoldList();
        for (int i = 0; i < transferList.size(); i++) {
            TransferItem t = (TransferItem) transferList.get(i);
            // Sold entries match on price and id; the first match is removed.
            if (item.price == t.price && item.id == t.id) {
                transferList.remove(i);
                putListObject("soldList", transferList);
                return true;
            }
        }
        return false;
    }
    public ArrayList<Object> getSoldList()
    {
        return getListObject("soldList", TransferItem.class);
    }
    public void addToSellingList(FirebaseBid bid)
    {
        ArrayList<Object> sellingList = getSellingList();
        // Appends at the end, unlike the transfer list, which inserts at the front.
        sellingList.add(bid);
        putListObject("sellingList", sellingList);
    }
    public ArrayList<Object> getSellingList()
    {
        return getListObject("sellingList", FirebaseBid.class);
    }

    public boolean removeFromSellingList(FirebaseBid b)
    {
        ArrayList<Object> sellinglist = getSellingList();
        for (Object obj : sellinglist) {
            FirebaseBid bid = (FirebaseBid)obj;
            if (b.firebaseID.equals(bid.firebaseID)) {
                // Matches on firebaseID; the return right after the removal stops the for-each
                // before it would continue over the changed list.
                sellinglist.remove(obj);
                putListObject("sellingList", sellinglist);
                return true;
            }
        }
        return false;
    }

    public void clearSellingList()
    {
        putListObject("sellingList", new ArrayList<>());
    }

    public ArrayList<Integer> getNewItems()
    {
        return getListInt("newItems");
    }

    public void addNewItem(Integer id)
    {
        // Allows duplicates; clearNewItems empties the list.
        ArrayList<Integer> newList = getNewItems();
        newList.add(id);
        putListInt("newItems", newList);
    }

    public void clearNewItems() {
        putListInt("newItems", new ArrayList<>());
    }

    public boolean getNewSold()
    {
        return getBoolean("newSold");
    }

    public void setNewSold(boolean b)
    {
        putBoolean("newSold", b);
    }

    public void addToSoldList(TransferItem p)
    {
        // Credits the price to the coins but does not raise numPlayersSold, which the id and price
        // overload does.
        ArrayList<Object> soldList = getSoldList();
        soldList.add(p);
        addCoins(p.price);
        putListObject("soldList", soldList);
    }
    public void addToSoldList(int id, int listPrice)
    {
        // Counts the sale, records a new TransferItem and credits listPrice coins.
        int n = getInt("numPlayersSold");
        n++;
        putInt("numPlayersSold", n);
        TransferItem transferItem = new TransferItem(id, listPrice);
        ArrayList<Object> soldList = getSoldList();
        soldList.add(transferItem);
        addCoins(listPrice);
        putListObject("soldList", soldList);
    }
    public int getPlayerSold()
    {
        return getInt("numPlayersSold");
    }

    public int getPlayerBought()
    {
        return getInt("numPlayersBought");
    }
    public void removeFromSoldList(int index)
    {
        ArrayList<Object> soldList = getSoldList();
        // Indices outside the list, negative ones included, are ignored.
        if (index < soldList.size() && index >= 0) {
            soldList.remove(index);
            putListObject("soldList", soldList);
        }
    }
    public void clearSoldList()
    {
        ArrayList<Object> soldList = getSoldList();
        soldList.clear();
        putListObject("soldList", soldList);
    }
    public void putBestDraft(int n)
    {
        putInt("bestDraft", n);
    }
    public void putBestNewDraft(int n) { putInt("bestNewDraft", n); }
    public int getBestDraft()
    {
        return getInt("bestDraft");
    }
    public int getBestNewDraft() { return getInt("bestNewDraft"); }
    public void putBestRetroDraft(int n)
    {
        putInt("bestRetroDraft", n);
    }
    public int getBestRetroDraft()
    {
        return getInt("bestRetroDraft");
    }

    public void putBestRetroNewDraft(int n) { putInt("bestRetroNewDraft", n); }

    public int getBestRetroNewDraft() { return getInt("bestRetroNewDraft"); }

    public void putBestOnlineDraft(int n) { putInt("bestOnlineDraft", n); }

    public int getBestOnlineDraft() { return getInt("bestOnlineDraft"); }

    public ArrayList<PlayerEntity> getActiveSquad() {
        Gson gson = new Gson();
        ArrayList<String> data = getListString("activeSquad");
        ArrayList<PlayerEntity> squad = new ArrayList<>();
        // Parses each stored JSON string. A stored null element becomes a null slot, so empty
        // positions survive a save and load.
        for (String s : data) {
            PlayerEntity p = gson.fromJson(s, PlayerEntity.class);
            squad.add(p);
        }
        return squad;
    }
    public void putActiveSquad(ArrayList<Object> squad)
    {
        // Each slot is stored as its own Gson string; a null slot is stored as the text null.
        putListObject("activeSquad", squad);
    }
    public void deleteSquad(int s)
    {
        // Deletes squad s and moves later squads down one key, so the keys stay contiguous from
        // squad0. The active squad cannot be deleted, and its index drops by one when it was after
        // s. Example: with four squads, active 3, deleting 1 makes the active index 2, copies
        // squad2 to squad1 and squad3 to squad2, and removes key squad3.
        ArrayList<String> squadList = getSquadList();
        int active = getActiveNum();
        if (s == active) return;
        if (active > s) active --;
        putActiveNumber(active);
        for (int i = s+1; i < squadList.size(); i++) {
            SquadObject squad = (SquadObject) getSquad(i);
            putObject("squad"+(i-1), squad);
        }
        // After the shift the last key repeats the one before it, so it is removed before the name
        // list shrinks.
        remove("squad"+(squadList.size()-1));
        squadList.remove(s);
        putSquadList(squadList);
    }
    public void putSquad(Object squad)
    {
        // Stores the squad under squad plus the current count, then appends its name, so key
        // indices and name positions stay in step. The object must be a SquadObject.
        ArrayList<String> squadList = getSquadList();
        String name = ((SquadObject)squad).name;
        putObject("squad"+squadList.size(), squad);
        squadList.add(name);
        putSquadList(squadList);
    }
    public ArrayList<String> getSquadList()
    {
        return getListString("squadList");
    }

    public void putSquadList(ArrayList<String> squadList)
    {
        putListString("squadList", squadList);
    }
    public void putActiveNumber(int n)
    {
        putInt("activeNumber", n);
    }
    public int getActiveNum()
    {
        return getInt("activeNumber");
    }

    public Object getSquad(int n)
    {
        int numSquads = getSquadList().size();
        // Returns null for an index past the name list. An index inside it still throws
        // NullPointerException from getObject if its key holds no JSON.
        if (n >= numSquads) return null;
        return (getObject("squad"+n, SquadObject.class));
    }
    public void putBadgeInt(int b)
    {
        putInt("myBadgeInt", b);
    }
    public void putClubName(String b)
    {
        putString("myClubName", b);
    }
    public void putFormation(int b)
    {
        putInt("myFormation", b);
    }
    public void putRecord(String r)
    {
        putString("totalRecord", r);
    }
    public int getCoins()
    {
        return getInt("myCoins");
    }
    public void putCoins(int b)
    {
        putInt("myCoins", b);
    }

    public void putPacksOpened(int b)
    {
        putInt("packsOpened", b);
    }
    public void addPackOpened()
    {
        int n = getPacksOpened();
        putInt("packsOpened", n+1);
    }

    public void puttradesDone(int b)
    {
        putInt("tradesDone", b);
    }
    public void addtradeDone()
    {
        int n = getTradesDones();
        putInt("tradesDone", n+1);
    }

    public int getMatchesPlayed()
    {
        return getInt("matchesPlayed");
    }

    public void playedMatch()
    {
        int n = getMatchesPlayed();
        putInt("matchesPlayed", n+1);
    }

    public int getPacksOpened()
    {
        return getInt("packsOpened");
    }

    public int getTradesDones()
    {
        return getInt("tradesDone");
    }

    public void addCoins(int b)
    {
        // Adds b to the stored coins; a negative b lowers them without the floor at 0 that
        // removeCoins applies.
        int coins = getCoins();
        putInt("myCoins", coins+b);
    }

    public void removeCoins(int b)
    {
        int coins = getCoins();
        // Floors the result at 0: 100 coins minus 150 stores 0.
        if (coins-b < 0)
            coins = 0;
        else
            coins -= b;
        putInt("myCoins", coins);
    }

    public void setDailyPackResetTime(long time)
    {
        putLong("dailyPackTime", time);
    }

    public long getDailyPackResetTime()
    {
        return getLong("dailyPackTime", 0);
    }
    public void resetDailyPacks(int num)
    {
        putInt("dailyPacksLeft", num);
    }
    public int getDailyPacks()
    {
        return getInt("dailyPacksLeft");
    }

    public void useDailyPack()
    {
        // Decrements, then stamps the reset time with now once the count is below 1. A call at 0
        // stores -1 and stamps again.
        putInt("dailyPacksLeft", getDailyPacks()-1);
        if (getDailyPacks() < 1) {
            setDailyPackResetTime(System.currentTimeMillis());
        }
    }
    public void startAdFree() {
        // Flags the ad-free state and stores the start time that checkAdFreeTimeRemaining reads;
        // endAdFree sets the flags back.
        putBoolean("ads", false);
        putInt("adFreeStarted", 0);
        putBoolean("AdFreeUsedThisSession", true);
        putBoolean("tempAdFree", true);
        putLong("AdFreeStartTime", System.currentTimeMillis());
    }

    public void checkAdFreeTimeRemaining()
    {
        if (preferences.contains("AdFreeStartTime")) {
            long now = System.currentTimeMillis();
            long started = getLong("AdFreeStartTime",0);
            // 1800000 ms is 30 minutes: a start 31 minutes ago leaves -60000 and ends ad-free. The
            // start time is not removed, so later calls call endAdFree again, which only rewrites
            // the same values.
            long timeRemaining = 1800000 - (now - started);
            if (timeRemaining <= 0) {
                endAdFree();
            }
        }
    }
    public void endAdFree() {
        putBoolean("ads", true);
        putBoolean("tempAdFree", false);
        putInt("adFreeStarted", 1);
    }

    public void setSpinResetTime(long time)
    {
        putLong("spinTime", time);
    }

    public long getSpinResetTime()
    {
        return getLong("spinTime", 0);
    }
    public void resetSpins()
    {
        // Always refills to 3, whatever the current count.
        putInt("spinsLeft", 3);
    }

    public int getSpins()
    {
        return getInt("spinsLeft");
    }

    public void useSpin()
    {
        // Has no lower bound: from 0 it stores -1.
        putInt("spinsLeft", getSpins()-1);
    }

    public void setArenaResetTime() {
        // Stamps now as the start of the current token refill period.
        putLong("arenaTime", System.currentTimeMillis());

    }

    public long getArenaResetTime() {
        // Credits one token for each full 30 minutes since the stored period start. It returns the
        // milliseconds already passed in the current period, or -1 at the cap of 5. Example: 2
        // tokens and a start 75 minutes ago give gained 4500000 and 2 new tokens, 4 in total. The
        // start then moves forward 60 minutes, and the method returns 900000.
        int tokens = getArenaTokens();
        if (tokens == 5) {
            return -1;
        }
        long lastToken = getLong("arenaTime", 0);
        long now = System.currentTimeMillis();
        long gained = now-lastToken;
        // A start in the future, such as after the clock is set back, restarts the period at now;
        // the recursive call then returns about 0.
        if (gained < 0) {
            setArenaResetTime();
            return getArenaResetTime();
        } else if (gained >= 1800000) {
            int newTokens = (int) (gained / 1800000);
            tokens += newTokens;
            tokens = Math.min(tokens, 5);
            putInt("arenaTokensLeft", tokens);
            // Reaching the cap posts a notification and leaves the start unchanged. useArenaToken
            // restarts the period when a token is spent at the cap.
            if (tokens == 5) {
                MyApplication.createNotificationChannel();
                MyApplication.addNotification();
                return -1;
            }
            lastToken += 1800000L * newTokens;
            putLong("arenaTime", lastToken);
            gained = now - lastToken;
        }
        return gained;
    }
    /**
     * Can store more than 5, but getArenaTokens caps every read at 5.
     */
    public void addArenaTokens(int i) {
        int tokens = getArenaTokens();
        tokens += i;
        putInt("arenaTokensLeft", tokens);
    }
    public int getArenaTokens()
    {
        // Clamps the stored count into the range 0 to 5.
        int tokens = getInt("arenaTokensLeft");
        if (tokens < 0)
            tokens = 0;
        return tokens > 5 ? 5 : tokens;
    }

    public void useArenaToken() {
        int tokens = getArenaTokens();
        // Spending from a full stock starts the refill period at now, because getArenaResetTime
        // stops moving the start while at the cap. The count never goes below 0.
        if (tokens == 5) {
            setArenaResetTime();
        }
        tokens--;
        if (tokens < 0) tokens = 0;
        putInt("arenaTokensLeft", tokens);
    }

    public boolean inArena()
    {
        return getBoolean("inArena");
    }

    public void enterArena()
    {
        // Starts a run with eight result slots, all 0, meaning unplayed.
        putBoolean("inArena", true);
        ArrayList<Integer> arenaLog = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            arenaLog.add(0);
        }
        putListInt("arenaResults", arenaLog);
    }

    public int[] getArenaResults() {
        // Returns null when no run is active. A stored list longer than eight is reset to eight
        // zeros and returned as zeros; a list of exactly eight is copied into the array.
        if (getBoolean("inArena")) {
            ArrayList<Integer> l = getListInt("arenaResults");
            if ( l.size() > 8) {
                l.clear();
                for (int i = 0; i < 8; i++) {
                    l.add(0);
                }
                putListInt("arenaResults",l);
                return new int[] {0,0,0,0,0,0,0,0};
            }
            int[] list = new int[8];
            for (int i = 0; i < 8; i++) {
                list[i] = l.get(i);
            }
            return list;
        } else {
            return null;
        }
    }

    /**
     * The first slot holding 2 selects reward tier i from the parallel pack and coin arrays; eight
     * wins select tier 8. Either ends the run and leaves the arena. A run with no loss and a slot
     * still unplayed is granted nothing and stays entered.
     */
    public void claimArenaRewards() {
        int record[] = getArenaResults();
        if (record == null) return;
        // The loop runs to 8 inclusive, so ArenaRewardsView.rewardPacks and rewardCoins need nine
        // tiers.
        for (int i = 0; i <= 8; i++) {
            if (i < 8 ? record[i] == 2 : record[7] == 1) {
                String[] packs = ArenaRewardsView.rewardPacks[i];
                int coins = ArenaRewardsView.rewardCoins[i];
                for (String pack : packs) {
                    putPack(pack);
                }
                addCoins(coins);
                putBoolean("inArena", false);
                break;
            }
        }
    }

    /**
     * Fills the first slot still at 0. Once all eight are filled the run is over (claimArenaRewards
     * pays it) and further results are ignored. A result of 0 would look unplayed and be overwritten
     * later.
     */
    public void recordArenaResult(int n) {
        // After claimArenaRewards clears the in-arena flag, further results are dropped here.
        if (!inArena()) return;
        ArrayList<Integer> list = getListInt("arenaResults");
        for (int i = 0; i < 8; i++) {
            if (list.get(i) == 0) {
                list.set(i, n);
                putListInt("arenaResults", list);
                return;
            }
        }
    }
    public ArrayList<Integer> getArenaCards()
    {
        // Creates the key with an empty list on first use, as getNTChampsCards does.
        if (!preferences.contains("ArenaCards")) {
            putListInt("ArenaCards", new ArrayList<>());
        }
        return getListInt("ArenaCards");
    }
    public void addArenaCard(int id)
    {
        ArrayList<Integer> l = getArenaCards();
        if (!l.contains(id)) {
            l.add(id);
        }
        putListInt("ArenaCards", l);
    }
    public void removeArenaCards(int id)
    {
        // Works like removeNTChampsCards, but for cards whose type contains arena.
        ArrayList<Integer> l = getArenaCards();
        if (l.contains(id)) {
            l.remove((Integer)id);
            putListInt("ArenaCards", l);
            int squadListSize = getSquadList().size();
            for (int j = 0; j < squadListSize; j++) {
                SquadObject squad = (SquadObject) getSquad(j);
                for (int i = 0; i < 23; i++) {
                    Object obj = squad.players.get(i);
                    String json = new Gson().toJson(obj);
                    PlayerEntity pe = new Gson().fromJson(json, new TypeToken<PlayerEntity>() {
                    }.getType());
                    if (pe != null) {
                        if (pe.id.equals(id) && pe.cardType.contains("arena")) {
                            squad.players.set(i, null);
                        }
                    }
                }
                putObject("squad"+j, squad);
            }
            ArrayList<PlayerEntity> activeSquad = getActiveSquad();
            ArrayList<Object> newSquad = new ArrayList<>();
            for (int i = 0; i < 23; i++) {
                if (activeSquad.get(i) == null) {
                    newSquad.add(null);
                } else {
                    if (activeSquad.get(i).id.equals(id) && activeSquad.get(i).cardType.contains("arena")) {
                        newSquad.add(null);
                        System.out.println("REMOVED " + activeSquad.get(i).cardName);
                    } else {
                        newSquad.add(activeSquad.get(i));
                    }
                }
            }
            putActiveSquad(newSquad);
        }
    }
    public int getPoints()
    {
        return getInt("myPoints");
    }
    public void putPoints(int b)
    {
        putInt("myPoints", b);
    }
    public void addPoints(int b)
    {
        int points = getPoints();
        putInt("myPoints", points+b);
    }

    public void removePoints(int b)
    {
        int points = getPoints();
        // Floors the result at 0, as removeCoins does: 30 points minus 50 stores 0.
        if (points-b < 0) {
            points = 0;
        } else {
            points -= b;
        }
        putInt("myPoints", points);
    }

    public void putOnlineDraftObject(OnlineDraftObject object)
    {
        checkForNullKey("myXP");
        Gson gson = new Gson();
        // Stores the draft as JSON; getOnlineDraftObject throws NullPointerException until one has
        // been stored.
        String json = gson.toJson(object);
        putString("onlineDraftObject", json);
    }

    public OnlineDraftObject getOnlineDraftObject() {
        String json = getString("onlineDraftObject");
        Gson gson = new Gson();
        OnlineDraftObject draft = gson.fromJson(json, OnlineDraftObject.class);
        if (draft == null)
            throw new NullPointerException();
        return draft;
    }

    public void putSeason(SeasonObject object) {
        // Replaces the stored season JSON; getSeason reads it back.
        checkForNullKey("currentSeason");
        Gson gson = new Gson();
        String json = gson.toJson(object);
        putString("currentSeason", json);
    }

    public void putCurrentOnlineDraft(String hash)
    {
        // Stores the given identifier text; the getter returns empty text until it is set.
        putString("currentOnlineDraft", hash);
    }

    public String getCurrentOnlineDraft()
    {
        return getString("currentOnlineDraft");
    }

    public void putCurrentTrade(String hash)
    {
        putString("currentTrade", hash);
    }

    public String getCurrentTrade()
    {
        return getString("currentTrade");
    }

    public void putCurrentDuel(String hash)
    {
        putString("currentDuel", hash);
    }

    public String getCurrentDuel()
    {
        return getString("currentDuel");
    }

    public Timestamp getOnlineProfileLastModified()
    {
        try {
            // Catches the NullPointerException that getObject throws for a missing value, so an
            // unset timestamp reads as null. getLatestPlayersUpdate has no such catch and throws
            // instead.
            return getObject("onlineProfileLastModified", Timestamp.class);
        } catch (NullPointerException e) {
            return null;
        }
    }

    public void putOnlineProfileLastModified(Timestamp s)
    {
        // Stored as Gson JSON of the Timestamp's fields and read back with the same class.
        putObject("onlineProfileLastModified", s);
    }

    public void putLatestPlayersUpdate(Timestamp s)
    {
        putObject("latestPlayersUpdate", s);
    }

    public Timestamp getLatestPlayersUpdate()
    {
        return getObject("latestPlayersUpdate", Timestamp.class);
    }

    public void putIsHomePlayer(boolean b)
    {
        putBoolean("isHomePlayer", b);
    }

    public boolean getIsHomePlayer()
    {
        return getBoolean("isHomePlayer");
    }

    public void putUserFlag(String flag)
    {
        putString("userFlag", flag);
    }
    public String getUserFlag() { return getString("userFlag"); }
    /**
     * Get a saved Bitmap image from a file
     * @param imagePath : The path to the image to return
     * @return bitmap
     */
    public Bitmap getImage(String imagePath) {
        Bitmap bitmap = null;
        try {
            // decodeFile returns null for a missing or unreadable file; other exceptions are
            // printed and also give null.
            bitmap = BitmapFactory.decodeFile(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Save an image to external storage
     * @param theFolder : The folder to save image, if it doesnt exist then it will be created
     * @param theImageName : the name used to save the image
     * @param theBitmap : the bitmap image to save
     * @return the full path to the saved bitmap
     */
    public String putImage(String theFolder, String theImageName, Bitmap theBitmap) {
        if (theFolder == null || theImageName == null || theBitmap == null)
            return null;

        // Kept in the field because setupFullPath reads the folder from there; the folder is
        // relative to external storage. An empty path means the folder could not be made, and
        // nothing is saved.
        DEFAULT_APP_IMAGEDATA_DIRECTORY = theFolder;
        String mFullPath = setupFullPath(theImageName);
        if (!mFullPath.equals("")) {
            lastImagePath = mFullPath;
            saveBitmap(mFullPath, theBitmap);
        }
        return mFullPath;
    }
    /**
     * Save an image if you already have the fullPath
     * @param fullPath : The fullPath where you wish to save the image.
     * @param imageBitmap : the bitmap image to save
     */
    public boolean putImageWithFullPath(String fullPath, Bitmap imageBitmap) {
        // Skips setupFullPath, so the folder must already exist, and leaves lastImagePath
        // unchanged; returns whether saveBitmap succeeded.
        return (fullPath != null && imageBitmap != null) && saveBitmap(fullPath, imageBitmap);
    }
    private String setupFullPath(String imageName) {
        File file = new File(Environment.getExternalStorageDirectory(), DEFAULT_APP_IMAGEDATA_DIRECTORY);

        // Returns empty only when storage is mounted writable, the folder is missing and mkdirs
        // fails. With storage unavailable the path is still built, and the save fails later in
        // saveBitmap.
        if (isExternalStorageReadable() &&
                isExternalStorageWritable() &&
                !file.exists() && !file.mkdirs()) {
            Log.e("ERROR", "Failed to setup folder");
            return "";
        }

        return file.getPath() + "/" + imageName;
    }
    private boolean saveBitmap(String fullPath, Bitmap imageBitmap) {

        if (fullPath == null || imageBitmap == null) {
            return false;
        }

        boolean fileCreated;
        boolean bitmapCompressed;
        boolean streamClosed;

        File imageFile = new File(fullPath);

        // An existing file is deleted first; if that fails, nothing is written.
        if(imageFile.exists()){
            fileCreated = imageFile.delete();
            if(!fileCreated)
                return false;
        }

        try {
            fileCreated = imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            fileCreated = false;
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmapCompressed = imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            bitmapCompressed = false;
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                    streamClosed = true;
                } else {
                    streamClosed = false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                streamClosed = false;
            }
        }

        return fileCreated && bitmapCompressed && streamClosed;
    }
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public ArrayList<Integer> getListInt(String key) {
        // A missing or empty value splits into no items and gives an empty list. Any item that is
        // not an integer throws NumberFormatException.
        String[] myList = TextUtils.split(preferences.getString(key, ""), "‚‗‚");
        ArrayList<String> arrayToList = new ArrayList<>(Arrays.asList(myList));
        ArrayList<Integer> newList = new ArrayList<>();

        for (String item: arrayToList)
            newList.add(Integer.parseInt(item));

        return newList;
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, 0);
    }

    public double getDouble(String key, double defaultValue) {
        // Doubles are stored as text. A missing key reads as empty text, fails to parse and
        // returns defaultValue.
        String item = getString(key);
        try
        {
            return Double.parseDouble(item);
        }
        catch(NumberFormatException e){
            return defaultValue;
        }
    }

    public ArrayList<Double> getListDouble(String key) {
        String[] myList = TextUtils.split(preferences.getString(key, ""),"‚‗‚");
        ArrayList<String> arrayToList = new ArrayList<>(Arrays.asList(myList));
        ArrayList<Double> newList = new ArrayList<>();

        for (String item: arrayToList)
            newList.add(Double.parseDouble(item));

        return newList;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public ArrayList<String> getListString(String key) {
        // The one decoder that every list getter relies on. An item that itself contains the
        // separator would come back split into pieces.
        return new ArrayList<>(Arrays.asList(TextUtils.split(preferences.getString(key, ""), "‚‗‚")));
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public ArrayList<Boolean> getListBoolean(String key) {
        ArrayList<String> myList = getListString(key);
        ArrayList<Boolean> newList = new ArrayList<>();

        for (String item: myList) {
            // Any item other than the exact text true reads as false.
            if (item.equals("true")) {
                newList.add(true);
            } else {
                newList.add(false);
            }
        }

        return newList;
    }

    public ArrayList<Object> getListObject(String key, Class<?> mClass) {
        Gson gson = new Gson();

        ArrayList<String> objStrings = getListString(key);
        ArrayList<Object> objects = new ArrayList<>();

        for(String jObjString : objStrings){
            // Each element is parsed on its own with Gson into mClass; the text null becomes a
            // null element.
            Object value  = gson.fromJson(jObjString, mClass);
            objects.add(value);
        }
        return objects;
    }

    public <T> T getObject(String key, Class<T> classOfT) {

        String json = getString(key);
        @SuppressWarnings("unchecked")
        T value = new Gson().fromJson(json, classOfT);
        // Throws NullPointerException when the key is missing or empty or holds JSON null, because
        // Gson returns null for each of these.
        if (value == null)
            throw new NullPointerException();
        return value;
    }


    public void putInt(String key, int value) {
        checkForNullKey(key);
        // apply() updates the in-memory values at once, so a read right after sees the change; the
        // disk write happens in the background.
        preferences.edit().putInt(key, value).apply();
    }

    public void putListInt(String key, ArrayList<Integer> intList ) {
        checkForNullKey(key);
        Integer[] myIntList = intList.toArray(new Integer[intList.size()]);
        // Joins the items with a fixed separator. An empty list stores empty text, which reads
        // back as an empty list.
        preferences.edit().putString(key, TextUtils.join("‚‗‚",myIntList)).apply();
    }

    public void putLong(String key, long value) {
        checkForNullKey(key);
        preferences.edit().putLong(key, value).apply();
    }

    public void putFloat(String key, float value) {
        checkForNullKey(key);
        preferences.edit().putFloat(key, value).apply();
    }

    public void putDouble(String key, double value) {
        checkForNullKey(key);
        // Stored through String.valueOf so getDouble can parse the same value back exactly.
        putString(key, String.valueOf(value));
    }

    public void putListDouble(String key, ArrayList<Double> doubleList ) {
        checkForNullKey(key);
        Double[] myDoubleList = doubleList.toArray(new Double[doubleList.size()]);
        preferences.edit().putString(key, TextUtils.join("‚‗‚",myDoubleList)).apply();
    }

    public void putString(String key, String value) {
        checkForNullKey(key);
        checkForNullValue(value);
        preferences.edit().putString(key, value).apply();
    }

    public void putListString(String key, ArrayList<String> stringList) {
        checkForNullKey(key);
        String[] myStringList = stringList.toArray(new String[stringList.size()]);
        preferences.edit().putString(key, TextUtils.join("‚‗‚",myStringList)).apply();
    }

    public void putBoolean(String key, boolean value) {
        checkForNullKey(key);
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putListBoolean(String key, ArrayList<Boolean> boolList) {
        checkForNullKey(key);
        ArrayList<String> newList = new ArrayList<>();
        for (Boolean item: boolList) {
            if (item) {
                newList.add("true");
            } else {
                newList.add("false");
            }
        }
        putListString(key, newList);
    }

    public void putObject(String key, Object obj) {
        checkForNullKey(key);
        Gson gson = new Gson();
        // A null object is written as the JSON text null, which getObject then reports as
        // NullPointerException.
        putString(key, gson.toJson(obj));
    }

    public void putHashMap(String key, HashMap hashMap) {
        checkForNullKey(key);
        Gson gson = new Gson();
        putString(key, gson.toJson(hashMap));
    }

    public void putListObject(String key, ArrayList<Object> objArray) {
        checkForNullKey(key);
        Gson gson = new Gson();
        ArrayList<String> objStrings = new ArrayList<>();
        // Each element becomes one JSON string, and the strings are then joined like any string
        // list.
        for(Object obj : objArray){
            objStrings.add(gson.toJson(obj));
        }
        putListString(key, objStrings);
    }

    public void remove(String key) {
        // Deletes the key, so the int and boolean getters return their defaults of 0 and false
        // afterwards.
        preferences.edit().remove(key).apply();
    }

    public boolean deleteImage(String path) {
        // Returns File.delete's result; preferences and lastImagePath are not touched.
        return new File(path).delete();
    }

    public void clear() {
        // Erases every key in the default preferences file, not only those written by the methods
        // here.
        preferences.edit().clear().apply();
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences keeps listeners through weak references, so the caller must hold its
        // own reference or the listener may stop firing.
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /* Checks if external storage is available for read and write */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /* Checks if external storage is available to at least read */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);

    }

    public void checkForNullKey(String key){
        // Every put helper calls this first, so a null key throws here instead of reaching the
        // editor.
        if (key == null){
            throw new NullPointerException();
        }

    }
    public void checkForNullValue(String value){
        // Only putString checks values, so putString and every helper built on it reject null
        // text.
        if (value == null){
            throw new NullPointerException();
        }

    }

    public String getSavedImagePath() {
        // Returns the path from the last putImage call, even if that save failed; it is empty
        // before any call.
        return lastImagePath;
    }
}
