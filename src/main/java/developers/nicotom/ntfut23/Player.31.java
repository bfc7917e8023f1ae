package developers.nicotom.ntfut23;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import java.util.HashMap;

/**
 * Holds one card's seven ratings and its card-type string. The static fields are typefaces and
 * colour tables shared by every instance, filled once by setColours.
 */
public class Player {
    /**
     * Static colour values resolved in setColours; until it runs each one reads 0.
     */
    static int goldPG18_2, lightBlue19, silverInform11, black, goldIconSmall18, gray2, white;
    /**
     * Null until setColours runs. eurofont also serves as the guard that keeps setColours from
     * running twice.
     */
    private static Typeface eurofont, font19, font18, font17_1, font17_2, font17_3, font16, font14_1, font14_2, font11;
    /**
     * Keyed by the full card-type string, for example "fut23 gold arena". Keys are matched
     * exactly, including case, spaces and hyphens, and HashMap.get returns null for any string not
     * put below. The map and its arrays are public and mutable and shared by every caller, so
     * writing into one array changes that entry for everyone.
     */
    public static HashMap<String, int[]> colours = new HashMap<>();
    /**
     * Filled in place by setColours and never replaced. It only ever holds fut23 card types.
     */
    public static HashMap<String, int[]> flavourColours = new HashMap<>();
    /**
     * These are Integer wrappers, so null is possible here. setArenaCard and setEntArenaCard unbox
     * every one of the seven, and a null throws NullPointerException there.
     */
    public Integer rating, rating1, rating2, rating3, rating4, rating5, rating6;
    /**
     * setArenaCard stores "fut23 gold arena" here, a key present in both colours and
     * flavourColours.
     */
    public String cardType;


