/*
 * Shows three leaderboard tabs and puts a new board fragment into leaderFrame each time a tab is
 * selected. The All board is shown when the view is created.
 */
package com.blogspot.alretro.sanskritnet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

// The three boards, one at a time under their own tabs: All, Syllabus, Tough
public class LeaderBoard extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leader_board, container, false);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("All"));
        tabLayout.addTab(tabLayout.newTab().setText("Syllabus"));
        tabLayout.addTab(tabLayout.newTab().setText("Tough"));
        // TabLayout selects the first tab as it is added, before this listener exists, so the All
        // board has to be shown here directly.
        showBoard(new LeaderAllFragment());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The positions follow the order in which the tabs were added above; if that order
                // changes, these cases must change with it.
                switch (tab.getPosition()) {
                    case 0:
                        showBoard(new LeaderAllFragment());
                        break;
                    case 1:
                        showBoard(new LeaderSFragment());
                        break;
                    case 2:
                        showBoard(new LeaderTFragment());
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return view;
    }

    private void showBoard(Fragment board) {
        // replace drops the previous board, so each selection builds its board from scratch;
        // commit only schedules the swap, which runs after this method returns.
        getChildFragmentManager().beginTransaction().replace(R.id.leaderFrame, board).commit();
    }
}
