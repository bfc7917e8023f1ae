/*
 * Keeps the local TinyDB game state in step with one Firestore document per signed-in account,
 * stored in the "user" collection under the account email. syncOnlineProfile reads that document
 * once. If the document is missing, a full profile is built from local values. If it exists, the
 * stored fields are either copied back into TinyDB or overwritten from TinyDB with a merge write,
 * at most once per 24 hours. The active squad travels online as a list of player ids and is turned
 * back into PlayerEntity objects through the 23 player database. A separate helper stores a flag
 * id for the device's country.
 */
package developers.nicotom.ntfut23.firebase;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import developers.nicotom.ntfut23.MyApplication;
import developers.nicotom.ntfut23.OnlineDraftObject;
import developers.nicotom.ntfut23.data.CountryCode;
import developers.nicotom.ntfut23.data.TinyDB;
import developers.nicotom.ntfut23.databases.PlayerDatabase;
import developers.nicotom.ntfut23.databases.PlayerEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FirebaseUserProfile {

    /**
     * Runs asynchronously and returns before the read finishes; the work happens in the Firestore
     * callbacks. When the account has no email, nothing is read or written. mainMenu picks the
     * direction of the sync for an existing document: true pulls online data into TinyDB, false
     * pushes local data online.
     */
    public static void syncOnlineProfile(boolean mainMenu) {

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());

        FirebaseFirestore db = FirebaseFirestore.getInstance();

        // Check if email is not null
        if (user.getEmail() != null) {

            // The email is the document id, so each account maps to exactly one profile document.
            db.collection("user").document(user.getEmail()).get().addOnSuccessListener(documentSnapshot -> {
                if (documentSnapshot.exists()) {

                    // Restore local data from the online profile, otherwise push local data to it
                    if (mainMenu) {
                        // This overwrites the local values with the online copy even when the
                        // local ones are newer.
                        restoreFromOnlineProfile(tinyDB, documentSnapshot);
                        Toast.makeText(MyApplication.getContext(), "Restored from online profile", Toast.LENGTH_LONG).show();
                    } else {
                        updateExistingOnlineProfile(tinyDB, user.getEmail(), db);
                    }

                } else {
                    // Only a missing document takes this path, which is also the only place the
                    // referral fields are first written.
                    createNewOnlineProfile(tinyDB, user.getEmail(), db);
                }

            }).addOnFailureListener(e -> {
                Log.e("NICOTOM", "Error fetching user profile.", e);
            });
        }
    }

    /**
     * Restores all of the required TinyDB fields from Online Profile
     */
    private static void restoreFromOnlineProfile(TinyDB tinyDB, DocumentSnapshot doc) {

        tinyDB.putClubName(doc.getString("clubName"));
        tinyDB.putBoolean("ads", doc.getBoolean("ads"));
        // Firestore hands back whole numbers as Long, so the value is unboxed to long and then
        // narrowed to int; values outside the int range would not survive the narrowing.
        tinyDB.putInt("SeasonNumber", (int)(long)doc.getLong("SeasonNumber"));
        tinyDB.putPoints((int)(long)doc.getLong("points"));
        tinyDB.putCoins((int)(long)doc.getLong("coins"));
        tinyDB.putBestDraft((int)(long)doc.getLong("bestDraft"));
        tinyDB.putFormation((int)(long)doc.getLong("formation"));

        // Draft statistics are rebuilt into a fresh OnlineDraftObject and stored as one unit, so
        // any local field of that object not listed here is reset to its default.
        OnlineDraftObject onlineDraftObject = new OnlineDraftObject();
        onlineDraftObject.rank = (int)(long)doc.getLong("rank");
        onlineDraftObject.prestige = (int)(long)doc.getLong("prestige");
        onlineDraftObject.wins = (int)(long)doc.getLong("wins");
        onlineDraftObject.losses = (int)(long)doc.getLong("losses");
        onlineDraftObject.currentRankWins = (int)(long)doc.getLong("currentRankWins");
        onlineDraftObject.streak = (int)(long)doc.getLong("streak");
        tinyDB.putOnlineDraftObject(onlineDraftObject);

       // The array comes back as Longs; each one is narrowed to int so it can be stored with
       // putListInt.
       ArrayList<Long> clubPlayers = (ArrayList<Long>)doc.get("myClubPlayers");
        ArrayList<Integer> myClubPlayerIntegers = new ArrayList<>();

       for(long myClubPlayer: clubPlayers) {
           myClubPlayerIntegers.add((int) myClubPlayer);
       }

       tinyDB.putListInt("myClubPlayers", myClubPlayerIntegers);

        // Convert stored squad in database back into ActiveSquad for TinyDB
        tinyDB.putActiveSquad(formatActiveSquadForTinyDB((List<Long>) doc.get("activeSquad")));
    }

    /**
     * Creates an online profile for user, using data from local TinyDB
     */
    private static void createNewOnlineProfile(TinyDB tinyDB, String userEmail, FirebaseFirestore db) {

        // These keys must match the ones read in restoreFromOnlineProfile, or a later restore will
        // find no value for them.
        Map<String, Object> onlineProfile = new HashMap<>();

        onlineProfile.put("email", userEmail);
        onlineProfile.put("clubName", tinyDB.getClubName());
        onlineProfile.put("ads", tinyDB.getBoolean("ads"));
        onlineProfile.put("SeasonNumber", tinyDB.getInt("SeasonNumber"));
        onlineProfile.put("points", tinyDB.getPoints());
        onlineProfile.put("coins", tinyDB.getCoins());
        onlineProfile.put("bestDraft", tinyDB.getBestDraft());
        onlineProfile.put("rank", tinyDB.getOnlineDraftObject().rank);
        onlineProfile.put("prestige", tinyDB.getOnlineDraftObject().prestige);
        onlineProfile.put("wins", tinyDB.getOnlineDraftObject().wins);
        onlineProfile.put("losses", tinyDB.getOnlineDraftObject().losses);
        onlineProfile.put("currentRankWins", tinyDB.getOnlineDraftObject().currentRankWins);
        onlineProfile.put("streak", tinyDB.getOnlineDraftObject().streak);
        // The referral counters are set only here, and the later merge update does not include
        // them, so they keep their online values afterwards.
        onlineProfile.put("referralsUsed", 0);
        onlineProfile.put("referralCodeUsed", false);
        onlineProfile.put("badge", tinyDB.getBadgeInt());
        onlineProfile.put("formation", tinyDB.getFormation());
        onlineProfile.put("lastModified", Timestamp.now());
        onlineProfile.put("myClubPlayers", tinyDB.getMyClubPlayers());
        onlineProfile.put("activeSquad", formatActiveSquadForOnline(tinyDB.getActiveSquad()));

        // Random referral code
        Random random = new Random();
        String code = userEmail.substring(0,5) + random.nextInt(100);
        onlineProfile.put("referralCode", code);

        // set without merge replaces the whole document with this map.
        db.collection("user").document(userEmail).set(onlineProfile)
                .addOnSuccessListener(aVoid -> {
                    Log.e("NICOTOM", "Successfully created new user profile");
                })
                .addOnFailureListener(e -> {
                    Log.e("NICOTOM", "Error updating User Profile", e);
                });
    }

    /**
     * Updates an existing profile for user if 24 hours has passed since last completed profile update
     */
    private static void updateExistingOnlineProfile(TinyDB tinyDB, String userEmail, FirebaseFirestore db) {

        // Updates only when no local timestamp exists or the stored one is older than
        // FirebaseBid.twentyFourHoursAgo(). The local timestamp is written only after a successful
        // write, so a failed write is retried on the next call.
        if (tinyDB.getOnlineProfileLastModified() == null || tinyDB.getOnlineProfileLastModified().toDate().before(FirebaseBid.twentyFourHoursAgo())) {
            Map<String, Object> onlineProfile = new HashMap<>();

            onlineProfile.put("email", userEmail);
            onlineProfile.put("clubName", tinyDB.getClubName());
            onlineProfile.put("ads", tinyDB.getBoolean("ads"));
            onlineProfile.put("SeasonNumber", tinyDB.getInt("SeasonNumber"));
            onlineProfile.put("points", tinyDB.getPoints());
            onlineProfile.put("coins", tinyDB.getCoins());
            onlineProfile.put("bestDraft", tinyDB.getBestDraft());
            onlineProfile.put("rank", tinyDB.getOnlineDraftObject().rank);
            onlineProfile.put("prestige", tinyDB.getOnlineDraftObject().prestige);
            onlineProfile.put("wins", tinyDB.getOnlineDraftObject().wins);
            onlineProfile.put("losses", tinyDB.getOnlineDraftObject().losses);
            onlineProfile.put("currentRankWins", tinyDB.getOnlineDraftObject().currentRankWins);
            onlineProfile.put("streak", tinyDB.getOnlineDraftObject().streak);
            onlineProfile.put("badge", tinyDB.getBadgeInt());
            onlineProfile.put("formation", tinyDB.getFormation());
            onlineProfile.put("lastModified", Timestamp.now());
            onlineProfile.put("myClubPlayers", tinyDB.getMyClubPlayers());
            onlineProfile.put("activeSquad", formatActiveSquadForOnline(tinyDB.getActiveSquad()));

            // SetOptions.merge() keeps document fields missing from this map, such as
            // referralCode, referralsUsed and referralCodeUsed.
            db.collection("user").document(userEmail).set(onlineProfile, SetOptions.merge())
                    .addOnSuccessListener(aVoid -> {
                        Log.e("NICOTOM", "Successfully updated user profile");
                        // The local timestamp is taken when the write succeeds, slightly later
                        // than the lastModified value sent in the map.
                        tinyDB.putOnlineProfileLastModified(Timestamp.now());
                    })
                    .addOnFailureListener(e -> {
                        Log.e("NICOTOM", "Error updating User Profile", e);
                    });
        }
    }

    /**
     * Takes in a list of player IDs and creates an ArrayList of Player objects
     * @param activeSquadIds From onlineProfile in firestore
     */
    private static ArrayList<Object> formatActiveSquadForTinyDB(List<Long> activeSquadIds) {
        // Keeps positions: a null id becomes a null slot, so list index i still refers to slot i
        // of the squad. Each non-null id costs one findByID lookup on the calling thread.
        ArrayList<Object> activeSquad = new ArrayList<>();

        PlayerDatabase playerDatabase = MyApplication.get23PlayersDb();

        // Grab players by id, add to new ArrayList to return
        for(Long playerId : activeSquadIds) {
            if (playerId == null) {
                activeSquad.add(null);
            } else {
                activeSquad.add(playerDatabase.playerDao().findByID(playerId.intValue()));
            }
        }

        return activeSquad;
    }

    /**
     * Reads the PlayerEntity.id and adds only them to a List
     * @return List of player IDs
     */
    private static ArrayList<Integer> formatActiveSquadForOnline(ArrayList<PlayerEntity> activeSquad) {

        // This is the reverse of formatActiveSquadForTinyDB: empty slots stay null so the index
        // layout survives the round trip.
        ArrayList<Integer> activeSquadIds = new ArrayList<>();

        for (PlayerEntity playerEntity : activeSquad) {
            if (playerEntity == null) {
                activeSquadIds.add(null);
            } else {
                activeSquadIds.add(playerEntity.id);
            }
        }

        return activeSquadIds;
    }

    /**
     * Writes a nested field "myClubPlayers.<id>" with the count; for example, player 123 with
     * count 2 sets field "myClubPlayers.123" to 2, treating myClubPlayers as a map keyed by id.
     */
    @Deprecated
    static void putPlayerInClubOnline(int playerId, int playerCount){
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        TinyDB tinyDB = new TinyDB(MyApplication.getContext());

        FirebaseFirestore db = FirebaseFirestore.getInstance();

        db.collection("user").document(user.getEmail()).update("myClubPlayers." + String.valueOf(playerId), playerCount)
                .addOnSuccessListener(aVoid -> {
                    Log.e("NICOTOM", "Successfully updated myclubplayers, player id: " + playerId + " and player count: " + playerCount);
                })
                .addOnFailureListener(e -> {
                    Log.e("NICOTOM", "Error updating myclubplayers, player id: " + playerId + " and player count: " + playerCount, e);
                });
    }

    /**
     * Gets the last location of user and stores the flag id for the corresponding country
     * @param fusedLocationClient
     */
    public static void updateUserLocation(FusedLocationProviderClient fusedLocationClient, Activity context) {

        // Continues if either the fine or the coarse location permission has been granted; the
        // permission is never requested here, only checked.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e("nicotom", "LOCATION PERMISSION NOT ENABLED");
            return;
        }
        // getLastLocation returns the cached last fix rather than taking a new reading. Because
        // the success listener is registered with the Activity, it is removed when that activity
        // stops.
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(context, location -> {
                    // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        Geocoder geocoder = new Geocoder(context);

                        List<android.location.Address> addressList;
                        try {
                            // The geocoder is asked for up to five addresses but only the first is
                            // used; an IOException from the lookup is printed and nothing is
                            // stored.
                            addressList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 5);
                            if (addressList == null || addressList.isEmpty()) {
                                return;
                            }
                            // The ISO two-letter country code of the address is mapped to a
                            // CountryCode, and its flag id is saved in TinyDB as a string.
                            CountryCode countryCode = CountryCode.getByAlpha2Code(addressList.get(0).getCountryCode());
                            String flagURL = String.valueOf(countryCode.getFlagId());
                            TinyDB tinyDB = new TinyDB(context);
                            tinyDB.putUserFlag(flagURL);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


}
