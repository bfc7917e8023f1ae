/*
 * Checks the data layer under Robolectric: that the player and SBC databases opened through
 * MyApplication hold every row of their SQL sources, that draft and pack queries give enough
 * distinct players, that a card of each sample type draws, and that chemistry, rating, quick-sell
 * prices and text helpers in ListsAndArrays agree with the screens. Row counts come from counting
 * lines that start with "(" in the SQL files. Query results are sorted and cut into quarters the
 * way draft picks slice them. The drawn cards are saved as a PNG sheet under target/screens.
 */
package developers.nicotom.ntfut23;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import developers.nicotom.ntfut23.activities.PackStoreActivity;
import developers.nicotom.ntfut23.data.ListsAndArrays;
import developers.nicotom.ntfut23.databases.PlayerDao;
import developers.nicotom.ntfut23.databases.PlayerEntity;
import developers.nicotom.ntfut23.databases.SbcEntity;
import developers.nicotom.ntfut23.squadviews.SquadView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/** Data core: the asset databases as MyApplication opens them, card drawing and ListsAndArrays' rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataTest {
    /** The position groups the draft picks query; the retro draft uses all but the first three. */
    static final String[][] GROUPS = {{"CAM"}, {"CF"}, {"ST"}, {"GK"}, {"CB"}, {"LB", "LWB"}, {"RB", "RWB"}, {"CM"}, {"LM"}, {"RM"}, {"CDM"},
            {"LW", "LF"}, {"RW", "RF"}, {"ST", "CF"}, {"CAM", "CF"}, {"CF", "CAM", "ST"},
            {"LWB", "RWB", "LB", "RB", "CB"}, {"CDM", "CM", "CAM", "LM", "RM"}, {"RW", "RF", "LW", "LF", "ST", "CF"}};
    Application app;
    /**
     * The 23 and retro player DAOs, fetched once per test in setUp.
     */
    PlayerDao dao23, daoRetro;

    @Before
    public void setUp() {
        // Picasso's content provider initialises Picasso, so it is set up before any card drawing.
        Robolectric.setupContentProvider(PicassoProvider.class);
        app = RuntimeEnvironment.getApplication();
        dao23 = MyApplication.get23PlayersDb().playerDao();
        daoRetro = MyApplication.getRetroPlayersDb().playerDao();
    }

    static int sqlRows(String name) throws Exception {
        int n = 0;
        // Each line starting with "(" counts as one inserted row of src/main/sql/<name>.sql.
        for (String line : Files.readAllLines(Paths.get("src/main/sql/" + name + ".sql"))) if (line.startsWith("(")) n++;
        return n;
    }

    /** Each quarter of the sorted list, as the draft picks slice it, offers five different names (outside the icon leagues, which the retro draw skips). */
    static void assertQuarters(String what, List<PlayerEntity> all, boolean iconsToo) {
        // Sorts in place, so the caller's list is reordered.
        Collections.sort(all, PlayerEntity.playerComparator);
        // Quarter q spans size*q/4 to size*(q+1)/4; for 10 players the bounds are 0, 2, 5, 7, 10,
        // so every element falls in exactly one quarter.
        for (int q = 0; q < 4; q++) assertTrue(what + " quarter " + q, names(all.subList(all.size() * q / 4, all.size() * (q + 1) / 4), iconsToo) >= 5);
    }

    static int names(List<PlayerEntity> players, boolean iconsToo) {
        Set<String> names = new HashSet<>();
        // Distinct full names are counted, so several cards of one player count once; leagues 2118
        // and 1002118 are left out unless iconsToo.
        for (PlayerEntity p : players) if (iconsToo || (p.league != 2118 && p.league != 1002118)) names.add(p.fullName);
        return names.size();
    }

    @Test
    public void assetDatabasesKeepTheirRowsAndServeTheDraftAndPackDraws() throws Exception {
        // Each DAO's size must equal the row count of its SQL file.
        assertEquals(sqlRows("playerDatabase23"), dao23.getSize());
        assertEquals(sqlRows("playerDatabaseRetro"), daoRetro.getSize());
        List<SbcEntity> sbcs = MyApplication.getSbcDb().sbcDao().getAll();
        assertEquals(sqlRows("SBCDatabase21"), sbcs.size());

        for (int g = 0; g < GROUPS.length; g++) {
            String[] group = GROUPS[g];
            // Every group is checked with the golds flag off and on, both over ratings 75 to 99.
            assertQuarters("23 " + group[0], dao23.draftSelection23(75, 99, group, false), true);
            assertQuarters("23 golds " + group[0], dao23.draftSelection23(75, 99, group, true), true);
            // g > 2 skips CAM, CF and ST, the first three groups.
            if (g > 2) assertQuarters("retro " + Arrays.toString(group), daoRetro.draftSelectionRetro(75, 99, group), false);
        }
        assertQuarters("23 free", dao23.draftSelectionFree23(75, 99, false), true);
        // The retro free-draft tiers are checked over the whole result, without quarters, for at
        // least five non-icon names.
        for (int[] tier : new int[][]{{87, 99}, {85, 89}, {81, 86}, {75, 82}})
            assertTrue("retro free " + tier[0], names(daoRetro.draftSelectionFreeRetro(tier[0], tier[1]), false) >= 5);

        // the packs the store lists and the SBCs hand out, drawn from the sources setPack uses
        Set<String> keys = new LinkedHashSet<>(Arrays.asList("JUMBO RARE PLAYERS PACK", "81+ x11 PACK", "8x 85+ Pack", "PREMIUM GOLD PACK",
                "ICON PACK", "TOTS PACK", "DAILY FREE PACK", "TOTW PLAYER PICK", "WORLD CUP PACK", "NTCHAMPS PICK"));
        // SBC rewards are added only when they are store pack keys; the linked set keeps order and
        // drops repeats.
        for (SbcEntity sbc : sbcs) for (String reward : new String[]{sbc.masterReward, sbc.reward})
            if (PackStoreActivity.Pack.packs.containsKey(reward)) keys.add(reward);
        for (String key : keys) {
            PackStoreActivity.Pack pack = PackStoreActivity.Pack.packs.get(key);
            if (pack.name.contains("NTCHAMPS")) {
                // The NT Champs pick draws from a fixed id list, so each listed id must be found
                // in the 23 database.
                for (int id : ListsAndArrays.newCardsIds[ListsAndArrays.NTChampsIndex]) assertNotNull(key + " " + id, dao23.findByID(id));
            } else if (pack.cardsTypes == null) {
                // Packs without card types draw rares by rating from this list, sorted with the
                // reverse comparator.
                List<PlayerEntity> rares = dao23.packPlayerRare(pack.minimumRating, pack.maximumRating);
                Collections.sort(rares, PlayerEntity.playerComparatorReverse);
                int s = rares.size();
                // each rating band the draw picks from holds a card it may hand out
                for (int[] band : new int[][]{{0, s * 45 / 100}, {s * 45 / 100, s * 20 / 100}, {s * 65 / 100, s * 28 / 100}, {s * 93 / 100, s - s * 93 / 100}}) {
                    boolean eligible = false;
                    // A band passes if at least one card in it is not an SBC card.
                    for (PlayerEntity p : rares.subList(band[0], band[0] + band[1])) eligible |= !PackStoreActivity.PackView.sbcCard(p);
                    assertTrue(key + " band " + band[0], eligible);
                }
            } else {
                // A quarter of the cards matching the pack's types must hold at least pack.rares
                // of them.
                assertTrue(key, dao23.packPlayerSpecific(pack.minimumRating, pack.maximumRating, pack.cardsTypes).size() / 4 >= pack.rares);
            }
            // Slots beyond the rares are filled from common players, so there must be at least
            // size - rares of those.
            if (pack.rares < pack.size) assertTrue(key, dao23.packPlayerCommon().size() >= pack.size - pack.rares);
        }
        // At least one card of the three icon types exists between 75 and 99.
        assertFalse(dao23.packPlayerSpecific(75, 99, new String[]{"fut23 gold icon", "fut23 gold world cup icon", "fut23 gold toty icon"}).isEmpty());
    }

    @Test
    public void aCardOfEachSampleTypeDrawsBigAndSmall() throws Exception {
        LinkedHashMap<String, PlayerEntity> byType = new LinkedHashMap<>();
        // Keeps the first card seen for each card type across both databases; the linked map keeps
        // that order for the sheet.
        for (PlayerDao dao : new PlayerDao[]{dao23, daoRetro})
            for (PlayerEntity e : dao.fullSearch(-1, -1, -1, -1, "")) if (!byType.containsKey(e.cardType)) byType.put(e.cardType, e);
        assertTrue(byType.size() > 5);
        // Player needs a view's resources set before any card is drawn.
        Player.setResources(new View(app));
        // Four cards per row, rounded up: 9 types give (9 + 3) / 4 = 3 rows of 390 pixels.
        int rows = (byType.size() + 3) / 4;
        Bitmap sheet = Bitmap.createBitmap(720, rows * 390, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sheet);
        canvas.drawColor(Color.DKGRAY);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard output is captured while drawing so it can be searched for FIND ME afterwards.
        System.setOut(new PrintStream(log, true));
        try {
            int i = 0;
            for (PlayerEntity e : byType.values()) {
                Player card = new Player(e);
                // Each cell is 180 by 390: the big card at the top, two small cards side by side
                // 255 pixels down.
                int x = i % 4 * 180, y = i / 4 * 390;
                card.drawBigCard(app, canvas, true, 180, 250, x, y);
                // The big card with false is drawn to a throwaway bitmap, so that path runs
                // without covering the sheet.
                card.drawBigCard(app, new Canvas(Bitmap.createBitmap(180, 250, Bitmap.Config.ARGB_8888)), false, 180, 250, 0, 0);
                card.drawSmallCard(app, canvas, true, 90, 130, x, y + 255, true);
                card.drawSmallCard(app, canvas, false, 90, 130, x + 90, y + 255, true);
                // Points at the big card's centre (x+90, y+125) and the first small card's centre
                // (x+45, y+320) must differ from the background.
                assertTrue(e.cardType, sheet.getPixel(x + 90, y + 125) != Color.DKGRAY && sheet.getPixel(x + 45, y + 320) != Color.DKGRAY);
                i++;
            }
        } finally {
            // Restores standard output even if an assertion failed.
            System.setOut(out);
        }
        assertFalse(log.toString(), log.toString().contains("FIND ME"));
        new File("target/screens").mkdirs();
        try (FileOutputStream png = new FileOutputStream("target/screens/data_cards.png")) {
            sheet.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    @Test
    public void chemistryAndRatingMatchTheSquadScreen() {
        // 4-4-2 squads from the 23 database, with a hero, an icon, a world cup card, an empty slot and a keeper up front
        String[] types = {null, null, "fut23 gold hero", "fut23 gold icon", "", null, "fut23 gold world cup", null, null, null, null};
        List<PlayerEntity> pool = dao23.getAll();
        SquadView view = new SquadView(app);
        // Formation 22 is set on the view and on its chemistry layout, and the same value is
        // passed to ListsAndArrays below.
        view.formation = 22;
        view.chemistryThresholdsLayout = new ChemistryThresholdsLayout(app);
        view.chemistryThresholdsLayout.formation = 22;
        for (int k = 0; k < 12; k++) {
            // Seeding with k makes each of the 12 squads the same on every run.
            Random random = new Random(k);
            ArrayList<PlayerEntity> squad = new ArrayList<>(Collections.nCopies(23, (PlayerEntity) null));
            view.squad = new Player[23];
            for (int i = 0; i < 11; i++) {
                // Slot 10 is forced to GK; the other slots take position i of chem1List[22].
                String position = i == 10 ? "GK" : ListsAndArrays.chem1List[22][i], type = types[i];
                // Slots without a required type are limited to league 16 when this flip is true.
                boolean league16 = random.nextBoolean();
                List<PlayerEntity> fits = new ArrayList<>();
                for (PlayerEntity p : pool)
                    if (p.position.equals(position) && !squad.contains(p) && (type != null ? p.cardType.equals(type) : !league16 || p.league == 16)) fits.add(p);
                // If no player fits, the slot stays null in both the list and the view.
                if (fits.isEmpty()) continue;
                squad.set(i, fits.get(random.nextInt(fits.size())));
                view.squad[i] = new Player(squad.get(i));
            }
            view.getChemistryandRating();
            // The static calculation on the same list returns rating at index 0 and chemistry at
            // index 1, and both must match the view.
            int[] ratingAndChemistry = ListsAndArrays.getChemistryandRating(squad, 22, false);
            assertTrue(view.chemistry > 0 && view.chemistry <= 33);
            assertEquals(view.rating, ratingAndChemistry[0]);
            assertEquals(view.chemistry, ratingAndChemistry[1]);
        }

        // quick sell: never negative, and a higher rating never sells for less
        List<PlayerEntity> byRating = dao23.packPlayerCommon();
        // Gold strikers rated 75 to 99 are added so the price check also covers the top ratings.
        byRating.addAll(dao23.draftSelection23(75, 99, new String[]{"ST"}, true));
        // Each price must be positive and at least the previous one in this sorted order.
        Collections.sort(byRating, PlayerEntity.playerComparatorReverse);
        int last = 0;
        for (PlayerEntity p : byRating) {
            int price = ListsAndArrays.quickSellPrice(new Player(p));
            assertTrue(p.rating + " sells for " + price, price >= last && price > 0);
            last = price;
        }
    }

    @Test
    public void coinStringsAndTextFitting() {
        // Thousands separators start at 1,000, and the String overload formats the same way.
        assertEquals("999", ListsAndArrays.coinString(999));
        assertEquals("1,000", ListsAndArrays.coinString(1000));
        assertEquals("1,234,567", ListsAndArrays.coinString("1234567"));
        Paint paint = new Paint();
        // A text far too long for a limit of 20 must still keep a text size of at least 10.
        ListsAndArrays.setFontSize(paint, "A CLUB NAME THAT IS FAR TOO LONG", 40, 20);
        assertTrue(paint.getTextSize() >= 10);
        ListsAndArrays.setFontSize(paint, "SHORT", 40, 200);
        assertTrue(paint.measureText("SHORT") <= 200);
        String text = "Open one free pack per day with five items";
        // Each line must fit within 150, and joining the lines with single spaces must give back
        // the original text.
        ArrayList<String> lines = ListsAndArrays.brokenUpString(paint, text, 150, null);
        assertTrue(lines.size() > 1);
        for (String line : lines) assertTrue(line, paint.measureText(line) <= 150);
        assertEquals(text, String.join(" ", lines));
    }
}
