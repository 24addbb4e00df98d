/*
 * Binds each title to a row's paperTitle view and, on a tap, starts SANSDESCRIPTION with that
 * title in the "deba" extra. The list is stored as passed rather than copied, so changes to it
 * show only after the adapter is notified.
 */
package com.blogspot.alretro.sanskritnet;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// The paper titles; a tap opens the paper in SANSDESCRIPTION
public class finalAdapter extends RecyclerView.Adapter<finalAdapter.Viewholder> {
    ArrayList<String> titles;
    Context context;

    public finalAdapter(ArrayList<String> titles, Context context) {
        this.titles = titles;
        this.context = context;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with parent and attach set to false gives the row the parent's layout params
        // without adding it to the parent, which RecyclerView does itself.
        return new Viewholder(LayoutInflater.from(context).inflate(R.layout.final_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        String title = titles.get(position);
        holder.textView.setText(title);
        // The listener captures this title. Rebinding the holder replaces the listener, so a tap
        // always opens the title the row currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An Activity context can start the screen directly; any other kind of context
                // would need FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(new Intent(context, SANSDESCRIPTION.class).putExtra("deba", title));
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        TextView textView;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.paperTitle);
        }
    }
}
