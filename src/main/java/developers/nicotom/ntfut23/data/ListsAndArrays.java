/*
 * Holds the app's static game data plus small helpers used across screens: formatting coin
 * amounts, fitting and wrapping text with a Paint, quick-sell prices, and squad rating and
 * chemistry. Formation data is spread over parallel arrays that share one formation index: labels,
 * the position each of the 11 slots needs, pitch points and link lists. A static initializer
 * derives the second and third position tiers and the draft layouts from chem1List and fits when
 * the class loads, so those arrays are filled before any caller can read them. The rest is fixed
 * tables for card types, achievements, store items and new-card pages.
 */
package developers.nicotom.ntfut23.data;

import android.graphics.Paint;
import android.text.TextUtils;

import developers.nicotom.ntfut23.ChemistryThresholdsLayout;
import developers.nicotom.ntfut23.Player;
import developers.nicotom.ntfut23.databases.PlayerEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

public class ListsAndArrays {

    // coins and text: thousands separators, a font size that fits, word wrap
    public static String coinString(int coins) {
        // Goes through the decimal string, so 1234567 comes back as "1,234,567".
        return coinString(String.valueOf(coins));
    }

    public static String coinString(String coins) {
        // Strings of up to three characters need no separator, and this case ends the recursion.
        if (coins.length() < 4) return coins;
        // Peels off the last three characters and recurses on the rest: "1234567" becomes
        // coinString("1234") + ",567", which becomes "1" + ",234" + ",567" = "1,234,567".
        return coinString(coins.substring(0, coins.length() - 3)) + "," + coins.substring(coins.length() - 3);
    }

    public static void setFontSize(Paint paint, String text, int size, int maxWidth) {
        // Lower bound for the shrink, taken from the starting size before the loop changes it. A
        // start of 40 gives 10, so text that still overflows at 10 is left at size 10 even though
        // it is wider than maxWidth.
        int floor = size / 4;
        // measureText uses the paint's current size, so the paint must start at the requested
        // size. The paint is left at whatever size the loop stops on.
        paint.setTextSize(size);
        while (size > floor && paint.measureText(text) > maxWidth) paint.setTextSize(--size);
    }

    /**
     * Greedy word wrap: it fills one line with as many space-separated words as fit in maxWidth,
     * adds that line to lines, and recurses on the words that are left. Passing null starts a new
     * list. The same list object is returned, so a caller can also pass an existing list to append
     * to it.
     */
    public static ArrayList<String> brokenUpString(Paint paint, String text, int maxWidth, ArrayList<String> lines) {
        if (lines == null) lines = new ArrayList<>();
        String[] words = text.split(" ");
        // The first word is always taken, even when it alone is wider than maxWidth, so each call
        // uses up at least one word and the recursion ends.
        String line = words[0];
        int i = 1;
        while (i < words.length && paint.measureText(line + " " + words[i]) <= maxWidth) line += " " + words[i++];
        lines.add(line);
        // The leftover words are joined again with single spaces and wrapped by the same rules
        // into the same list.
        if (i < words.length) brokenUpString(paint, TextUtils.join(" ", Arrays.copyOfRange(words, i, words.length)), maxWidth, lines);
        return lines;
    }

    public static boolean contains(int[] array, int value) {
        // Linear scan, so an empty array gives false.
        for (int i : array) if (i == value) return true;
        return false;
    }

    // coins credited for a quick-sold card, by rating
    public static int quickSellPrice(Player player) {
        int rating = player.rating;
        // Below 75 the price grows linearly; from 75 it grows with the square of the points above
        // 74. A rating of 74 gives 370, 75 gives 400 + 1*10 = 410, and 80 gives 400 + 36*10 = 760.
        return rating < 75 ? rating * 5 : 400 + (rating - 74) * (rating - 74) * 10;
    }

