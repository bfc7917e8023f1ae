/*
 * Tracks one ten-game season in a division numbered 1 to 10, where promotion lowers the number.
 * recordResult picks the outcome and calls recordWin, recordTie or recordLoss. Those update the
 * season counters and also the lifetime wins-ties-losses string held in TinyDB. checkSeason
 * reports when the outcome can no longer change. endSeason then saves a fresh SeasonObject for the
 * next division and bumps the stored season number.
 */
package developers.nicotom.ntfut23;

import android.content.Context;

import developers.nicotom.ntfut23.data.TinyDB;

import java.io.Serializable;

public class SeasonObject implements Serializable {

    public int division;
    public int seasonLength;
    public int gamesPlayed;
    /**
     * Row index is the division, with row 0 as a placeholder. Column 0 is the points needed for
     * promotion and column 1 the points needed to stay up. Division 10 needs 0 to stay, so no one
     * is relegated from it.
     */
    public int[][] divisionThresholds={{0,0},{23,13},{21,11},{20,11},{19,9},{18,9},{18,9},{17,7},{15,7},{13,5},{12,0}};
    public int divisionPoints;
    public int wins =0;
    public int ties =0;
    public int losses=0;
    public int gamesLeft;
    public String[] fixtures;
    public Context mcontext;
    public StringBuilder form;


    /**
     * One row of ten values per division, read as opponentInts[division-1]. Neighbouring rows
     * share four values.
     */
    public static int[][] opponentInts={{112658,114605,243,10,9,73,21,241,5,44},
        {21,241,5,44,11,240,45,18,47,22},
            {45,18,47,22,1,32,483,112172,481,2},
            {483,112172,481,2,52,48,245,19,449,110},
        {19,449,110,39,1824,46,95,23,450,448},
        {23,450,448,457,234,66,7,69,236,175},
        {69,236,175,13,72,219,237,1860,110374,74},
        {1860,110374,74,247,325,144,1799,480,10029,436},
            {480,10029,436,14,25,231,479,1808,8,326},
            {1808,8,326,76,17,1968,1876,1925,206,64}};

    public int[] fixturesInts;
    /**
     * Each row holds a label and an amount kept as a string, indexed by division with an empty row
     * 0.
     */
    public static String[][] promotionRewards={{}, {"JUMBO RARE PLAYERS PACK","150000"},
            {"RARE PLAYERS PACK","140000"},
            {"GUARANTEED INFORM PACK","130000"},
            {"GUARANTEED INFORM PACK","120000"},
            {"PREMIUM GOLD PACK","100000"},
            {"PREMIUM GOLD PACK","90000"},
            {"PREMIUM GOLD PACK","80000"},
            {"PREMIUM GOLD PACK","70000"},
            {"GOLD PACK","60000"},
            {"GOLD PACK","50000"}};

    public static String[][] stagnationRewards={{}, {"JUMBO PREMIUM GOLD PACK","50000"}, {"PREMIUM GOLD PACK","25000"}, {"PREMIUM GOLD PACK","15000"}, {"PREMIUM GOLD PACK","10000"}, {"GOLD PACK","10000"}, {"GOLD PACK","10000"}, {"GOLD PACK","5000"},{"COMMON PACK","2500"},{"COMMON PACK","2500"},{"COMMON PACK","100"}};

    public static String[][] relegationRewards={{}, {"GOLD PACK","2500"}, {"GOLD PACK","1500"}, {"COMMON PACK","1000"}, {"COMMON PACK","500"}, {"COMMON PACK","500"},{"COMMON PACK","500"}, {"COMMON PACK","500"}, {"COMMON PACK","500"}, {"COMMON PACK","100"},{}};


    /**
     * Clamping lets endSeason pass 0 after a division-1 promotion, or 11, and still get a valid
     * row. The record methods keep gamesPlayed plus gamesLeft equal to 10.
     */
    public SeasonObject(int div){
        division=div;
        if(division>10){division=10;}
        if(division<1){division=1;}
        divisionPoints=0;
        seasonLength=10;
        gamesLeft=10;
        gamesPlayed=0;
        setFixtureInts();
        form=new StringBuilder();

    }
    public String getSeasonRecord(){return wins +"-"+ ties +"-"+ losses;}





