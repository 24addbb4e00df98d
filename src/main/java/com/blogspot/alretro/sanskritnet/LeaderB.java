/*
 * A RecyclerView adapter that shows leaderboard rows, each with a name, a "tds" score, a rank
 * label, a Glide-loaded photo and premium badges. It reads straight from the list passed in and
 * never shows more than 500 rows.
 */
package com.blogspot.alretro.sanskritnet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class LeaderB extends RecyclerView.Adapter<LeaderB.Viewholder> {
    Context context;
    ArrayList<SanUser> arrayList;
    /**
     * The row cap enforced by getItemCount.
     */
    public final int size = 500;


    public LeaderB(Context context, ArrayList<SanUser> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public LeaderB.Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives correct layout params while leaving
        // attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.leaderboards, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeaderB.Viewholder holder, int position) {

        SanUser sanUser = arrayList.get(position);
        holder.textView.setText(sanUser.getName());
        holder.textView1.setText("Score:- " + String.valueOf(sanUser.getTds()));
        // The label is offset by four because ranks one to three are shown elsewhere; position 0
        // shows "# 4".
        holder.textView2.setText(String.format("# %d", position + 3 + 1));
        Glide.with(context).load(sanUser.getPhoto()).into(holder.imageView);
        boolean i = Boolean.parseBoolean(sanUser.getPremium());
        if (i) {
            holder.imageView2.setVisibility(View.VISIBLE);
            holder.imageView3.setVisibility(View.VISIBLE);
        } else {
            holder.imageView2.setVisibility(View.INVISIBLE);
            holder.imageView3.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Equivalent to min(list size, 500); for example, 650 users give 500 rows.
        if (arrayList.size() > size){
            return size;
        }else{
            return arrayList.size();
        }

    }

    /**
     * Looks up the row's views once per inflated row so that binding does not repeat findViewById.
     */
    public class Viewholder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView, textView1, textView2;
        ImageView imageView2, imageView3;


        public Viewholder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.circleImageView5);
            imageView2 = itemView.findViewById(R.id.imageView21);
            imageView3 = itemView.findViewById(R.id.imageView27);
            textView = itemView.findViewById(R.id.textView34);
            textView1 = itemView.findViewById(R.id.textView35);
            textView2 = itemView.findViewById(R.id.textView36);
        }
    }


}
