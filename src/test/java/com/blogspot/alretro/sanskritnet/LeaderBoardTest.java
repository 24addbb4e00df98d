package com.blogspot.alretro.sanskritnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.DocumentReference;

import org.junit.Test;

public class LeaderBoardTest extends AppTestBase {

    private void addUser(String name, long ats, long sds, long tds) {
        db.collection("SanUser").document(name).set(new SanUser(name, name + "@mail.test", "", "false", ats, 10, sds, 10, tds, 10, 0));
    }

    /** The board's top three, its list from #4 on (name and score of each row), and the signed-in user's score and rank. */
    private static void assertBoard(MainActivity main, String top3, String rest, String mine) {
        assertEquals(top3, SignInTest.text(main, R.id.textView17) + " " + SignInTest.text(main, R.id.textView19) + ", "
                + SignInTest.text(main, R.id.textView2) + " " + SignInTest.text(main, R.id.textView8) + ", "
                + SignInTest.text(main, R.id.textView21) + " " + SignInTest.text(main, R.id.textView22));
        RecyclerView list = main.findViewById(R.id.Recycleleader);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            rows.append(((android.widget.TextView) row.itemView.findViewById(R.id.textView36)).getText()).append(' ')
                    .append(((android.widget.TextView) row.itemView.findViewById(R.id.textView34)).getText()).append(' ')
                    .append(((android.widget.TextView) row.itemView.findViewById(R.id.textView35)).getText()).append("; ");
        }
        assertEquals(rest, rows.toString());
        assertEquals(mine, SignInTest.text(main, R.id.textView28) + " " + SignInTest.text(main, R.id.textView30));
    }

    @Test
    public void eachBoardOrdersTheUsersByItsOwnScore() {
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
        assertFalse(main.getSupportActionBar().isShowing());
        assertBoard(main, "Bala 50, Chandra 40, Deva 30", "# 4 Asha Sharma Score:- 20; # 5 Gita Score:- 10; ",
                "Your Score:- 20 Rank:- 4");

        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        idle();
        assertBoard(main, "Gita 50, Asha Sharma 40, Deva 30", "# 4 Chandra Score:- 20; # 5 Bala Score:- 10; ",
                "Your Score:- 40 Rank:- 2");
        assertEquals("40%", SignInTest.text(main, R.id.textView15));
        assertEquals("20/50", SignInTest.text(main, R.id.textView11));

        tabs.getTabAt(2).select();
        idle();
        assertBoard(main, "Deva 50, Bala 40, Gita 30", "# 4 Chandra Score:- 20; # 5 Asha Sharma Score:- 10; ",
                "Your Score:- 10 Rank:- 5");
        assertEquals("50%", SignInTest.text(main, R.id.textView15));
    }
}