    /**
     * A home side scoring more counts as W. The form letter is added after the counters change.
     */
    public void recordResult(int homeGoals, int awayGoals, Context context){
        if(homeGoals==awayGoals){
            recordTie(context);
            form.append("D");
        }
        else if(homeGoals>awayGoals){
            recordWin(context);
            form.append("W");
        }
        else{
            recordLoss(context);
            form.append("L");
        }
    }
    /**
     * Keeps only the latest ten letters: with twelve recorded, the loop copies indices 2 to 11.
     */
    public String getForm(){
        StringBuilder formString=new StringBuilder();
        if(form.length()>10){
            for(int i=form.length()-10;i<form.length();i++){
                formString.append(form.charAt(i));
            }
        }
        else{
            return form.toString();
        }
        return formString.toString();
    }
    /**
     * A win is worth 3 points. Only the first field of the stored hyphen-split record is
     * incremented before it is written back.
     */
    public void recordWin(Context context) {
        wins+=1;
        gamesPlayed+=1;
        divisionPoints+=3;
        gamesLeft-=1;
        TinyDB mTinyDB=new TinyDB(context);
        String[] ints=mTinyDB.getRecord().split("-");
        mTinyDB.putRecord(Integer.parseInt(ints[0])+1 + "-" +Integer.parseInt(ints[1])+ "-" + Integer.parseInt(ints[2]));
    }

    /**
     * A tie is worth 1 point and bumps the middle field of the stored record.
     */
    public void recordTie(Context context) {
        ties+=1;
        gamesPlayed+=1;
        gamesLeft-=1;
        divisionPoints+=1;
        TinyDB mTinyDB=new TinyDB(context);
        String[] ints=mTinyDB.getRecord().split("-");
        mTinyDB.putRecord(Integer.parseInt(ints[0]) + "-"+ (Integer.parseInt(ints[1])+1)+ "-" + Integer.parseInt(ints[2]));
    }

    /**
     * A loss adds no points and bumps the third field.
     */
    public void recordLoss(Context context) {
        losses+=1;
        gamesPlayed+=1;
        gamesLeft-=1;
        TinyDB mTinyDB=new TinyDB(context);
        String[] ints=mTinyDB.getRecord().split("-");
        mTinyDB.putRecord(Integer.parseInt(ints[0]) + "-"+ Integer.parseInt(ints[1]) + "-" +(Integer.parseInt(ints[2])+1));
    }

    /**
     * The best reachable total is current points plus 3 per game left. In division 5 (19 to go up,
     * 9 to stay), 2 points with 2 left can reach only 8 < 9, so relegation is certain. 12 points
     * with 2 left reaches at most 18 < 19 while already at 9 or more, so the team stays.
     */
    public boolean checkSeason(){
        boolean isSeasonOver=false;
        System.out.println("FIND ME left "+gamesLeft);
        System.out.println("FIND ME played "+gamesPlayed);
        System.out.println("FIND ME thres1 "+divisionThresholds[division][1]);
        System.out.println("FIND ME thres2 "+divisionThresholds[division][0]);

        int threshold1=divisionThresholds[division][1];
        int threshold2=divisionThresholds[division][0];
        int regestered=divisionPoints;
        int futureTimesThree=gamesLeft*3+regestered;

        //for relegation
            if(futureTimesThree<threshold1){isSeasonOver=true;}
            //for stagnation
            else if(futureTimesThree<threshold2&&regestered>=threshold1){isSeasonOver=true;}
            //game over if you get promoted
            else if(regestered>=threshold2){isSeasonOver=true;}
            //no games left, so the season is over either way
            else if(gamesLeft<=0){isSeasonOver=true;}



        return isSeasonOver;
    }

    public void endSeason(Context context){
        int threshold1=divisionThresholds[division][1];
        int threshold2=divisionThresholds[division][0];
        int newDivision=division;
        TinyDB tinyDB=new TinyDB(context);
        int regestered=divisionPoints;
        if(regestered<threshold1){newDivision+=1;}//if you got demoted
        else if(regestered>=threshold2){newDivision-=1;}//if you got promoted
        tinyDB.putObject("currentSeason",new SeasonObject(newDivision));
        tinyDB.putInt("SeasonNumber",tinyDB.getInt("SeasonNumber")+1);
    }

    /**
     * Fisher-Yates shuffle on a clone, which leaves the static table untouched. For each i from 9
     * down to 1, j is drawn uniformly from 0..i.
     */
    public void setFixtureInts(){
        int[] opponentChoices=opponentInts[division-1].clone();
        for(int i=opponentChoices.length-1;i>0;i--){
            int j=(int)(Math.random()*(i+1));
            int temp=opponentChoices[i];
            opponentChoices[i]=opponentChoices[j];
            opponentChoices[j]=temp;
        }
        fixturesInts=opponentChoices;
    }

    /**
     * Extrapolates points per game over the games left and truncates. For example, 10 points after
     * 4 games with 6 left gives 10 + 2.5*6 = 25. Before any game, 0.0/0.0 is NaN, which the int
     * cast turns into 0.
     */
    public int getProjectedPoints(){
        return (int)(divisionPoints+((double)divisionPoints/(double)gamesPlayed)*gamesLeft);
    }

}
