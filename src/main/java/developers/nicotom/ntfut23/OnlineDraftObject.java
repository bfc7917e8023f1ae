/*
 * Tracks a player's progress in online draft: rank, prestige, win and loss totals, the current
 * streak, the most recent results and the wins gained at the current rank. recordResult updates
 * these counters after each game. checkRankup reports when currentRankWins has reached winsNeeded,
 * and rankUp and prestigeUp both reset that count.
 */
package developers.nicotom.ntfut23;

public class OnlineDraftObject {
    /**
     * Twenty rows of three string values, each ending in a pack name.
     */
    public static String[][] rankRewards = {
            {"100","30000","GOLD PACK"},
            {"100","40000","PREMIUM GOLD PACK"},
            {"100","40000","PREMIUM GOLD PACK"},
            {"100","50000","PREMIUM GOLD PACK"},

            {"100","60000","JUMBO PREMIUM GOLD PACK"},
            {"100","60000","JUMBO PREMIUM GOLD PACK"},
            {"110","60000","JUMBO PREMIUM GOLD PACK"},
            {"110","70000","RARE PLAYERS PACK"},

            {"110","80000","RARE PLAYERS PACK"},
            {"110","90000","RARE PLAYERS PACK"},
            {"110","100000","RARE PLAYERS PACK"},
            {"110","110000","JUMBO RARE PLAYERS PACK"},

            {"120","120000","JUMBO RARE PLAYERS PACK"},
            {"120","130000","JUMBO RARE PLAYERS PACK"},
            {"130","130000","JUMBO RARE PLAYERS PACK"},
            {"140","130000","JUMBO RARE PLAYERS PACK"},


            {"150","140000","JUMBO RARE PLAYERS PACK"},
            {"160","150000","GUARANTEED INFORM PACK"},
            {"170","160000","GUARANTEED INFORM PACK"},
            {"200","200000","GUARANTEED INFORM PACK"},
    };

    public int rank = 1;
    public int prestige = 1;

    public int wins = 0;
    public int losses = 0;


    public int currentRankWins = 0;

    public int streak = 0;
    public String form = "";

    public boolean checkRankup(){
        return currentRankWins >= winsNeeded();
    }

    public String record(){
        return String.valueOf(wins)+"-"+String.valueOf(losses);
    }

    /**
     * The wins needed rise by 2 every five ranks: ranks 1-5 need 4, ranks 6-10 need 6, and rank
     * 100 needs (99/5)*2+4 = 42.
     */
    public int winsNeeded(){
        return ((rank-1)/5)*2+4;
    }

    /**
     * form gains a W or an L per game and drops its oldest letter once it is longer than ten, so
     * it holds at most the last ten results. A loss resets streak but leaves currentRankWins
     * unchanged.
     */
    public void recordResult(boolean win){
        if(win){
            wins++;
            currentRankWins++;
            form += "W";
            streak++;
        }else{
            losses++;
            form += "L";
            streak = 0;
        }
        if(form.length() > 10)
            form = form.substring(1);
    }

    public String getForm(){
        return form;
    }

    public int getStreak(){
        return streak;
    }

    public void prestigeUp(){
        prestige++;
        rank = 1;
        currentRankWins = 0;
    }
    public void rankUp(){
        rank++;
        // Rank is capped at 100, but the wins counted at the current rank still reset at the cap.
        if(rank > 100)
            rank = 100;
        currentRankWins = 0;
    }

}
