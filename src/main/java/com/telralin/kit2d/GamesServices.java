/*
 * Connects native code to Google Play Games leaderboards on Android. Constructing an instance
 * stores it in a static field, and the private static methods reportScore, requestScore and
 * showLeaderboards read that field, so an instance must exist before any of them runs. Signing in,
 * either silently or through the sign-in screen whose result arrives in onActivityResult, sets the
 * leaderboards client, and a failed sign-in clears it. Score submission and lookup do nothing
 * while that client is null. A lookup returns its value to native code through
 * nativeRequestScoreComplete.
 */
package com.telralin.kit2d;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class GamesServices {

    /**
     * Holds the most recently constructed instance. Every static method dereferences it, so
     * calling one before construction throws a NullPointerException.
     */
    private static GamesServices sInstance = null;

    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;
    /**
     * Request code for the leaderboards screen. onActivityResult only acts on RC_SIGN_IN, so
     * results carrying this code are ignored.
     */
    private static final int RC_UNUSED = 5001;

    // Client used to sign in with Google APIs
    private GoogleSignInClient mGoogleSignInClient;

    // Client variables
    private LeaderboardsClient mLeaderboardsClient = null;

    public GamesServices(Activity activity) {
        super();
        // Assigned before the sign-in client is built, so the static methods always see the newest
        // instance.
        sInstance = this;
        // Create the client used to sign in.
        mGoogleSignInClient = GoogleSignIn.getClient(activity,
            new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
    }

    // Get the list of leaderboards id from the main activity
    private static String[] getLeaderboards(Activity activity) {
        // Throws ClassCastException if the activity is not a Kit2dActivity.
        return ((Kit2dActivity)activity).getLeaderboards();
    }

    private static native void nativeRequestScoreComplete(int score);

    private void onConnected(Activity activity, GoogleSignInAccount googleSignInAccount) {
        // A non-null client is the signed-in state that the score and leaderboard methods test.
        mLeaderboardsClient = Games.getLeaderboardsClient(activity, googleSignInAccount);
    }

    private void onDisconnected() {
        mLeaderboardsClient = null;
    }

    private static void reportScore(Activity activity, String board, int score) {
        if(sInstance.mLeaderboardsClient == null ) {
            return;
        }
        // The int score widens to long without loss. The returned outcome of submitScore is not
        // observed.
        sInstance.mLeaderboardsClient.submitScore(board, (long)score);
    }

    private static void requestScore(Activity activity, String board) {
        if(sInstance.mLeaderboardsClient == null ) {
            return;
        }

        // Loads the player's all-time public score asynchronously. When the client is null, the
        // method returns early and native code never receives a callback.
        sInstance.mLeaderboardsClient.loadCurrentPlayerLeaderboardScore(board, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
            .addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                @Override
                public void onSuccess(AnnotatedData<LeaderboardScore> leaderboardScoreAnnotatedData) {
                    LeaderboardScore scoreData = leaderboardScoreAnnotatedData.get();
                    if( scoreData != null ) {
                        // getRawScore returns a long, and the cast keeps only its low 32 bits, so
                        // a score above Integer.MAX_VALUE wraps to a different value.
                        nativeRequestScoreComplete((int) scoreData.getRawScore());
                    }
                    else {
                        // A board with no score for this player reports 0, the same value used on
                        // failure, so native code cannot tell the two cases apart.
                        nativeRequestScoreComplete(0);
                    }
               }
           }).addOnFailureListener( new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    nativeRequestScoreComplete(0);
                }
            });

       }


    private static void showLeaderboards(final Activity activity) {
        GamesServices myInstance = sInstance;
        if (myInstance.mLeaderboardsClient == null) {
            // Without a client, this only starts sign-in. The board list is not shown afterwards,
            // so the caller must request it again once onActivityResult has connected.
            myInstance.signIn(activity);
        } else {
            myInstance.mLeaderboardsClient.getAllLeaderboardsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        activity.startActivityForResult(intent, RC_UNUSED);
                    }
                }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    System.out.println("onFailure");
                }
            });
        }
    }

    private void signIn(Activity activity) {
        activity.startActivityForResult(sInstance.mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            // resultCode is never checked. The success of the task parsed from the returned intent
            // alone decides between connected and disconnected.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            if (task.isSuccessful()) {
                onConnected(activity, task.getResult());
            } else {
                onDisconnected();
            }
        }
    }

    public void signInSilently(final Activity activity) {
        // Binding the listener to the activity ties the callback to that activity's lifecycle.
        mGoogleSignInClient.silentSignIn().addOnCompleteListener(activity,
                new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {

                        if (task.isSuccessful()) {
                            GoogleSignInAccount signedInAccount = task.getResult();
                            onConnected(activity, signedInAccount);
                        } else {
                            onDisconnected();
                       }
                    }
                });
    }
}
