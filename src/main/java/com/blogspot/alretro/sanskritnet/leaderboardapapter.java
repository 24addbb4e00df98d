package com.blogspot.alretro.sanskritnet;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;

// The All board's list from #4 on: Leader's rows, with the all-tests score (ats)
public class leaderboardapapter extends Leader {

    public leaderboardapapter(Context context, ArrayList<SanUser> arrayList) {
        super(context, arrayList);
    }

    @Override
    public void onBindViewHolder(@NonNull Leader.Viewholder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.textView1.setText("Score:- " + String.valueOf(arrayList.get(position).getAts()));
    }
}