    // {rating, chemistry out of 33} of slots 0-10 as SquadView and ChemistryThresholdsLayout count them; bench adds slots 11-17 to the rating
    public static int[] getChemistryandRating(ArrayList<PlayerEntity> squad, int formation, boolean bench) {
        // Each row is {type, id, count}, where type 0 is league, 1 is club and 2 is nation. addRow
        // keeps one row per type and id, so a player matches at most one row of each type.
        ArrayList<int[]> rows = new ArrayList<>();
        // The first pass registers rows only for starters standing in the exact position their
        // slot asks for in chem1List. Empty or off-position slots take no part in chemistry. Icons
        // register no league or club row, and heroes register no club row.
        for (int i = 0; i < 11; i++) {
            PlayerEntity p = squad.get(i);
            if (p == null || !p.position.equals(chem1List[formation][i])) continue;
            if (!p.cardType.contains("icon")) addRow(rows, 0, p.league);
            if (!p.cardType.contains("icon") && !p.cardType.contains("hero")) addRow(rows, 1, p.club);
            addRow(rows, 2, p.nation);
        }
        // The second pass counts contributions to each row. Every on-position player adds to its
        // nation row: 2 for an icon card, 1 otherwise.
        for (int i = 0; i < 11; i++) {
            PlayerEntity p = squad.get(i);
            if (p == null || !p.position.equals(chem1List[formation][i])) continue;
            for (int[] row : rows) {
                if (row[0] == 2 && row[1] == p.nation) row[2] += p.cardType.contains("icon") ? 2 : 1;
                // For the world cup card type, continue jumps to the next row, so such a card adds
                // only to its nation row.
                if (p.cardType.equals("fut23 gold world cup")) continue;
                // League rows get 2 from hero or premium cards and 1 from any other card; club
                // rows get 1 per player.
                if (row[0] == 0 && row[1] == p.league) row[2] += p.cardType.contains("hero") || p.cardType.contains("premium") ? 2 : 1;
                if (row[0] == 1 && row[1] == p.club) row[2]++;
            }
        }
        int chemistry = 0;
        // The third pass scores each on-position player by adding up rowChemistry over the rows it
        // belongs to. Each player is capped at 3, so eleven players give at most 33.
        for (int i = 0; i < 11; i++) {
            PlayerEntity p = squad.get(i);
            if (p == null || !p.position.equals(chem1List[formation][i])) continue;
            int nation = 0, league = 0, club = 0;
            for (int[] row : rows) {
                if (row[0] == 2 && row[1] == p.nation) nation += rowChemistry(row);
                if (p.cardType.equals("fut23 gold world cup")) continue;
                if (row[0] == 0 && row[1] == p.league) league += rowChemistry(row);
                if (row[0] == 1 && row[1] == p.club) club += rowChemistry(row);
            }
            // These fixed values ignore teammates, so an icon always scores the full 3.
            if (p.cardType.contains("icon")) league = club = 3;
            if (p.cardType.contains("hero") || p.cardType.contains("premium")) club = 3;
            chemistry += Math.min(3, nation + league + club);
        }
        // The rating uses every present player whatever their position. With bench, slots 11 to 17
        // are read as well, so the list must then hold at least 18 entries, and 11 otherwise. The
        // divisor starts at 11 even when starters are missing, and missing starters count as 0. It
        // grows by one for each present bench player.
        int slots = bench ? 18 : 11, division = 11;
        float total = 0, highNums = 0;
        for (int i = 0; i < slots; i++) {
            if (squad.get(i) == null) continue;
            total += squad.get(i).rating;
            if (i > 10) division++;
        }
        float average = total / division;
        // Players above the average add their excess a second time, halved for bench players, and
        // the result is truncated. Ten 80s and one 90 give a total of 890, an average of about
        // 80.91 and an excess of about 9.09. That makes (890 + 9.09) / 11 = 81.74, returned as 81.
        for (int i = 0; i < slots; i++)
            if (squad.get(i) != null && squad.get(i).rating > average)
                highNums += (squad.get(i).rating - average) / (i > 10 ? 2 : 1);
        return new int[]{(int) ((total + highNums) / division), chemistry};
    }

    static void addRow(ArrayList<int[]> rows, int type, int value) {
        // An existing type and id pair is left alone, so one row collects the count for every
        // matching player.
        for (int[] row : rows) if (row[0] == type && row[1] == value) return;
        // The count starts at 0 and is filled in by the second pass of getChemistryandRating.
        rows.add(new int[]{type, value, 0});
    }

    static int rowChemistry(int[] row) {
        int chemistry = 0, threshold = 0;
        // Index 0 of this row type's threshold table is skipped. From index 1 the entries are
        // added up as steps, and one point is scored for each running total the row's count
        // reaches. For a table {a, 2, 3, 3} the totals are 2, 5 and 8, so a count of 6 scores 2
        // and a count of 8 scores 3.
        for (int i = 1; i < ChemistryThresholdsLayout.chemThresholds[row[0]].length; i++)
            if (row[2] >= (threshold += ChemistryThresholdsLayout.chemThresholds[row[0]][i])) chemistry++;
        return chemistry;
    }

