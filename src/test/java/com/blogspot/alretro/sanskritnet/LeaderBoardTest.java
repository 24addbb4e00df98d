/*
 * Checks the three leaderboard tabs against SanUser documents seeded with an all-tests, second and
 * third score per user. board() reads the top three views, every row of the list from #4 on and
 * the signed-in user's score and rank into one string, and assertBoard compares it with the
 * expected text. One test checks each tab's order and rank, one checks that remaking a board's
 * view lists nobody twice, and one checks that a board whose query finds nothing closes its
 * loading dialog.
 */
package com.blogspot.alretro.sanskritnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.DocumentReference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class LeaderBoardTest extends AppTestBase {

    /**
     * The document id is also the name, and the question totals are fixed at 10, so rows for these
     * users show the bare name while the signed-in user shows the display name made at sign-in.
     */
    private void addUser(String name, long ats, long sds, long tds) {
        db.collection("SanUser").document(name).set(new SanUser(name, name + "@mail.test", "", "false", ats, 10, sds, 10, tds, 10, 0));
    }

    /** The board's top three, its list from #4 on (name and score of each row), and the signed-in user's score and rank. */
    private static String board(MainActivity main) {
        // Each pair is a name view and its score view for places one to three, joined as "name
        // score".
        String top3 = SignInTest.text(main, R.id.textView17) + " " + SignInTest.text(main, R.id.textView19) + ", "
                + SignInTest.text(main, R.id.textView2) + " " + SignInTest.text(main, R.id.textView8) + ", "
                + SignInTest.text(main, R.id.textView21) + " " + SignInTest.text(main, R.id.textView22);
        RecyclerView list = main.findViewById(R.id.Recycleleader);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A fresh holder is made and bound for each position, so every row is read whatever
            // the list has laid out.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            rows.append(((android.widget.TextView) row.itemView.findViewById(R.id.textView36)).getText()).append(' ')
                    .append(((android.widget.TextView) row.itemView.findViewById(R.id.textView34)).getText()).append(' ')
                    .append(((android.widget.TextView) row.itemView.findViewById(R.id.textView35)).getText()).append("; ");
        }
        // The result reads like "B 50, C 40, D 30 | # 4 A Score:- 20; # 5 G Score:- 10;  | Your
        // Score:- 20 Rank:- 4".
        return top3 + " | " + rows + " | " + SignInTest.text(main, R.id.textView28) + " " + SignInTest.text(main, R.id.textView30);
    }

    private static void assertBoard(MainActivity main, String top3, String rest, String mine) {
        assertEquals(top3 + " | " + rest + " | " + mine, board(main));
    }

    /** Signs in Asha (u1) among four other users, and opens the leaderboards on the All board. */
    private MainActivity openBoardsAmongFiveUsers() {
        // Sign-in makes the user's document with zero scores, so the updates come after it and
        // before the board tab opens, which makes the board read the seeded values.
        MainActivity main = signIn("u1", "Asha");
        DocumentReference me = db.collection("SanUser").document("u1");
        me.update("ats", 20L);
        me.update("sds", 40L);
        me.update("sdq", 50L);
        me.update("tds", 10L);
        me.update("tdq", 10L);
        addUser("Bala", 50, 10, 40);
        addUser("Chandra", 40, 20, 20);
        addUser("Deva", 30, 30, 50);
        addUser("Gita", 10, 50, 30);
        MainActivityTest.bottomTab(main, 1);
        return main;
    }

    private static void showTab(MainActivity main, int tab) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        idle();
    }

    @Test
    public void eachBoardOrdersTheUsersByItsOwnScore() {
        MainActivity main = openBoardsAmongFiveUsers();
        assertFalse(main.getSupportActionBar().isShowing());
        // Ordered by ats (50, 40, 30, 20, 10), the signed-in user's 20 comes fourth and leads the
        // list.
        assertBoard(main, "Bala 50, Chandra 40, Deva 30", "# 4 Asha Sharma Score:- 20; # 5 Gita Score:- 10; ",
                "Your Score:- 20 Rank:- 4");

        showTab(main, 1);
        // Ordered by sds (50, 40, 30, 20, 10), the signed-in user's 40 comes second, inside the
        // top three.
        assertBoard(main, "Gita 50, Asha Sharma 40, Deva 30", "# 4 Chandra Score:- 20; # 5 Bala Score:- 10; ",
                "Your Score:- 40 Rank:- 2");
        assertEquals("40%", SignInTest.text(main, R.id.textView15));
        assertEquals("20/50", SignInTest.text(main, R.id.textView11));

        showTab(main, 2);
        // Ordered by tds, the signed-in user's 10 is the lowest, so they come fifth.
        assertBoard(main, "Deva 50, Bala 40, Gita 30", "# 4 Chandra Score:- 20; # 5 Asha Sharma Score:- 10; ",
                "Your Score:- 10 Rank:- 5");
        assertEquals("50%", SignInTest.text(main, R.id.textView15));
    }

    @Test
    public void aBoardWhoseViewIsMadeAgainListsEachUserOnce() {
        MainActivity main = openBoardsAmongFiveUsers();
        for (int tab = 0; tab < 3; tab++) {
            showTab(main, tab);
            String shown = board(main);
            // The board is a child fragment inside the fragment held by frameLayout2.
            Fragment board = main.getSupportFragmentManager().findFragmentById(R.id.frameLayout2)
                    .getChildFragmentManager().findFragmentById(R.id.leaderFrame);
            // Detaching and attaching destroys and rebuilds the fragment's view while keeping the
            // same instance, so its view setup runs a second time and the rows must not be added
            // again.
            board.getParentFragmentManager().beginTransaction().detach(board).commitNow();
            board.getParentFragmentManager().beginTransaction().attach(board).commitNow();
            idle();
            assertEquals(shown, board(main));
        }
    }

    @Test
    public void aBoardThatFindsNobodyStopsLoading() {
        MainActivity main = signIn("u1", "Asha");
        // a user document without scores: a board ordered by a score leaves it out
        db.collection("SanUser").document("u1").set(Map.of("name", "Asha Sharma", "email", "u1@mail.test", "photo", "", "premium", "false"));
        MainActivityTest.bottomTab(main, 1);
        for (int tab = 0; tab < 3; tab++) {
            showTab(main, tab);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