    /**
     * Loads every card typeface from assets and resolves every colour resource, then builds
     * colours and flavourColours. mcontext must be non-null and able to reach the app's assets and
     * resources on the first call. Colours are resolved once against the configuration of the
     * first context passed. Later calls return before resolving again, so a later theme or
     * configuration change is not reflected in the cached values.
     */
    public static void setColours(Context mcontext){
        // eurofont is the first field assigned below and acts as the "already loaded" flag, so
        // everything after this line runs at most once per process. Because eurofont is set before
        // the other fonts and before both tables are filled, an exception from any later step
        // still leaves it non-null. Every later call then returns here with the maps only partly
        // filled or empty.
        if (eurofont != null) return;

        // Typeface.createFromAsset throws a RuntimeException when the asset path does not exist.
        // Each path here must match a file under assets/fonts exactly.
        eurofont = Typeface.createFromAsset(mcontext.getAssets(), "fonts/eurofont.otf");
        font19 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font19.otf");
        font18 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font18.otf");
        font17_1 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font17_1.otf");
        font17_2 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font17_2.otf");
        font17_3 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font17_3.otf");
        font16 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font16.otf");
        // font14_1 reads "fonts/font14.otf", not a file named after the field. Renaming the asset
        // has to follow the path string, not the field name.
        font14_1 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font14.otf");
        font14_2 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font14_2.otf");
        font11 = Typeface.createFromAsset(mcontext.getAssets(), "fonts/font11.otf");

        // These static colours are read directly inside the table entries, for example goldPG18_2
        // in "fut18 gold ptg" and lightBlue19 in "fut21 gold ucl-live". They must be assigned
        // before the colours.put calls, or those entries would capture the static int default of
        // 0.
        goldPG18_2 = ContextCompat.getColor(mcontext, R.color.goldPG18_2);
        lightBlue19 = ContextCompat.getColor(mcontext, R.color.lightBlue19);
        // silverInform11 is resolved again into the local fSilver2 below, so both hold the same
        // colour value.
        silverInform11 = ContextCompat.getColor(mcontext, R.color.silverInform11);
        black = ContextCompat.getColor(mcontext, R.color.black);
        goldIconSmall18 = ContextCompat.getColor(mcontext, R.color.goldIconSmall18);
        gray2 = ContextCompat.getColor(mcontext, R.color.gray2);
        white = ContextCompat.getColor(mcontext, R.color.white);

        // The locals from here on exist only during this call. Their values survive only as copies
        // inside the arrays stored in the two maps. Many locals are shared across years despite
        // their suffixes: f19_40 feeds fut19 carniball, fut20 rb, fut21 storyline, fut22
        // objective, and fut23 otw and arena. Changing one colour resource therefore recolours
        // every key that reads it.
        int fGold = ContextCompat.getColor(mcontext, R.color.fGold);
        int transparent = ContextCompat.getColor(mcontext, R.color.transparent);

        int pink = ContextCompat.getColor(mcontext, R.color.ntpink);
        int fSilver = ContextCompat.getColor(mcontext, R.color.silverRare11);
        int fSilver2 = ContextCompat.getColor(mcontext, R.color.silverInform11);
        int fBronze = ContextCompat.getColor(mcontext, R.color.bronzeRare11);
        int fBronze2 = ContextCompat.getColor(mcontext, R.color.bronzeInform11);
        int fGold2 = ContextCompat.getColor(mcontext, R.color.goldRare11);
        int fGold3 = ContextCompat.getColor(mcontext, R.color.goldInform11);

        int fSilver2_12 = ContextCompat.getColor(mcontext, R.color.silverInform12);
        int fBronze2_12 = ContextCompat.getColor(mcontext, R.color.bronzeInform12);
        int fGold3_12 = ContextCompat.getColor(mcontext, R.color.goldInform12);
        int fSilver_12 = ContextCompat.getColor(mcontext, R.color.silverNonrare12);
        int fBronze_12 = ContextCompat.getColor(mcontext, R.color.bronzeNonrare12);
        int fGold_12 = ContextCompat.getColor(mcontext, R.color.goldNonrare12);

        int fSilver2_13 = ContextCompat.getColor(mcontext, R.color.silverInform13);
        int fBronze2_13 = ContextCompat.getColor(mcontext, R.color.bronzeInform13);
        int fGold3_13 = ContextCompat.getColor(mcontext, R.color.goldInform13);
        int fSilver_13 = ContextCompat.getColor(mcontext, R.color.silverNonrare13);
        int fBronze_13 = ContextCompat.getColor(mcontext, R.color.bronzeNonrare13);
        int fGold_13 = ContextCompat.getColor(mcontext, R.color.goldNonrare13);

        int fSilver2_14 = ContextCompat.getColor(mcontext, R.color.silverInform14);
        int fBronze2_14 = ContextCompat.getColor(mcontext, R.color.bronzeInform14);
        int fGold3_14 = ContextCompat.getColor(mcontext, R.color.goldInform14);
        int fSilver_14 = ContextCompat.getColor(mcontext, R.color.silverNonrare14);
        int fBronze_14 = ContextCompat.getColor(mcontext, R.color.bronzeNonrare14);
        int fGold_14 = ContextCompat.getColor(mcontext, R.color.goldNonrare14);

        int fSilver2_15 = ContextCompat.getColor(mcontext, R.color.silverInform15);
        int fBronze2_15 = ContextCompat.getColor(mcontext, R.color.bronzeInform15);
        int fGold3_15 = ContextCompat.getColor(mcontext, R.color.goldInform15);
        int fSilver2_16 = ContextCompat.getColor(mcontext, R.color.silverInform16);
        int fBronze2_16 = ContextCompat.getColor(mcontext, R.color.bronzeInform16);
        int fGold3_16 = ContextCompat.getColor(mcontext, R.color.goldInform16);
        int fGold_16 = ContextCompat.getColor(mcontext, R.color.goldTots16);
        int fGold5_16 = ContextCompat.getColor(mcontext, R.color.goldToty16);
        int fGold6_16 = ContextCompat.getColor(mcontext, R.color.goldLg16);
        int fSilver_16 = ContextCompat.getColor(mcontext, R.color.silverTots16);
        int fBronze_16 = ContextCompat.getColor(mcontext, R.color.bronzeTots16);

        int fGold3_17_1 = ContextCompat.getColor(mcontext, R.color.goldInform17_1);
        int fBronze2_17_1 = ContextCompat.getColor(mcontext, R.color.bronzeInform17_1);
        int fBronze2_17_2 = ContextCompat.getColor(mcontext, R.color.bronzeInform17_2);
        int fGold3_17_2 = ContextCompat.getColor(mcontext, R.color.goldInform17_2);
        int fSilver2_17_2 = ContextCompat.getColor(mcontext, R.color.silverInform17_2);
        int fGold3_17_3 = ContextCompat.getColor(mcontext, R.color.goldLg17);
        int fGold3_17_4 = ContextCompat.getColor(mcontext, R.color.goldRare17);
        int fGold_17_2 = ContextCompat.getColor(mcontext, R.color.goldRare17_2);
        int fSilver2_17_4 = ContextCompat.getColor(mcontext, R.color.silverRare17);
        int fBronze2_17_4 = ContextCompat.getColor(mcontext, R.color.bronzeRare17);
        int fGold3_17_5 = ContextCompat.getColor(mcontext, R.color.goldOtw17);
        int fGold3_17_7 = ContextCompat.getColor(mcontext, R.color.goldMe17);
        int fGold3_17_8 = ContextCompat.getColor(mcontext, R.color.goldTots17);
        int fSilver2_17_5 = ContextCompat.getColor(mcontext, R.color.silverTots17);
        int fBronze2_17_5 = ContextCompat.getColor(mcontext, R.color.bronzeTots17);
        int fGold3_17_9 = ContextCompat.getColor(mcontext, R.color.goldPotm17);
        int fGold3_17_10 = ContextCompat.getColor(mcontext, R.color.goldFc17);
        int fSilver2_17_9 = ContextCompat.getColor(mcontext, R.color.silverFc17);
        int fBronze2_17_9 = ContextCompat.getColor(mcontext, R.color.bronzeFc17);
        int fGold3_17_11 = ContextCompat.getColor(mcontext, R.color.goldMo17);
        int fGold3_17_12 = ContextCompat.getColor(mcontext, R.color.goldFj17);
        int fGold3_17_13_1 = ContextCompat.getColor(mcontext, R.color.goldHe17_1);
        int fGold3_17_13_2 = ContextCompat.getColor(mcontext, R.color.goldHe17_2);
        int fGold5_17 = ContextCompat.getColor(mcontext, R.color.goldToty17);
        int fGold3_17_14 = ContextCompat.getColor(mcontext, R.color.goldGr17_1);
        int fGold3_17_15 = ContextCompat.getColor(mcontext, R.color.goldGr17_2);
        int fGold3_17_16 = ContextCompat.getColor(mcontext, R.color.goldFu17);
        int fGold3_17_17 = ContextCompat.getColor(mcontext, R.color.goldMv17_1);
        int fGold3_17_18 = ContextCompat.getColor(mcontext, R.color.goldMv17_2);
        int fGold3_17_19 = ContextCompat.getColor(mcontext, R.color.goldTt17);
        int fGold3_17_20 = ContextCompat.getColor(mcontext, R.color.goldUs17);

        int fSilver_18 = ContextCompat.getColor(mcontext, R.color.silverRare18);
        int fBronze_18 = ContextCompat.getColor(mcontext, R.color.bronzeRare18);
        int fGold_18 = ContextCompat.getColor(mcontext, R.color.goldRare18);
        int fGold3_18_2 = ContextCompat.getColor(mcontext, R.color.goldInform18_1);
        int fGold3_18_3 = ContextCompat.getColor(mcontext, R.color.goldInform18_2);
        int fSilver2_18_4 = ContextCompat.getColor(mcontext, R.color.silverInform18_1);
        int fSilver2_18_2 = ContextCompat.getColor(mcontext, R.color.silverInform18_2);
        int fBronze2_18_4 = ContextCompat.getColor(mcontext, R.color.bronzeInform18_1);
        int fBronze2_18_2 = ContextCompat.getColor(mcontext, R.color.bronzeInform18_2);
        int fGold3_18_5 = ContextCompat.getColor(mcontext, R.color.goldOtw18);
        int fGold5 = ContextCompat.getColor(mcontext, R.color.goldIcon18);
        int f18_5 = ContextCompat.getColor(mcontext, R.color.goldPM18_1);
        int fGold3_18_8 = ContextCompat.getColor(mcontext, R.color.goldPM18_2);
        int f18_9 = ContextCompat.getColor(mcontext, R.color.goldIM18_1);
        int fGold3_18_9 = ContextCompat.getColor(mcontext, R.color.goldIM18_2);
        int f18_10 = ContextCompat.getColor(mcontext, R.color.goldUS18_1);
        int fGold3_18_10 = ContextCompat.getColor(mcontext, R.color.goldUS18_2);
        int f18_11 = ContextCompat.getColor(mcontext, R.color.goldFC18_1);
        int fGold3_18_11 = ContextCompat.getColor(mcontext, R.color.goldFC18_2);
        int fSilver2_18_6 = ContextCompat.getColor(mcontext, R.color.silverFC18_1);
        int f18_12 = ContextCompat.getColor(mcontext, R.color.goldPG18_1);
        int fGold3_18_13 = ContextCompat.getColor(mcontext, R.color.goldTg18);
        int fGold3_18_14 = ContextCompat.getColor(mcontext, R.color.goldTY18);
        int fGreen = ContextCompat.getColor(mcontext, R.color.newGreen);
        int fBlue = ContextCompat.getColor(mcontext, R.color.newBlue2);
        int f18_16 = ContextCompat.getColor(mcontext, R.color.goldMO18_1);
        int fGold3_18_16 = ContextCompat.getColor(mcontext, R.color.goldMO18_2);
        int f18_17 = ContextCompat.getColor(mcontext, R.color.wc18_1);
        int fGold3_18_17 = ContextCompat.getColor(mcontext, R.color.wc18_2);
        int fGold3_18_18_2 = ContextCompat.getColor(mcontext, R.color.wi18_2);
        int f18_18 = ContextCompat.getColor(mcontext, R.color.wi18_1);

        int fGold_19 = ContextCompat.getColor(mcontext, R.color.gold19);
        int fGold2_19 = ContextCompat.getColor(mcontext, R.color.gold19_2);
        int fSilver_19 = ContextCompat.getColor(mcontext, R.color.silver19);
        int fBronze_19 = ContextCompat.getColor(mcontext, R.color.bronze19);
        int fGold2_19_2 = ContextCompat.getColor(mcontext, R.color.goldNonrare19);
        int fSilver2_19_2 = ContextCompat.getColor(mcontext, R.color.silverNonrare19);
        int fBronze2_19_2 = ContextCompat.getColor(mcontext, R.color.bronzeNonrare19);
        int fGold3_19_4 = ContextCompat.getColor(mcontext, R.color.goldInform19);
        int fSilver2_19_4 = ContextCompat.getColor(mcontext, R.color.silverInform19);
        int fBronze2_19_4 = ContextCompat.getColor(mcontext, R.color.bronzeInform19);
        int f19_9 = ContextCompat.getColor(mcontext, R.color.goldOTW19);
        int f19_8 = ContextCompat.getColor(mcontext, R.color.icon19);
        int fGold3_19_13 = ContextCompat.getColor(mcontext, R.color.goldEUL19);
        int f19_30 = ContextCompat.getColor(mcontext, R.color.flashback19);
        int f19_31 = ContextCompat.getColor(mcontext, R.color.futbday19);
        int f19_32 = ContextCompat.getColor(mcontext, R.color.futtieswinner19);
        int f19_33 = ContextCompat.getColor(mcontext, R.color.potmepl19);
        int f19_35 = ContextCompat.getColor(mcontext, R.color.sbcprem19);
        int f19_36 = ContextCompat.getColor(mcontext, R.color.sbc19);
        int f19_39 = ContextCompat.getColor(mcontext, R.color.goldUS19);
        int f19_39_2 = ContextCompat.getColor(mcontext, R.color.goldtots19);
        int f19_40 = ContextCompat.getColor(mcontext, R.color.carniball);
        int f19_41 =ContextCompat.getColor(mcontext, R.color.redpotm);
        int f19_42 =ContextCompat.getColor(mcontext, R.color.futties19);
        int f20_fgoldnonrare =  ContextCompat.getColor(mcontext, R.color.goldnonrare20);
        int f20_fgoldrare =  ContextCompat.getColor(mcontext, R.color.goldrare20);
        int f20_fgoldif =  ContextCompat.getColor(mcontext, R.color.goldif20);
        int f20_goldicon = ContextCompat.getColor(mcontext, R.color.goldicon20);
        int f20_goldotw = ContextCompat.getColor(mcontext, R.color.goldOTW20);
        int f20_goldotw_2 = ContextCompat.getColor(mcontext, R.color.goldOTW20_2);
        int f20_potmpl = ContextCompat.getColor(mcontext, R.color.goldPOTMPL);
        int f20_potmpl2 = ContextCompat.getColor(mcontext, R.color.goldPOTMPL_2);
        int f20_flashback = ContextCompat.getColor(mcontext, R.color.flashback20);
        int f20_scream = ContextCompat.getColor(mcontext, R.color.scream20);
        int f20_scream2 = ContextCompat.getColor(mcontext, R.color.scream20_2);
        int f20_pro1 = ContextCompat.getColor(mcontext, R.color.pro1);
        int f20_sbc20 = ContextCompat.getColor(mcontext, R.color.sbc20);
        int f20_winter20 = ContextCompat.getColor(mcontext, R.color.winter20);
        int f20_tots20 = ContextCompat.getColor(mcontext, R.color.tots20);
        int f20_tots20_2 = ContextCompat.getColor(mcontext, R.color.tots20_2);
        int f20_sstf2 =  ContextCompat.getColor(mcontext, R.color.totsmoments20);
        int f21_fgoldotw = ContextCompat.getColor(mcontext, R.color.goldOtw21);
        int f21_fgoldif = ContextCompat.getColor(mcontext, R.color.goldif21);
        int f21_blue = ContextCompat.getColor(mcontext, R.color.blue8);
        int f21_toty = ContextCompat.getColor(mcontext, R.color.toty21);
        int f22_blue = ContextCompat.getColor(mcontext, R.color.blue);
        int f22_filledPack = ContextCompat.getColor(mcontext, R.color.packHeader1);
        int f22_tots = ContextCompat.getColor(mcontext, R.color.tots22);

        int f22_legend = ContextCompat.getColor(mcontext, R.color.legend);
        int f21_motm = ContextCompat.getColor(mcontext, R.color.motm);
        int greenBack = ContextCompat.getColor(mcontext, R.color.greenBack);
        // This replaces the map created at the field declaration, so any reference to colours
        // taken before the first setColours call keeps pointing at the old, empty map.
        // flavourColours is not replaced; it is filled in place.
        colours = new HashMap<>();

        String[] keysArray = colours.keySet().toArray(new String[0]);

        // Array length depends on the key. fut11 to fut15 entries hold two colours. fut16 to fut18
        // hold three. fut19 entries hold three or four. fut20 onward hold three. Code that reads
        // index 2 or 3 must check the length for the key it looks up. Putting a key that already
        // exists silently replaces the earlier array, so every key in this block must stay
        // distinct.
        colours.put("fut11 gold non-rare nif", new int[]{black, white});
        colours.put("fut11 gold nif", new int[]{fGold2, fGold2});
        colours.put("fut11 gold if", new int[]{fGold3, fGold3});
        colours.put("fut12 gold nif", new int[]{white, white});
        colours.put("fut12 gold non-rare nif", new int[]{fGold_12, white});
        colours.put("fut12 gold if", new int[]{fGold3_12, fGold3_12});
        colours.put("fut12 gold motm", new int[]{white, white});
        colours.put("fut12 gold rb", new int[]{white, white});
        colours.put("fut12 gold tots", new int[]{white, white});
        colours.put("fut12 gold toty", new int[]{fGold3_12, fGold3_12});
        colours.put("fut12 gold imotm", new int[]{white, white});
        colours.put("fut13 gold nif", new int[]{white, white});
        colours.put("fut13 gold non-rare nif", new int[]{fGold_13, white});
        colours.put("fut13 gold if", new int[]{fGold3_13, fGold3_13});
        colours.put("fut13 gold motm", new int[]{white, white});
        colours.put("fut13 gold rb", new int[]{white, white});
        colours.put("fut13 gold tots", new int[]{white, white});
        colours.put("fut13 gold toty", new int[]{white, white});
        colours.put("fut14 gold nif", new int[]{white, white});
        colours.put("fut14 gold non-rare nif", new int[]{fGold_14, fGold_14});
        colours.put("fut14 gold if", new int[]{fGold3_14, fGold3_14});
        colours.put("fut14 gold motm", new int[]{white, white});
        colours.put("fut14 gold rb", new int[]{white, white});
        colours.put("fut14 gold tots", new int[]{white, white});
        colours.put("fut14 gold toty", new int[]{white, white});
        colours.put("fut14 gold legend", new int[]{black, black});
        colours.put("fut14 gold wcmotm", new int[]{white, white});
        colours.put("fut14 gold wc", new int[]{white, white});
        colours.put("fut15 gold nif", new int[]{white, white});
        colours.put("fut15 gold non-rare nif", new int[]{black, black});
        colours.put("fut15 gold if", new int[]{fGold3_15, fGold3_15});
        colours.put("fut15 gold motm", new int[]{white, white});
        colours.put("fut15 gold rb", new int[]{white, white});
        colours.put("fut15 gold tots", new int[]{white, white});
        colours.put("fut15 gold heroes", new int[]{white, white});
        colours.put("fut15 gold toty", new int[]{white, white});
        colours.put("fut15 gold legend", new int[]{black, black});
        colours.put("fut15 gold green", new int[]{white, white});
        colours.put("fut15 gold futtie", new int[]{white, white});
        // From fut16 on, entries carry three colours instead of two.
        colours.put("fut16 gold nif", new int[]{black, black, black});
        colours.put("fut16 gold non-rare nif", new int[]{black, black, black});
        colours.put("fut16 gold if", new int[]{black, fGold3_16, fGold3_16});
        colours.put("fut16 gold motm", new int[]{black, black, black});
        colours.put("fut16 gold rb", new int[]{white, white, white});
        colours.put("fut16 gold tots", new int[]{fGold_16, black, fGold_16});
        colours.put("fut16 gold hero", new int[]{black, black, black});
        colours.put("fut16 gold toty", new int[]{fGold5_16, fGold5_16, fGold5_16});
        colours.put("fut16 gold legend", new int[]{fGold6_16, fGold6_16, fGold6_16});
        colours.put("fut16 gold green", new int[]{black, black, black});
        colours.put("fut16 gold futtie", new int[]{black, black, black});
        colours.put("fut16 gold futtie-winner", new int[]{black, black, black});
        colours.put("fut16 gold imotm", new int[]{white, white, white});
        colours.put("fut17 gold nif", new int[]{fGold3_17_4, fGold3_17_4, fGold_17_2});
        colours.put("fut17 gold non-rare nif", new int[]{fGold3_17_4, fGold3_17_4, fGold3_17_4});
        colours.put("fut17 gold if", new int[]{fGold3_17_1, fGold3_17_2, fGold3_17_2});
        colours.put("fut17 gold motm", new int[]{fGold3_17_7, white, white});
        colours.put("fut17 gold rb", new int[]{white, white, white});
        colours.put("fut17 gold tots", new int[]{fGold3_17_8, black, fGold3_17_8});
        colours.put("fut17 gold hero", new int[]{fGold3_17_13_1, fGold3_17_13_2, fGold3_17_13_2});
        colours.put("fut17 gold toty", new int[]{fGold5_17, fGold5_17, fGold5_17});
        colours.put("fut17 gold legend", new int[]{fGold3_17_3, fGold3_17_3, fGold3_17_3});
        colours.put("fut17 gold green", new int[]{fGold3_17_14, fGold3_17_15, fGold3_17_14});
        colours.put("fut17 gold futtie", new int[]{black, fGold3_17_16, fGold3_17_16});
        colours.put("fut17 gold futtie-winner", new int[]{black, fGold3_17_16, fGold3_17_16});
        colours.put("fut17 gold imotm", new int[]{fGold3_17_7, white, white});
        colours.put("fut17 gold champ", new int[]{white, fGold3_17_10, fGold3_17_10});
        colours.put("fut17 gold sbc", new int[]{white, white, white});
        colours.put("fut17 gold sbc-premium", new int[]{white, white, white});
        colours.put("fut17 gold movember", new int[]{fGold3_17_17, fGold3_17_17, fGold3_17_18});
        colours.put("fut17 gold cmotm", new int[]{fGold3_17_11, white, white});
        colours.put("fut17 gold totgs", new int[]{fGold3_17_19, white, fGold3_17_19});
        colours.put("fut17 gold otw", new int[]{fGold3_17_5, fGold3_17_5, fGold3_17_5});
        colours.put("fut17 gold scream", new int[]{fGold3_17_20, black, fGold3_17_20});
        colours.put("fut17 gold fut-birthday", new int[]{fGold3_17_12, white, white});
        colours.put("fut17 gold potm", new int[]{white, fGold3_17_9, white});
        colours.put("fut18 gold nif", new int[]{fGold_18, fGold_18, fGold_18});
        colours.put("fut18 gold non-rare nif", new int[]{fGold_18, fGold_18, fGold_18});
        colours.put("fut18 gold if", new int[]{fGold3_18_2, fGold3_18_3, fGold3_18_3});
        colours.put("fut18 gold otw", new int[]{fGold3_18_5, fGold3_18_5, white});
        colours.put("fut18 gold icon", new int[]{fGold5, fGold5, fGold5});
        colours.put("fut18 gold potm", new int[]{f18_5, fGold3_18_8, fGold3_18_8});
        colours.put("fut18 gold sbc", new int[]{white, white, white});
        colours.put("fut18 gold hero", new int[]{f18_9, fGold3_18_9, fGold3_18_9});
        colours.put("fut18 gold scream", new int[]{f18_10, fGold3_18_10, f18_10});
        colours.put("fut18 gold champ", new int[]{f18_11, white, fGold3_18_11});
        colours.put("fut18 gold ptg", new int[]{f18_12, white, goldPG18_2});
        colours.put("fut18 gold totgs", new int[]{fGold3_18_13, fGold3_18_13, fGold3_18_13});
        colours.put("fut18 gold futmas", new int[]{white, white, white});
        colours.put("fut18 gold sbc-premium", new int[]{white, white, white});
        colours.put("fut18 gold toty", new int[]{fGold3_18_14, fGold3_18_14, white});
        colours.put("fut18 gold swap", new int[]{fGreen, fBlue, white});
        colours.put("fut18 gold motm", new int[]{f18_16, fGold3_18_16, fGold3_18_16});
        colours.put("fut18 gold eumotm", new int[]{fGold3_17_11, white, fGold3_17_11});
        colours.put("fut18 gold fut-birthday", new int[]{fGold3_17_12, fGold3_17_12, fGold3_17_12});
        colours.put("fut18 gold green", new int[]{fGold3_17_15, white, white});
        colours.put("fut18 gold tots", new int[]{fGold3_17_1, fGold3_17_8, fGold3_17_8});
        colours.put("fut18 gold rb", new int[]{white, white, white});
        colours.put("fut18 gold worldcup", new int[]{f18_17, f18_17, fGold3_18_17});
        colours.put("fut18 gold worldcup-icon", new int[]{f18_18, fGold3_18_18_2, fGold3_18_18_2});
        colours.put("fut18 gold fof", new int[]{fGold3_17_13_1, white, fGold3_17_13_1});
        colours.put("fut18 gold ptgs", new int[]{fGold3_17_11, white, white});
        colours.put("fut18 gold futtie", new int[]{black, fGold3_17_16, fGold3_17_16});
        colours.put("fut18 gold futtie-winner", new int[]{black, fGold3_13, fGold3_13});
        colours.put("fut18 gold championship", new int[]{white, fGold3_17_19, fGold3_17_19});
        // fut19 entries carry four colours for some keys and three for others.
        // "champions-league-common", "motm", "icon" and "scream" have three, while
        // "champions-league-live" and "tott" have four.
        colours.put("fut19 gold award", new int[]{goldPG18_2, goldPG18_2, goldPG18_2, fGold3_17_9});
        colours.put("fut19 gold carniball", new int[]{f19_40, f19_40, f19_40, f19_9});
        colours.put("fut19 gold champ", new int[]{fGold3_18_5, fGold3_18_5, fGold3_18_5, fGold3_17_7});
        colours.put("fut19 gold champions-league-common", new int[]{white, white, white});
        colours.put("fut19 gold champions-league-live", new int[]{white, white, white, fGold5});
        colours.put("fut19 gold champions-league-motm", new int[]{white, white, white});
        colours.put("fut19 gold champions-league-sbc", new int[]{white, white, white});
        colours.put("fut19 gold champions-league-tott", new int[]{white, white, white, fGold5});
        colours.put("fut19 gold champions-league", new int[]{white, white, white});
        colours.put("fut19 gold europa-league", new int[]{fGold3_19_13, fGold3_19_13, fGold3_19_13, black});
        colours.put("fut19 gold europa-live", new int[]{fGold3_19_13, fGold3_19_13, fGold3_19_13, black});
        colours.put("fut19 gold europa-motm", new int[]{white, black, black});
        colours.put("fut19 gold europa-sbc", new int[]{black, black, black, black});
        colours.put("fut19 gold europa-tott", new int[]{white, white, white, black});
        colours.put("fut19 gold flashback-sbc", new int[]{f19_30, f19_30, f19_30, f19_30});
        colours.put("fut19 gold fut-19-headliners", new int[]{white, white, white, f19_39});
        colours.put("fut19 gold fut-birthday", new int[]{f19_31, f19_31, f19_31, f19_9});
        colours.put("fut19 gold fut-future-stars-nominees", new int[]{goldPG18_2, goldPG18_2, goldPG18_2});
        colours.put("fut19 gold fut-future-stars", new int[]{goldPG18_2, goldPG18_2, goldPG18_2, fGold3_17_13_1});
        colours.put("fut19 gold fut-swap-deals-rewards", new int[]{white, white, white});
        colours.put("fut19 gold futmas", new int[]{white, white, white});
        colours.put("fut19 gold futtie", new int[]{white, white, white});
        colours.put("fut19 gold futties-winners", new int[]{f19_32, f19_32, f19_32, f19_42});
        colours.put("fut19 gold hero", new int[]{fGold3_18_9, fGold3_18_9, fGold3_18_9, fGold3_17_13_2});
        colours.put("fut19 gold icon", new int[]{fGold3_17_3, fGold3_17_3, fGold3_17_3});
        colours.put("fut19 gold if", new int[]{fGold3_19_4, fGold3_19_4, fGold3_19_4, black});
        colours.put("fut19 gold mls-potm", new int[]{white, white, white, fGold3_17_12});
        colours.put("fut19 gold motm", new int[]{fSilver2, fSilver2, fSilver2});
        colours.put("fut19 gold nif", new int[]{fGold_18, fGold_18, fGold_18});
        colours.put("fut19 gold non-rare nif", new int[]{fGold2_19_2, fGold2_19_2, fGold2_19_2});
        colours.put("fut19 gold otw", new int[]{f19_9, f19_9, f19_9, fGold3_18_13});
        colours.put("fut19 gold potm-bundesliga", new int[]{white, white, white, f19_41});
        colours.put("fut19 gold potm-epl", new int[]{f19_33, f19_33, f19_33, fGold3_17_9});
        colours.put("fut19 gold prime-icon-moments", new int[]{fGold3_17_3, fGold3_17_3, fGold3_17_3, white});
        colours.put("fut19 gold rb", new int[]{goldPG18_2, goldPG18_2, goldPG18_2, f19_41});
        colours.put("fut19 gold sbc-premium", new int[]{f19_35, f19_35, f19_35, f19_36});
        colours.put("fut19 gold sbc", new int[]{f19_36, f19_36, f19_36, f19_35});
        colours.put("fut19 gold scream", new int[]{f19_39, f19_39, f19_39});
        colours.put("fut19 gold tots-moments", new int[]{fGold3_12, fGold3_12, fGold3_12, f19_39_2});
        colours.put("fut19 gold tots", new int[]{fGold3_12, fGold3_12, fGold3_12, f19_39_2});
        colours.put("fut19 gold toty-nominees", new int[]{fGold3_12, fGold3_12, fGold3_12});
        colours.put("fut19 gold toty", new int[]{fGold3_12, fGold3_12, fGold3_12, fGold3_18_13});
        colours.put("fut20 gold nif", new int[]{f20_fgoldrare, f20_fgoldrare, f20_fgoldrare});
        colours.put("fut20 gold non-rare nif", new int[]{f20_fgoldnonrare, f20_fgoldnonrare, f20_fgoldnonrare});
        colours.put("fut20 gold icon", new int[]{f20_goldicon, f20_goldicon, f20_goldicon});
        colours.put("fut20 gold if", new int[]{f20_fgoldif, f20_fgoldif, f20_fgoldif});
        colours.put("fut20 gold flashback-sbc", new int[]{f20_flashback, f20_flashback, f20_flashback});
        colours.put("fut20 gold otw", new int[]{f20_goldotw_2, f20_goldotw_2, f20_goldotw});
        colours.put("fut20 gold potm-epl", new int[]{f20_potmpl2, f20_potmpl2, f20_potmpl});
        colours.put("fut20 gold potm-bundesliga", new int[]{white, white, white});
        colours.put("fut20 gold storyline", new int[]{f20_goldotw, f20_goldotw, f20_goldotw_2});
        colours.put("fut20 gold sbc-premium", new int[]{f19_33, f19_33, f19_35});
        colours.put("fut20 gold mls-potm", new int[]{white, white, f19_36});
        colours.put("fut20 gold potm-ligue-1", new int[]{f20_goldotw, f20_goldotw, f19_41});
        colours.put("fut20 gold scream", new int[]{f20_scream, f20_scream, f20_scream2});
        colours.put("fut20 gold champions-league", new int[]{white, white, white});
        colours.put("fut20 gold champions-league-common", new int[]{white, white, white});
        colours.put("fut20 gold champions-league-live", new int[]{f19_31, f19_31, f19_31});
        colours.put("fut20 gold champions-league-motm", new int[]{white, white, white});
        colours.put("fut20 gold champions-league-tott", new int[]{white, white, white});
        colours.put("fut20 gold conmebol-libertadores", new int[]{white, white, white});
        colours.put("fut20 gold conmebol-libertadores-2", new int[]{white, white, white});
        colours.put("fut20 gold europa-live", new int[]{black, black, black});
        colours.put("fut20 gold europa-motm", new int[]{white, black, black});
        colours.put("fut20 gold europa-tott", new int[]{white, white, white});
        colours.put("fut20 gold fut-20-headliners", new int[]{white, white, white});
        colours.put("fut20 gold fut-birthday", new int[]{white, f19_31, f19_31});
        colours.put("fut20 gold fut-future-star-academy", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut20 gold fut-future-stars", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut20 gold futmas", new int[]{white, white, white});
        colours.put("fut20 gold headliners-streak", new int[]{white, white, white});
        colours.put("fut20 gold hero", new int[]{f20_fgoldif, f20_fgoldif, f20_fgoldif});
        colours.put("fut20 gold league-player", new int[]{f20_goldotw_2, f20_goldotw_2, f20_goldotw_2});
        colours.put("fut20 gold motm", new int[]{white, white, white});
        colours.put("fut20 gold player-moments", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut20 gold potm-la-liga", new int[]{f20_pro1, f20_pro1, f20_pro1});
        colours.put("fut20 gold prime-icon-moments", new int[]{f20_fgoldrare, f20_fgoldrare, f20_fgoldrare});
        colours.put("fut20 gold rb", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut20 gold sbc", new int[]{f20_sbc20, f20_sbc20, f20_sbc20});
        colours.put("fut20 gold shapeshifters", new int[]{white, white, white});
        colours.put("fut20 gold totw-moments", new int[]{fGold3_18_5, fGold3_18_5, fGold3_18_5});
        colours.put("fut20 gold toty", new int[]{fGold3_18_5, fGold3_18_5, fGold3_18_5});
        colours.put("fut20 gold toty-nominees", new int[]{fGold3_18_5, fGold3_18_5, fGold3_18_5});
        colours.put("fut20 gold winter-refresh", new int[]{f20_winter20, f20_winter20, f20_winter20});

        colours.put("fut20 gold libertadores-motm", new int[]{fBronze2_16, black, black});
        colours.put("fut20 gold tots", new int[]{f20_tots20, f20_tots20, f20_tots20_2});
        colours.put("fut20 gold totssf-2", new int[]{f20_sstf2, f20_sstf2, f20_sstf2});

        colours.put("fut20 gold summer-heat-1", new int[]{f19_41, f19_41, f19_41});
        colours.put("fut20 gold summer-heat-2", new int[]{f19_41, f19_41, f19_41});
        colours.put("fut20 gold award", new int[]{fGreen, fGreen, fGreen});

        // fut21 keys mix spaces and hyphens, as in "rule breaker" next to "champions-league-tott"
        // and "champions-league motm". A lookup string must use the exact form stored here.
        colours.put("fut21 gold nif", new int[]{black, black, black});
        colours.put("fut21 gold non-rare nif", new int[]{black, black, black});
        colours.put("fut21 gold otw", new int[]{f21_fgoldotw, f21_fgoldotw, f21_fgoldotw});
        colours.put("fut21 gold if", new int[]{f21_fgoldif, f21_fgoldif, f21_fgoldif});
        colours.put("fut21 gold icon", new int[]{black, black, black});
        colours.put("fut21 gold ntcard", new int[]{pink, pink, pink});
        colours.put("fut21 gold libertadores", new int[]{white, white, white});
        colours.put("fut21 gold sudamericana", new int[]{white, white, white});
        colours.put("fut21 gold storyline", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut21 gold champions-league", new int[]{white, white, white});
        colours.put("fut21 gold champions-league-common", new int[]{white, white, white});
        colours.put("fut21 gold potm-epl", new int[]{f20_potmpl2, f20_potmpl2, f20_potmpl2});
        colours.put("fut21 gold potm-la-liga", new int[]{f20_pro1, f20_pro1, f20_pro1});
        colours.put("fut21 gold flashback", new int[]{white, white, white});
        colours.put("fut21 gold potm-bundesliga", new int[]{white, white, white});
        colours.put("fut21 gold potm-ligue-1", new int[]{f20_goldotw, f20_goldotw, f20_goldotw});
        colours.put("fut21 gold rule breaker", new int[]{fGreen, fGreen, fGreen});
        colours.put("fut21 gold hero", new int[]{fGold3_15, fGold3_15, fGold3_15});
        colours.put("fut21 gold moment", new int[]{fGold3_15, fGold3_15, fGold3_15});
        colours.put("fut21 gold league-objective", new int[]{fGold3_18_9, fGold3_18_9, fGold3_18_9});
        colours.put("fut21 gold squad-foundation", new int[]{f21_blue, f21_blue, f21_blue});
        colours.put("fut21 gold ucl-live", new int[]{lightBlue19, lightBlue19, lightBlue19});
        colours.put("fut21 gold europa-live", new int[]{black, black, black});
        colours.put("fut21 gold record breaker", new int[]{f20_winter20, f20_winter20, f20_winter20});
        colours.put("fut21 gold console", new int[]{white, white, white});
        colours.put("fut21 gold libertadores2-motm", new int[]{white, white, white});
        colours.put("fut21 gold libertadores-motm", new int[]{fBronze2_16, black, black});
        colours.put("fut21 gold champions-league-tott", new int[]{white, white, white});
        colours.put("fut21 gold europa-tott", new int[]{white, white, white});
        colours.put("fut21 gold futmas", new int[]{white, white, white});
        colours.put("fut21 gold beckham", new int[]{black, white, white});
        colours.put("fut21 gold headliner", new int[]{f21_fgoldotw, f21_fgoldotw, f21_fgoldotw});
        colours.put("fut21 gold showdown", new int[]{goldPG18_2, goldPG18_2, goldPG18_2});
        colours.put("fut21 gold toty", new int[]{f21_toty, f21_toty, f21_toty});
        colours.put("fut21 gold toty-2", new int[]{f21_toty, f21_toty, f21_toty});
        colours.put("fut21 gold motm", new int[]{fSilver2_17_5, fSilver2_17_5, fSilver2_17_5});
        colours.put("fut21 gold premium", new int[]{f19_33, f19_33, f19_33});
        colours.put("fut21 gold future stars", new int[]{f20_sbc20, f20_sbc20, f20_sbc20});
        colours.put("fut21 gold icon moments", new int[]{black, black, black});
        colours.put("fut21 gold what if", new int[]{white, white, white});
        colours.put("fut21 gold what if boost", new int[]{white, white, white});
        colours.put("fut21 gold champions-league motm", new int[]{white, white, white});
        colours.put("fut21 gold europa motm", new int[]{white, white, white});
        colours.put("fut21 gold fut birthday", new int[]{white, white, white});
        colours.put("fut21 gold tots", new int[]{f21_toty, f21_toty, f21_toty});
        colours.put("fut21 gold tots2", new int[]{f21_toty, f21_toty, f21_toty});
        colours.put("fut21 gold euro2020", new int[]{white, white, white});
        colours.put("fut21 gold path to glory", new int[]{black, black, black});
        colours.put("fut21 gold libertadores totgs", new int[]{white, white, white});
        colours.put("fut21 gold festival of fut", new int[]{fGreen, fGreen, fGreen});
        colours.put("fut21 gold summer stars", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut21 gold futties", new int[]{f20_fgoldif, f20_fgoldif, f20_fgoldif});
        colours.put("fut21 gold futties winner", new int[]{f20_fgoldif, f20_fgoldif, f20_fgoldif});
        colours.put("fut21 gold concept", new int[]{white, white, white});

        //fut22
        colours.put("fut22 gold nif", new int[]{black, black, black});
        colours.put("fut22 gold non-rare nif", new int[]{black, black, black});
        colours.put("fut22 gold otw", new int[]{goldPG18_2, goldPG18_2, goldPG18_2});
        colours.put("fut22 gold if", new int[]{f21_fgoldif, f21_fgoldif, f21_fgoldif});
        colours.put("fut22 gold icon", new int[]{black, black, black});
        colours.put("fut22 gold libertadores", new int[]{white, white, white});
        colours.put("fut22 gold sudamericana", new int[]{white, white, white});
        colours.put("fut22 gold objective", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut22 gold heroes", new int[]{fGold5_16, fGold5_16, fGold5_16});
        colours.put("fut22 gold flashback", new int[]{white, white, white});
        colours.put("fut22 gold epl potm", new int[]{white, white, white});
        colours.put("fut22 gold serie a potm", new int[]{f20_potmpl2, f20_potmpl2, f20_potmpl2});
        colours.put("fut22 gold eredivisie potm", new int[]{white, white, white});
        colours.put("fut22 gold la liga potm", new int[]{white, white, white});
        colours.put("fut22 gold ntcard", new int[]{pink, pink, pink});
        colours.put("fut22 gold ucl live", new int[]{white, white, white});
        colours.put("fut22 gold bundesliga potm", new int[]{white, white, white});
        colours.put("fut22 gold europa league", new int[]{white, white, white});
        colours.put("fut22 gold europa conference league", new int[]{white, white, white});
        colours.put("fut22 gold record breaker", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut22 gold ligue 1 potm", new int[]{f20_goldotw, f20_goldotw, f20_goldotw});
        colours.put("fut22 gold moment", new int[]{fGold3_15, fGold3_15, fGold3_15});
        colours.put("fut22 gold rule breaker", new int[]{f20_scream2, f20_scream2, f20_scream2});
        colours.put("fut22 gold league player", new int[]{f22_filledPack, f22_filledPack, f22_filledPack});
        colours.put("fut22 gold numbers up", new int[]{white, white, white});
        colours.put("fut22 gold foundations", new int[]{fSilver2_16, fSilver2_16, fSilver2_16});
        colours.put("fut22 gold signature signings", new int[]{white, white, white});
        colours.put("fut22 gold champions-league-tott", new int[]{white, white, white});
        colours.put("fut22 gold europa-league-tott", new int[]{white, white, white});
        colours.put("fut22 gold europa-conference-league-tott", new int[]{white, white, white});
        colours.put("fut22 gold showdown", new int[]{white, white, white});
        colours.put("fut22 gold versus ice", new int[]{white, white, white});
        colours.put("fut22 gold versus fire", new int[]{white, white, white});
        colours.put("fut22 gold ntchamps", new int[]{fGold3_19_4, fGold3_19_4, fGold3_19_4});
        colours.put("fut22 gold winter wildcard", new int[]{fGold3_16, fGold3_16, fGold3_16});
        colours.put("fut22 gold headliner", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut22 gold toty", new int[]{f20_tots20, f20_tots20, f20_tots20});
        colours.put("fut22 gold honorable mentions", new int[]{f20_tots20, f20_tots20, f20_tots20});
        colours.put("fut22 gold future stars", new int[]{f21_fgoldotw, f21_fgoldotw, f21_fgoldotw});
        colours.put("fut22 gold ucl motm", new int[]{white, white, white});
        colours.put("fut22 gold ucl rttf", new int[]{white, white, white});
        colours.put("fut22 gold ecl motm", new int[]{white, white, white});
        colours.put("fut22 gold ecl rttf", new int[]{white, white, white});
        colours.put("fut22 gold europa motm", new int[]{white, white, white});
        colours.put("fut22 gold europa rttf", new int[]{white, white, white});
        colours.put("fut22 gold motm", new int[]{white, white, white});
        colours.put("fut22 gold birthday", new int[]{white, white, white});
        colours.put("fut22 gold prime icon moments", new int[]{fGold_12, fGold_12, fGold_12});
        colours.put("fut22 gold fantasy", new int[]{f22_blue, f22_blue, f22_blue});
        colours.put("fut22 gold fantasy up", new int[]{f20_goldotw, f20_goldotw, f20_goldotw});
        colours.put("fut22 gold captain", new int[]{fSilver2_19_4, fSilver2_19_4, fSilver2_19_4});
        colours.put("fut22 gold hero captain", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut22 gold premium", new int[]{f20_sbc20, f20_sbc20, f20_sbc20});
        colours.put("fut22 gold tots", new int[]{f22_tots, f22_tots, f22_tots});
        colours.put("fut22 gold tots2", new int[]{f22_tots, f22_tots, f22_tots});

        //fut23
        colours.put("fut23 gold nif", new int[]{fBronze_19, fBronze_19, fBronze_19});
        colours.put("fut23 gold non-rare nif", new int[]{fBronze_19, fBronze_19, fBronze_19});
        colours.put("fut23 gold otw", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut23 gold if", new int[]{f20_fgoldif, f20_fgoldif, f20_fgoldif});
        colours.put("fut23 gold icon", new int[]{black, black, black});
        colours.put("fut23 gold hero", new int[]{f21_fgoldif, f21_fgoldif, f21_fgoldif});
        colours.put("fut23 gold hero world cup", new int[]{f21_fgoldif, f21_fgoldif, f21_fgoldif});
        colours.put("fut23 gold storyline", new int[]{f21_fgoldif, f21_fgoldif, f21_fgoldif});
        colours.put("fut23 gold libertadores", new int[]{f21_fgoldif, f21_fgoldif, f21_fgoldif});
        colours.put("fut23 gold sudamericana", new int[]{f21_fgoldif, f21_fgoldif, f21_fgoldif});
        colours.put("fut23 gold ntchamps", new int[]{fGold3_19_4, fGold3_19_4, fGold3_19_4});
        colours.put("fut23 gold flashback", new int[]{white, white, white});
        colours.put("fut23 gold dynamic duo", new int[]{f22_filledPack, f22_filledPack, f22_filledPack});
        colours.put("fut23 gold epl potm", new int[]{white, white, white});
        colours.put("fut23 gold serie a potm", new int[]{f20_potmpl2, f20_potmpl2, f20_potmpl2});
        colours.put("fut23 gold eredivisie potm", new int[]{white, white, white});
        colours.put("fut23 gold la liga potm", new int[]{white, white, white});
        colours.put("fut23 gold ntcard", new int[]{pink, pink, pink});
        colours.put("fut23 gold moments", new int[]{fGold3_15, fGold3_15, fGold3_15});
        colours.put("fut23 gold squad foundations", new int[]{f21_fgoldif, f21_fgoldif, f21_fgoldif});
        colours.put("fut23 gold ucl rttk", new int[]{white, white, white});
        colours.put("fut23 gold uel rttk", new int[]{white, white, white});
        colours.put("fut23 gold uecl rttk", new int[]{white, white, white});
        colours.put("fut23 gold underrated", new int[]{f19_39_2, f19_39_2, f19_39_2});
        colours.put("fut23 gold rulebreaker", new int[]{f19_33, f19_33, f19_33});
        colours.put("fut23 gold bundesliga potm", new int[]{white, white, white});
        colours.put("fut23 gold arena", new int[]{f19_40, f19_40, f19_40});
        colours.put("fut23 gold ligue 1 potm", new int[]{f20_goldotw, f20_goldotw, f20_goldotw});
        colours.put("fut23 gold out of position", new int[]{white, white, white});
        colours.put("fut23 gold end of an era", new int[]{f19_33, f19_33, f19_33});
        colours.put("fut23 gold world cup", new int[]{white, white, white});
        colours.put("fut23 gold world cup star", new int[]{white, white, white});
        colours.put("fut23 gold world cup ptg", new int[]{white, white, white});
        colours.put("fut23 gold world cup icon", new int[]{black, black, black});
        colours.put("fut23 gold world cup showdown", new int[]{white, white, white});
        colours.put("fut23 gold road to the world cup", new int[]{f19_33, f19_33, f19_33});
        colours.put("fut23 gold world cup phenoms", new int[]{white, white, white});
        colours.put("fut23 gold world cup showdown plus", new int[]{white, white, white});
        colours.put("fut23 gold world cup stories", new int[]{f19_41, f19_41, f19_41});
        colours.put("fut23 gold world cup tott", new int[]{white, white, white});
        colours.put("fut23 gold winter wildcard", new int[]{fGold3_18_8, fGold3_18_8, fGold3_18_8});
        colours.put("fut23 gold history maker", new int[]{black, black, black});
        colours.put("fut23 gold centurion", new int[]{f22_legend, f22_legend, f22_legend});
        colours.put("fut23 gold showdown", new int[]{white, white, white});
        colours.put("fut23 gold showdown plus", new int[]{white, white, white});
        colours.put("fut23 gold toty", new int[]{f20_tots20, f20_tots20, f20_tots20});
        colours.put("fut23 gold toty hm", new int[]{f20_tots20, f20_tots20, f20_tots20});
        colours.put("fut23 gold toty icon", new int[]{fGold, fGold, fGold});
        colours.put("fut23 gold motm", new int[]{white, white, white});
        colours.put("fut23 gold future stars", new int[]{fGold3_15, fGold3_15, fGold3_15});
        colours.put("fut23 gold ucl rttf", new int[]{white, white, white});
        colours.put("fut23 gold ucl motm", new int[]{white, white, white});
        colours.put("fut23 gold uecl rttf", new int[]{white, white, white});
        colours.put("fut23 gold uel rttf", new int[]{white, white, white});
        colours.put("fut23 gold fut fantasy", new int[]{fGold3_18_9, fGold3_18_9, fGold3_18_9});
        colours.put("fut23 gold fut fantasy hero", new int[]{f20_goldotw, f20_goldotw, f20_goldotw});
        colours.put("fut23 gold fut baller", new int[]{white, white, white});
        colours.put("fut23 gold fut birthday", new int[]{white, white, white});
        colours.put("fut23 gold fut birthday icon", new int[]{fGold3_17_7, fGold3_17_7, fGold3_17_7});
        colours.put("fut23 gold uel motm", new int[]{white, white, white});
        colours.put("fut23 gold uecl motm", new int[]{white, white, white});
        colours.put("fut23 gold trophy titans icon", new int[]{fGold, fGold, fGold});
        colours.put("fut23 gold trophy titans hero", new int[]{white, white, white});
        colours.put("fut23 gold tots", new int[]{f20_tots20, f20_tots20, f20_tots20});
        colours.put("fut23 gold tots hm", new int[]{f20_tots20, f20_tots20, f20_tots20});
        colours.put("fut23 gold shapeshifter", new int[]{white, white, white});
        colours.put("fut23 gold shapeshifter premium", new int[]{white, white, white});
        colours.put("fut23 gold shapeshifter icon", new int[]{black, black, black});
        colours.put("fut23 gold award winner", new int[]{fGreen, fGreen, fGreen});
        colours.put("fut23 gold ecl winner icon", new int[]{black, black, black});
        colours.put("fut23 gold level up", new int[]{white, white, white});
        colours.put("fut23 gold level up premium", new int[]{white, white, white});
        colours.put("fut23 gold futties", new int[]{fGold5_17, fGold5_17, fGold5_17});
        colours.put("fut23 gold futties premium", new int[]{fGold5_17, fGold5_17, fGold5_17});
        colours.put("fut23 gold futties hero", new int[]{fGold5_17, fGold5_17, fGold5_17});

        // These colours are resolved after colours is built and are read only by the
        // flavourColours entries below. They must stay ahead of those puts, since the locals do
        // not exist before this point.
        int f22_ratingColour = ContextCompat.getColor(mcontext, R.color.ratingColour);
        int f22_boardGold = ContextCompat.getColor(mcontext, R.color.boardGold);
        int f22_boardOtw = ContextCompat.getColor(mcontext, R.color.boardOTW);
        int f22_towohwt = ContextCompat.getColor(mcontext, R.color.champs19_2);
        int f22_boardLaLigaPotm = ContextCompat.getColor(mcontext, R.color.boardLaLigaPotm);
        int f22_transferPink = ContextCompat.getColor(mcontext, R.color.transferPink);
        int f22_boardHeadliner = ContextCompat.getColor(mcontext, R.color.boardHeadliner);
        //flavour

        flavourColours.put("fut23 gold nif", new int[]{f22_tots, fBronze_19});
        // Each flavour entry holds two colours, except "fut23 gold centurion", which holds three.
        // Only fut23 keys are present in this map; get returns null for any earlier year. The key
        // set mirrors the fut23 keys put into colours above, so a fut23 type added to only one of
        // the two maps is found there and returns null from the other.
        flavourColours.put("fut23 gold non-rare nif", new int[]{f22_tots, fBronze_19});
        flavourColours.put("fut23 gold otw", new int[]{black, fGold_19});
        flavourColours.put("fut23 gold if", new int[]{black, f21_fgoldif});
        flavourColours.put("fut23 gold icon", new int[]{white, black});
        flavourColours.put("fut23 gold hero", new int[]{f22_boardLaLigaPotm, f21_fgoldif});
        flavourColours.put("fut23 gold hero world cup", new int[]{f22_boardLaLigaPotm, f21_fgoldif});
        flavourColours.put("fut23 gold libertadores", new int[]{f22_boardLaLigaPotm, f21_fgoldif});
        flavourColours.put("fut23 gold sudamericana", new int[]{f22_boardLaLigaPotm, f21_fgoldif});
        flavourColours.put("fut23 gold storyline", new int[]{black, f21_fgoldif});
        flavourColours.put("fut23 gold ntchamps", new int[]{f22_boardOtw, f22_ratingColour});
        flavourColours.put("fut23 gold flashback", new int[]{f22_tots, fBronze_19});
        flavourColours.put("fut23 gold dynamic duo", new int[]{f22_tots, fBronze_19});
        flavourColours.put("fut23 gold epl potm", new int[]{f22_tots, fBronze_19});
        flavourColours.put("fut23 gold serie a potm", new int[]{f22_tots, fBronze_19});
        flavourColours.put("fut23 gold eredivisie potm", new int[]{f22_tots, fBronze_19});
        flavourColours.put("fut23 gold la liga potm", new int[]{f22_tots, fBronze_19});
        flavourColours.put("fut23 gold ntcard", new int[]{black, pink});
        flavourColours.put("fut23 gold moments", new int[]{f20_tots20_2, fGold3_15});
        flavourColours.put("fut23 gold squad foundations", new int[]{black, f21_fgoldif});
        flavourColours.put("fut23 gold ucl rttk", new int[]{black, white});
        flavourColours.put("fut23 gold uel rttk", new int[]{black, white});
        flavourColours.put("fut23 gold uecl rttk", new int[]{black, white});
        flavourColours.put("fut23 gold underrated", new int[]{f19_33, f19_39_2});
        flavourColours.put("fut23 gold rulebreaker", new int[]{f22_towohwt, f19_33});
        flavourColours.put("fut23 gold bundesliga potm", new int[]{f22_towohwt, white});
        flavourColours.put("fut23 gold arena", new int[]{f20_potmpl, f19_40});
        flavourColours.put("fut23 gold ligue 1 potm", new int[]{f22_tots, fBronze_19});
        flavourColours.put("fut23 gold out of position", new int[]{f19_39, white});
        flavourColours.put("fut23 gold end of an era", new int[]{f22_towohwt, f19_33});
        flavourColours.put("fut23 gold world cup", new int[]{f22_boardOtw, white});
        flavourColours.put("fut23 gold world cup star", new int[]{f22_boardOtw, white});
        flavourColours.put("fut23 gold world cup ptg", new int[]{f22_boardOtw, white});
        flavourColours.put("fut23 gold world cup icon", new int[]{white, black});
        flavourColours.put("fut23 gold world cup showdown", new int[]{black, white});
        flavourColours.put("fut23 gold road to the world cup", new int[]{f20_potmpl, f19_33});
        flavourColours.put("fut23 gold world cup phenoms", new int[]{f22_boardLaLigaPotm, white});
        flavourColours.put("fut23 gold world cup showdown plus", new int[]{f22_boardOtw, white});
        flavourColours.put("fut23 gold world cup stories", new int[]{f22_boardGold, f19_41});
        flavourColours.put("fut23 gold world cup tott", new int[]{f22_boardLaLigaPotm, white});
        flavourColours.put("fut23 gold winter wildcard", new int[]{f20_tots20_2, fGold3_18_8});
        flavourColours.put("fut23 gold history maker", new int[]{f22_tots, black});
        // This is the only flavour entry with three values; all the others have two.
        flavourColours.put("fut23 gold centurion", new int[]{f21_motm, f21_motm, f21_motm});
        flavourColours.put("fut23 gold showdown", new int[]{black, white});
        flavourColours.put("fut23 gold showdown plus", new int[]{black, white});
        flavourColours.put("fut23 gold toty", new int[]{f22_boardLaLigaPotm, f20_tots20});
        flavourColours.put("fut23 gold toty hm", new int[]{f22_boardLaLigaPotm, f20_tots20});
        flavourColours.put("fut23 gold toty icon", new int[]{white, black});
        flavourColours.put("fut23 gold motm", new int[]{f21_motm, white});
        flavourColours.put("fut23 gold future stars", new int[]{f20_potmpl, fGold3_15});
        flavourColours.put("fut23 gold ucl rttf", new int[]{f22_towohwt, white});
        flavourColours.put("fut23 gold ucl motm", new int[]{f22_towohwt, white});
        flavourColours.put("fut23 gold uecl rttf", new int[]{greenBack, white});
        flavourColours.put("fut23 gold uel rttf", new int[]{f19_39, white});
        flavourColours.put("fut23 gold fut fantasy", new int[]{f20_potmpl, fGold3_18_9});
        flavourColours.put("fut23 gold fut fantasy hero", new int[]{f20_potmpl, f20_goldotw});
        flavourColours.put("fut23 gold fut baller", new int[]{f22_transferPink, white});
        flavourColours.put("fut23 gold fut birthday", new int[]{f19_42, white});
        flavourColours.put("fut23 gold fut birthday icon", new int[]{white, fGold3_17_20});
        flavourColours.put("fut23 gold uel motm", new int[]{black, white});
        flavourColours.put("fut23 gold uecl motm", new int[]{black, white});
        flavourColours.put("fut23 gold trophy titans icon", new int[]{white, black});
        flavourColours.put("fut23 gold trophy titans hero", new int[]{black, white});
        flavourColours.put("fut23 gold tots", new int[]{f22_boardLaLigaPotm, f20_tots20});
        flavourColours.put("fut23 gold tots hm", new int[]{f22_boardLaLigaPotm, f20_tots20});
        flavourColours.put("fut23 gold shapeshifter", new int[]{greenBack, white});
        flavourColours.put("fut23 gold shapeshifter premium", new int[]{greenBack, white});
        flavourColours.put("fut23 gold shapeshifter icon", new int[]{white, black});
        flavourColours.put("fut23 gold award winner", new int[]{fGold3_17_13_2, fGreen});
        flavourColours.put("fut23 gold ecl winner icon", new int[]{white, black});
        flavourColours.put("fut23 gold level up", new int[]{f22_towohwt, white});
        flavourColours.put("fut23 gold level up premium", new int[]{f22_towohwt, white});
        flavourColours.put("fut23 gold futties", new int[]{f22_transferPink, fGold5_17});
        flavourColours.put("fut23 gold futties premium", new int[]{f22_transferPink, fGold5_17});
        flavourColours.put("fut23 gold futties hero", new int[]{f22_transferPink, fGold5_17});
    }




    /**
     * Turns this card into the arena type and raises each of the seven ratings by 2, capped at 99:
     * 85 becomes 87, 98 becomes 99 and 99 stays 99. A value above 99 also comes out as 99. The
     * method is not idempotent: a second call adds 2 again, so 85 becomes 89. cardType is written
     * before any rating, so if a rating is null the unboxing throws partway through. The type and
     * the ratings before the null one are then already changed.
     */
    public void setArenaCard() {
        // Arena cards get +2 on every rating, capped at 99
        this.cardType = "fut23 gold arena";
        // The cap is applied after the addition, so a value within 2 of Integer.MAX_VALUE wraps to
        // a negative number and passes through Math.min unchanged.
        this.rating = Math.min(99, rating + 2);
        this.rating1 = Math.min(99, rating1 + 2);
        this.rating2 = Math.min(99, rating2 + 2);
        this.rating3 = Math.min(99, rating3 + 2);
        this.rating4 = Math.min(99, rating4 + 2);
        this.rating5 = Math.min(99, rating5 + 2);
        this.rating6 = Math.min(99, rating6 + 2);

    }
    /**
     * The same arena conversion as setArenaCard, applied in place to the given entity. A null ent
     * throws at the first assignment. The ratings follow the same 2-point raise and cap at 99, for
     * example 97 becomes 99. The cardType string must stay identical to the one setArenaCard
     * writes, so both paths produce the same key.
     */
    public static void setEntArenaCard(PlayerEntity ent){
        ent.cardType = "fut23 gold arena";
        ent.rating = Math.min(99, ent.rating + 2);
        ent.rating1 = Math.min(99, ent.rating1 + 2);
        ent.rating2 = Math.min(99, ent.rating2 + 2);
        ent.rating3 = Math.min(99, ent.rating3 + 2);
        ent.rating4 = Math.min(99, ent.rating4 + 2);
        ent.rating5 = Math.min(99, ent.rating5 + 2);
        ent.rating6 = Math.min(99, ent.rating6 + 2);
    }

}