    // formations: labels, slot positions (0 GK, then back to front), links, pitch points as {x, depth} in thousandths
    public static String[] formations = {"3-1-4-2", "3-4-1-2", "3-4-2-1", "3-4-3", "3-5-2", "4-1-2-1-2", "4-1-2-1-2 (2)", "4-1-3-2", "4-1-4-1", "4-2-1-3", "4-2-2-2", "4-2-3-1", "4-2-3-1 (2)", "4-2-4", "4-3-1-2", "4-3-2-1", "4-3-3", "4-3-3 (2)", "4-3-3 (3)", "4-3-3 (4)", "4-3-3 (5)", "4-4-1-1 (2)", "4-4-2", "4-4-2 (2)", "4-5-1", "4-5-1 (2)", "5-2-1-2", "5-2-3", "5-3-2", "5-4-1"};
    /**
     * Same order and indices as formations, with the labels written without the space before a
     * bracket.
     */
    public static String[] formations_short = {"3-1-4-2", "3-4-1-2", "3-4-2-1", "3-4-3", "3-5-2", "4-1-2-1-2", "4-1-2-1-2(2)", "4-1-3-2", "4-1-4-1", "4-2-1-3", "4-2-2-2", "4-2-3-1", "4-2-3-1(2)", "4-2-4", "4-3-1-2", "4-3-2-1", "4-3-3", "4-3-3(2)", "4-3-3(3)", "4-3-3(4)", "4-3-3(5)", "4-4-1-1(2)", "4-4-2", "4-4-2(2)", "4-5-1", "4-5-1(2)", "5-2-1-2", "5-2-3", "5-3-2", "5-4-1"};
    /**
     * Display names in the same order as formations.
     */
    public static String[] formationNames = {"3-1-4-2", "3-4-1-2", "3-4-2-1", "3-4-3", "3-5-2", "4-1-2-1-2 NARROW", "4-1-2-1-2 WIDE", "4-1-3-2", "4-1-4-1", "4-2-1-3", "4-2-2-2", "4-2-3-1 NARROW", "4-2-3-1 WIDE", "4-2-4", "4-3-1-2", "4-3-2-1", "4-3-3 FLAT", "4-3-3 HOLDING", "4-3-3 DEFEND", "4-3-3 ATTACK", "4-3-3 FALSE 9", "4-4-1-1", "4-4-2 FLAT", "4-4-2 HOLDING", "4-5-1 ATTACK", "4-5-1 FLAT", "5-2-1-2", "5-2-3", "5-3-2", "5-4-1"};
    /**
     * For each formation, the position each of the 11 slots needs. getChemistryandRating compares
     * player positions to it with an exact string match. The static block derives chem2List,
     * chem3List and draftList from it.
     */
    public static String[][] chem1List = {
            {"GK", "CB", "CB", "CB", "CDM", "LM", "CM", "CM", "RM", "ST", "ST"},
            {"GK", "CB", "CB", "CB", "LM", "CM", "CM", "RM", "CAM", "ST", "ST"},
            {"GK", "CB", "CB", "CB", "LM", "CM", "CM", "RM", "CF", "CF", "ST"},
            {"GK", "CB", "CB", "CB", "LM", "CM", "CM", "RM", "LW", "ST", "RW"},
            {"GK", "CB", "CB", "CB", "CDM", "CDM", "LM", "CAM", "RM", "ST", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CM", "CM", "CAM", "ST", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "LM", "RM", "CAM", "ST", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "LM", "CM", "RM", "ST", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "LM", "CM", "CM", "RM", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CDM", "CAM", "LW", "ST", "RW"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CDM", "CAM", "CAM", "ST", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CDM", "CAM", "CAM", "CAM", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CDM", "LM", "CAM", "RM", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CM", "LW", "ST", "ST", "RW"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CM", "CM", "CAM", "ST", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CM", "CM", "CF", "CF", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CM", "CM", "LW", "ST", "RW"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CM", "CM", "LW", "ST", "RW"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CDM", "CM", "LW", "ST", "RW"},
            {"GK", "LB", "CB", "CB", "RB", "CM", "CM", "CAM", "LW", "ST", "RW"},
            {"GK", "LB", "CB", "CB", "RB", "CDM", "CM", "CM", "LW", "CF", "RW"},
            {"GK", "LB", "CB", "CB", "RB", "LM", "CM", "CM", "RM", "CF", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "LM", "CM", "CM", "RM", "ST", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "LM", "CDM", "CDM", "RM", "ST", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "LM", "CM", "RM", "CAM", "CAM", "ST"},
            {"GK", "LB", "CB", "CB", "RB", "LM", "CM", "CM", "CM", "RM", "ST"},
            {"GK", "LWB", "CB", "CB", "CB", "RWB", "CM", "CM", "CAM", "ST", "ST"},
            {"GK", "LWB", "CB", "CB", "CB", "RWB", "CM", "CM", "LW", "ST", "RW"},
            {"GK", "LWB", "CB", "CB", "CB", "RWB", "CM", "CDM", "CM", "ST", "ST"},
            {"GK", "LWB", "CB", "CB", "CB", "RWB", "LM", "CM", "CM", "RM", "ST"}
    };
    /**
     * One pitch point per slot as {x, depth}, in thousandths of the width and of the vertical
     * span. Depth is 1000 for the goalkeeper and 0 for the front line. places scales these points
     * to pixels.
     */
    static int[][][] spots = {
            {{500, 1000}, {250, 740}, {500, 740}, {750, 740}, {500, 480}, {100, 330}, {350, 350}, {650, 350}, {900, 330}, {330, 0}, {670, 0}},
            {{500, 1000}, {250, 740}, {500, 740}, {750, 740}, {125, 350}, {375, 400}, {625, 400}, {875, 350}, {500, 200}, {300, 0}, {700, 0}},
            {{500, 1000}, {250, 740}, {500, 740}, {750, 740}, {125, 350}, {375, 400}, {625, 400}, {875, 350}, {250, 170}, {750, 170}, {500, 0}},
            {{500, 1000}, {250, 740}, {500, 740}, {750, 740}, {125, 350}, {375, 400}, {625, 400}, {875, 350}, {150, 80}, {500, 0}, {850, 80}},
            {{500, 1000}, {250, 740}, {500, 740}, {750, 740}, {350, 520}, {650, 520}, {100, 330}, {500, 250}, {900, 330}, {330, 0}, {670, 0}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {500, 520}, {250, 370}, {750, 370}, {500, 220}, {330, 0}, {670, 0}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {500, 520}, {150, 360}, {850, 360}, {500, 220}, {330, 0}, {670, 0}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {500, 540}, {125, 330}, {500, 250}, {875, 330}, {330, 0}, {670, 0}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {500, 520}, {125, 300}, {350, 330}, {650, 330}, {875, 300}, {500, 0}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {350, 500}, {650, 500}, {500, 280}, {150, 80}, {500, 0}, {850, 80}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {350, 500}, {650, 500}, {150, 230}, {850, 230}, {330, 0}, {670, 0}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {350, 500}, {650, 500}, {200, 230}, {500, 250}, {800, 230}, {500, 0}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {350, 500}, {650, 500}, {125, 260}, {500, 250}, {875, 260}, {500, 0}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {350, 400}, {650, 400}, {125, 80}, {375, 0}, {625, 0}, {875, 80}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {200, 400}, {500, 440}, {800, 400}, {500, 150}, {300, 0}, {700, 0}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {200, 400}, {500, 420}, {800, 400}, {250, 170}, {750, 170}, {500, 0}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {250, 400}, {500, 400}, {750, 400}, {150, 80}, {500, 0}, {850, 80}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {500, 500}, {250, 340}, {750, 340}, {150, 80}, {500, 0}, {850, 80}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {350, 500}, {650, 500}, {500, 300}, {150, 80}, {500, 0}, {850, 80}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {250, 420}, {750, 420}, {500, 270}, {150, 80}, {500, 0}, {850, 80}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {500, 500}, {250, 340}, {750, 340}, {150, 80}, {500, 60}, {850, 80}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {125, 350}, {375, 400}, {625, 400}, {875, 350}, {500, 250}, {500, 0}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {125, 350}, {375, 400}, {625, 400}, {875, 350}, {330, 0}, {670, 0}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {125, 330}, {375, 460}, {625, 460}, {875, 330}, {330, 0}, {670, 0}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {125, 380}, {500, 440}, {875, 380}, {300, 220}, {700, 220}, {500, 0}},
            {{500, 1000}, {125, 680}, {375, 720}, {625, 720}, {875, 680}, {100, 330}, {300, 400}, {500, 420}, {700, 400}, {900, 330}, {500, 0}},
            {{500, 1000}, {100, 620}, {300, 720}, {500, 740}, {700, 720}, {900, 620}, {330, 420}, {670, 420}, {500, 220}, {330, 0}, {670, 0}},
            {{500, 1000}, {100, 620}, {300, 720}, {500, 740}, {700, 720}, {900, 620}, {330, 420}, {670, 420}, {150, 80}, {500, 0}, {850, 80}},
            {{500, 1000}, {100, 620}, {300, 720}, {500, 740}, {700, 720}, {900, 620}, {250, 380}, {500, 480}, {750, 380}, {330, 0}, {670, 0}},
            {{500, 1000}, {100, 620}, {300, 720}, {500, 740}, {700, 720}, {900, 620}, {125, 350}, {375, 400}, {625, 400}, {875, 350}, {500, 0}}
    };
    /**
     * For each formation and slot, the indices of the slots it links to on the pitch, in the same
     * slot order as chem1List.
     */
    public static int[][][] links_list = {
            {{1, 2, 3}, {0, 2, 4}, {0, 1, 3, 4}, {0, 2, 4}, {1, 2, 3, 5, 6, 7, 8}, {4, 6, 9}, {4, 5, 7, 9}, {4, 6, 8, 10}, {4, 7, 10}, {5, 6, 10}, {7, 8, 9}},
            {{1, 2, 3}, {0, 2, 4, 5}, {0, 1, 3, 5, 6}, {0, 2, 6, 7}, {1, 5, 8}, {1, 2, 4, 6, 8}, {2, 3, 5, 7, 8}, {3, 6, 8}, {4, 5, 6, 7, 9, 10}, {8, 10}, {8, 9}},
            {{1, 2, 3}, {0, 2, 4, 5}, {0, 1, 3, 5, 6}, {0, 2, 6, 7}, {1, 5, 8}, {1, 2, 4, 6, 8}, {2, 3, 5, 7, 9}, {3, 6, 9}, {4, 5, 9, 10}, {6, 7, 8, 10}, {8, 9}},
            {{1, 2, 3}, {0, 2, 4, 5}, {0, 1, 3, 5, 6}, {0, 2, 6, 7}, {1, 5, 8}, {1, 2, 4, 6, 9}, {2, 3, 5, 7, 9}, {3, 6, 10}, {4, 9}, {5, 6, 8, 10}, {7, 9}},
            {{1, 2, 3}, {0, 2, 4}, {0, 1, 3, 4, 5}, {0, 2, 5}, {1, 2, 5, 6, 7}, {2, 3, 4, 7, 8}, {4, 7, 9}, {4, 5, 6, 8, 9, 10}, {5, 7, 10}, {6, 7, 10}, {7, 8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 5}, {3, 5}, {1, 2, 3, 4, 6, 7}, {5, 7, 8}, {5, 6, 8}, {6, 7, 9, 10}, {8, 10}, {8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 5}, {3, 5}, {1, 2, 3, 4, 6, 7}, {5, 7, 8}, {5, 6, 8}, {6, 7, 9, 10}, {8, 10}, {8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 5}, {3, 5}, {1, 2, 3, 4, 6, 7, 8}, {5, 7, 9}, {5, 6, 8, 9, 10}, {5, 7, 10}, {6, 7, 10}, {7, 8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 5}, {3, 5}, {1, 2, 3, 4, 6, 7, 8, 9}, {5, 7, 10}, {5, 6, 8, 10}, {5, 7, 9, 10}, {5, 8, 10}, {6, 7, 8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 6}, {3, 6}, {1, 2, 6, 7}, {3, 4, 5, 7}, {5, 6, 8, 9, 10}, {7, 9}, {7, 8, 10}, {7, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 6}, {3, 6}, {1, 2, 6, 7}, {3, 4, 5, 8}, {5, 8, 9}, {6, 7, 10}, {7, 10}, {8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 6}, {3, 6}, {1, 2, 6, 7, 8}, {3, 4, 5, 8, 9}, {5, 8, 10}, {5, 6, 7, 9, 10}, {6, 8, 10}, {7, 8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 6}, {3, 6}, {1, 2, 6, 7, 8}, {3, 4, 5, 8, 9}, {5, 8, 10}, {5, 6, 7, 9, 10}, {6, 8, 10}, {7, 8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 6}, {3, 6}, {1, 2, 6, 7, 8}, {3, 4, 5, 9, 10}, {5, 8}, {5, 7, 9}, {6, 8, 10}, {6, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5, 6}, {0, 2, 4, 6, 7}, {3, 7}, {1, 2, 6, 8}, {2, 3, 5, 7, 8}, {3, 4, 6, 8}, {5, 6, 7, 9, 10}, {8, 10}, {8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5, 6}, {0, 2, 4, 6, 7}, {3, 7}, {1, 2, 6, 8}, {2, 3, 5, 7, 8, 9}, {3, 4, 6, 9}, {5, 6, 9, 10}, {6, 7, 8, 10}, {8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5, 6}, {0, 2, 4, 6, 7}, {3, 7}, {1, 2, 6, 8}, {2, 3, 5, 7, 9}, {3, 4, 6, 10}, {5, 9}, {6, 8, 10}, {7, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 5}, {3, 5}, {1, 2, 3, 4, 6, 7}, {5, 7, 8, 9}, {5, 6, 9, 10}, {6, 9}, {6, 7, 8, 10}, {7, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 6}, {3, 6}, {1, 2, 6, 7}, {3, 4, 5, 7}, {5, 6, 8, 9, 10}, {7, 9}, {7, 8, 10}, {7, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 6}, {3, 6}, {1, 2, 6, 7}, {3, 4, 5, 7}, {5, 6, 8, 9, 10}, {7, 9}, {7, 8, 10}, {7, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 5}, {0, 2, 4, 5}, {3, 5}, {1, 2, 3, 4, 6, 7}, {5, 7, 8, 9}, {5, 6, 9, 10}, {6, 9}, {6, 7, 8, 10}, {7, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 6}, {0, 2, 4, 7}, {3, 8}, {1, 6, 9}, {2, 5, 7, 9, 10}, {3, 6, 8, 9, 10}, {4, 7, 9}, {5, 6, 7, 8, 10}, {6, 7, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 6}, {0, 2, 4, 7}, {3, 8}, {1, 6, 9}, {2, 5, 7, 9}, {3, 6, 8, 10}, {4, 7, 10}, {5, 6, 10}, {7, 8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 6}, {0, 2, 4, 7}, {3, 8}, {1, 6, 9}, {2, 5, 7, 9}, {3, 6, 8, 10}, {4, 7, 10}, {5, 6, 10}, {7, 8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 6}, {0, 2, 4, 6}, {3, 7}, {1, 6, 8}, {2, 3, 5, 7, 8, 9}, {4, 6, 9}, {5, 6, 9, 10}, {6, 7, 8, 10}, {8, 9}},
            {{2, 3}, {2, 5}, {0, 1, 3, 6, 7}, {0, 2, 4, 7, 8}, {3, 9}, {1, 6, 10}, {2, 5, 7, 10}, {2, 3, 6, 8, 10}, {3, 7, 9, 10}, {4, 8, 10}, {5, 6, 7, 8, 9}},
            {{2, 3, 4}, {2, 6}, {0, 1, 3, 6}, {0, 2, 4, 6, 7}, {0, 3, 5, 7}, {4, 7}, {1, 2, 3, 7, 8}, {3, 4, 5, 6, 8}, {6, 7, 9, 10}, {8, 10}, {8, 9}},
            {{2, 3, 4}, {2, 6}, {0, 1, 3, 6}, {0, 2, 4, 6, 7}, {0, 3, 5, 7}, {4, 7}, {1, 2, 3, 7, 8, 9}, {3, 4, 5, 6, 9, 10}, {6, 9}, {6, 7, 8, 10}, {7, 9}},
            {{2, 3, 4}, {2, 6}, {0, 1, 3, 6}, {0, 2, 4, 7}, {0, 3, 5, 8}, {4, 8}, {1, 2, 7, 9}, {3, 6, 8, 9, 10}, {4, 5, 7, 10}, {6, 7, 10}, {7, 8, 9}},
            {{2, 3, 4}, {2, 6}, {0, 1, 3, 7}, {0, 2, 4, 7, 8}, {0, 3, 5, 8}, {4, 9}, {1, 7, 10}, {2, 3, 6, 8, 10}, {3, 4, 7, 9, 10}, {5, 8, 10}, {6, 7, 8, 9}}
    };
    /**
     * Filled by the static block below: for each formation and slot, the second and third fits
     * tiers for that slot's position.
     */
    public static String[][][] chem2List = new String[chem1List.length][11][], chem3List = new String[chem1List.length][11][];
    /**
     * Each formation gets 23 entries: its 11 slot positions followed by the 12 draftBench labels.
     */
    public static String[][] draftList = new String[chem1List.length][];
    /**
     * Each entry is {{position}, second tier, third tier}. The single string in the first element
     * is the key matched against chem1List.
     */
    static String[][][] fits = {{{"GK"}, {}, {}}, {{"CB"}, {}, {"CDM", "LB", "RB"}},
            {{"LB"}, {"LWB"}, {"LM", "CB"}}, {{"LWB"}, {"LB"}, {"LM", "LW"}}, {{"RB"}, {"RWB"}, {"RM", "CB"}}, {{"RWB"}, {"RB"}, {"RM", "RW"}},
            {{"CDM"}, {"CM"}, {"CAM", "CB"}}, {{"CM"}, {"CDM", "CAM"}, {"LM", "RM"}}, {{"CAM"}, {"CM", "CF"}, {"CDM", "ST"}},
            {{"LM"}, {"LW"}, {"LF", "LWB", "CM"}}, {{"RM"}, {"RW"}, {"RF", "RWB", "CM"}},
            {{"LW"}, {"LM", "LF"}, {"ST", "CF", "LWB"}}, {{"RW"}, {"RM", "RF"}, {"ST", "CF", "RWB"}},
            {{"LF"}, {"LW", "CF"}, {"LM", "ST"}}, {{"RF"}, {"RW", "CF"}, {"RM", "ST"}},
            {{"CF"}, {"ST", "CAM"}, {"LF", "RF"}}, {{"ST"}, {"CF"}, {"LF", "RF", "CAM"}}};
    static String[] draftBench = {"GK", "DEF", "DEF", "MID", "MID", "ATT", "ATT", "FREE", "FREE", "FREE", "FREE", "FREE"};

    static {
        // This block must come after chem1List, fits and draftBench. Static initializers run in
        // the order they appear, so placed earlier it would see those fields as null.
        for (int f = 0; f < chem1List.length; f++) {
            // copyOf pads the array to 23 with nulls, and the arraycopy then overwrites indices 11
            // to 22.
            draftList[f] = Arrays.copyOf(chem1List[f], 23);
            System.arraycopy(draftBench, 0, draftList[f], 11, 12);
            for (int i = 0; i < 11; i++)
                for (String[][] fit : fits)
                    if (fit[0][0].equals(chem1List[f][i])) {
                        chem2List[f][i] = fit[1];
                        chem3List[f][i] = fit[2];
                    }
        }
    }

    public static int[][][] places_list_getter_landscape(int width, int height) {
        // Landscape maps depth onto 30% to 97% of the height. The goalkeeper's 1000 gives (300 +
        // 670) * height / 1000, and the front line gives 300 * height / 1000.
        return places(width, height, 300, 67);
    }

    public static int[][][] places_list_getter_portrait(int width, int height) {
        // Portrait maps depth onto 25% to 96% of the height: 250 + 710 for the goalkeeper and 250
        // for the front line.
        return places(width, height, 250, 71);
    }

    static int[][][] places(int width, int height, int top, int span) {
        // Builds a new array on each call, so every caller gets its own copy scaled to the size it
        // passes.
        int[][][] places = new int[spots.length][11][];
        for (int f = 0; f < spots.length; f++)
            for (int i = 0; i < 11; i++)
                places[f][i] = new int[]{spots[f][i][0] * width / 1000, (top + spots[f][i][1] * span / 100) * height / 1000};
        return places;
    }

    // positions for search filters and position-change items
    public static String[] positions = {"GK", "RB", "RWB", "CB", "LB", "LWB", "CDM", "CM", "CAM", "RM", "LM", "RW", "LW", "RF", "LF", "CF", "ST"};
    /**
     * Each pair is {from, to}, and every change here is listed in both directions.
     */
    public static String[][] positionChanges = {{"LB", "LWB"}, {"LWB", "LB"}, {"RB", "RWB"}, {"RWB", "RB"}, {"CDM", "CM"}, {"CM", "CDM"},
            {"CM", "CAM"}, {"CAM", "CM"}, {"CAM", "CF"}, {"CF", "CAM"}, {"CF", "ST"}, {"ST", "CF"},
            {"LM", "LW"}, {"LW", "LM"}, {"RM", "RW"}, {"RW", "RM"}, {"LW", "LF"}, {"LF", "LW"}, {"RW", "RF"}, {"RF", "RW"}};

    // card types with their titles; SBC-only types cannot be sold, listed or packed
    public static LinkedHashMap<String, String> cardTypesHash = new LinkedHashMap<String, String>() {{
        // A LinkedHashMap is iterated in insertion order, so this listing order is the order
        // callers see.
        put("fut23 gold nif", "RARE GOLD");
        put("fut23 gold non-rare nif", "NON-RARE GOLD");
        put("fut23 gold if", "INFORM");
        put("fut23 gold icon", "ICON");
        put("fut23 gold hero", "HERO");
        put("fut23 gold world cup", "WORLD CUP");
        put("fut23 gold tots", "TEAM OF THE SEASON");
        put("fut23 gold moments", "MOMENTS");
        put("fut23 gold underrated", "UNDERRATED");
        put("fut23 gold end of an era", "END OF AN ERA");
        put("fut23 gold epl potm", "EPL PLAYER OF THE MONTH");
        put("fut23 gold ntchamps", "NTCHAMPS");
        put("fut23 gold arena", "ARENA");
        put("fut21 gold nif", "RARE GOLD 21");
        put("fut21 gold icon", "ICON 21");
        put("fut20 gold nif", "RARE GOLD 20");
    }};
    /**
     * Uses the same key strings as cardTypesHash.
     */
    public static ArrayList<String> forbiddenCardTypes = new ArrayList<>(Arrays.asList("fut23 gold moments", "fut23 gold underrated", "fut23 gold end of an era", "fut23 gold epl potm"));

    // achievements {title = preference key, description, image, NT points, reward text, targets...}
    public static String[][] PacksAchievementsArray = {{"OPEN 1 PACK", "Open 1 pack of any kind", "packed_1", "50", "50 NT POINTS", "1"},
            {"OPEN 5 PACKS", "Open 5 packs of any kind", "packed_5", "100", "100 NT POINTS", "5"},
            {"OPEN 10 PACKS", "Open 10 packs of any kind", "packed_10", "200", "200 NT POINTS", "10"},
            {"OPEN 20 PACKS", "Open 20 packs of any kind", "packed_20", "300", "300 NT POINTS", "20"},
            {"OPEN 50 PACKS", "Open 50 packs of any kind", "packed_50", "500", "500 NT POINTS", "50"},
            {"OPEN 100 PACKS", "Open 100 packs of any kind", "packed_100", "1000", "1,000 NT POINTS", "100"},
            {"OPEN 250 PACKS", "Open 250 packs of any kind", "packed_250", "2000", "2,000 NT POINTS", "250"},
            {"OPEN 500 PACKS", "Open 500 packs of any kind", "packed_500", "3000", "3,000 NT POINTS", "500"},
            {"OPEN 1000 PACKS", "Open 1000 packs of any kind", "packed_1000", "5000", "5,000 NT POINTS", "1000"}};
    /**
     * The columns after the reward text hold targets, and each row fills exactly one of them.
     * Trade rows put their count in the first target column and leave the second empty.
     */
    public static String[][] TradingAchievementsArray = {{"COMPLETE 1 TRADE", "Complete 1 trade with other clubs", "trades_1", "100", "100 NT POINTS", "1", ""},
            {"COMPLETE 5 TRADES", "Complete 5 trades with other clubs", "trades_5", "250", "250 NT POINTS", "5", ""},
            {"COMPLETE 10 TRADES", "Complete 10 trades with other clubs", "trades_10", "500", "500 NT POINTS", "10", ""},
            {"COMPLETE 25 TRADES", "Complete 25 trades with other clubs", "trades_25", "1000", "1,000 NT POINTS", "25", ""},
            {"COMPLETE 50 TRADES", "Complete 50 trades with other clubs", "trades_50", "2000", "2,000 NT POINTS", "50", ""},
            {"COMPLETE 100 TRADES", "Complete 100 trades with other clubs", "trades_100", "4000", "4,000 NT POINTS", "100", ""}};
    /**
     * Match rows put their target in the second target column and division rows in the first.
     * Division targets fall from 8 to 1 as the reward grows.
     */
    public static String[][] SeasonsAchievementsArray = {{"PLAY 1 MATCH", "Play 1 season match", "matches_1", "50", "50 NT POINTS", "", "1"},
            {"PLAY 10 MATCHES", "Play 10 season matches", "matches_10", "200", "200 NT POINTS", "", "10"},
            {"PLAY 25 MATCHES", "Play 25 season matches", "matches_25", "500", "500 NT POINTS", "", "25"},
            {"PLAY 50 MATCHES", "Play 50 season matches", "matches_50", "1000", "1,000 NT POINTS", "", "50"},
            {"PLAY 100 MATCHES", "Play 100 season matches", "matches_100", "2000", "2,000 NT POINTS", "", "100"},
            {"REACH DIVISION 8", "Get promoted to division 8", "division_8", "300", "300 NT POINTS", "8", ""},
            {"REACH DIVISION 5", "Get promoted to division 5", "division_5", "1000", "1,000 NT POINTS", "5", ""},
            {"REACH DIVISION 3", "Get promoted to division 3", "division_3", "2000", "2,000 NT POINTS", "3", ""},
            {"REACH DIVISION 1", "Get promoted to division 1", "division_1", "5000", "5,000 NT POINTS", "1", ""}};
    /**
     * There are four target columns, in order: players bought, players sold, sale price in coins
     * and purchase price in coins. Each row fills exactly one.
     */
    public static String[][] marketAchievementsArray = {{"BUY 1 PLAYER", "Buy 1 player on the transfer market", "bought_1", "50", "50 NT POINTS", "1", "", "", ""},
            {"BUY 10 PLAYERS", "Buy 10 players on the transfer market", "bought_10", "300", "300 NT POINTS", "10", "", "", ""},
            {"BUY 50 PLAYERS", "Buy 50 players on the transfer market", "bought_50", "1000", "1,000 NT POINTS", "50", "", "", ""},
            {"SELL 1 PLAYER", "Sell 1 player on the transfer market", "sold_1", "50", "50 NT POINTS", "", "1", "", ""},
            {"SELL 10 PLAYERS", "Sell 10 players on the transfer market", "sold_10", "300", "300 NT POINTS", "", "10", "", ""},
            {"SELL 50 PLAYERS", "Sell 50 players on the transfer market", "sold_50", "1000", "1,000 NT POINTS", "", "50", "", ""},
            {"BIG SALE", "Sell a player for 100,000 coins or more", "sale_100k", "500", "500 NT POINTS", "", "", "100000", ""},
            {"MILLION SALE", "Sell a player for 1,000,000 coins or more", "sale_1m", "2000", "2,000 NT POINTS", "", "", "1000000", ""},
            {"BIG SPENDER", "Buy a player for 100,000 coins or more", "buy_100k", "500", "500 NT POINTS", "", "", "", "100000"},
            {"MILLION PURCHASE", "Buy a player for 1,000,000 coins or more", "buy_1m", "2000", "2,000 NT POINTS", "", "", "", "1000000"}};

    // store items {product id, title, image} in the order of the store grids' product lists
    public static String[][] inAppPurchases = {{"1000_nt", "1,000 NT POINTS", "futpoints_1"},
            {"6500_nt", "6,500 NT POINTS", "futpoints_2"},
            {"25000_nt", "25,000 NT POINTS", "futpoints_4"},
            {"deluxe", "DELUXE: 40,000 NT POINTS + AD FREE", "futpoints_big"},
            {"300000_nt_points", "300,000 NT POINTS + AD FREE", "nt_points_big"},
            {"ad_free", "AD FREE", "noads"}};
    /**
     * Repeats the store items that include ad removal, as the same triples. Their ids and titles
     * must be kept in step with inAppPurchases.
     */
    public static String[][] adfreePurchases = {{"ad_free", "AD FREE", "noads"},
            {"deluxe", "DELUXE: 40,000 NT POINTS + AD FREE", "futpoints_big"},
            {"300000_nt_points", "300,000 NT POINTS + AD FREE", "nt_points_big"}};

    // new-cards pages (ids per squad slot, 0 = empty); the NT Champs page lists its picks by rarity, and its window is in hours of the day
    public static String[] newCardTitles = {"SBC REWARDS", "TEAM OF THE SEASON", "NTCHAMPS TEAM 1", "ICONS", "WORLD CUP"};
    /**
     * Formation index for each page, in the same order as newCardTitles: 19 is "4-3-3 (4)", 22 is
     * "4-4-2", 24 is "4-5-1" and 20 is "4-3-3 (5)".
     */
    public static int[] newCardFormations = {19, 22, 22, 24, 20};
    /**
     * One row per page in newCardTitles order. Rows differ in length, so each row is read by its
     * own length rather than a fixed 11.
     */
    public static int[][] newCardsIds = {{0, 0, 170001, 0, 0, 170003, 0, 170002, 170005, 170004, 170006},
            {0, 100192, 0, 0, 100194, 100189, 100187, 100193, 100195, 100190, 100196, 100188, 100191, 100197},
            {100043, 100063, 100159, 100168, 100259, 100311, 100344, 100349, 100079, 100084, 100087, 100260, 100285, 100067, 100093, 100117, 100124, 100137, 100290, 100446, 100134, 100381, 100179, 100436},
            {160001, 160004, 160002, 160003, 160005, 160011, 160007, 160008, 160009, 160010, 0, 160006},
            {0, 0, 150004, 150008, 0, 150006, 150007, 150010, 150011, 150003, 150009, 150001, 150002, 150005}};
    /**
     * Index of the row in newCardTitles and newCardsIds that holds the NT Champs picks.
     */
    public static int NTChampsIndex = 2;
    public static int NTChampsStartTime = 18;
    public static int NTChampsEndTime = 22;
    public static int[] euroStars = {150002, 150009, 150018, 150026, 150034, 150042, 150049, 150057};
}
