/*
 * Backs a grid of quiz sets for one category. Each cell shows its 1-based number, and tapping it
 * opens QuestionAct with the category and that cell's set id from the list. The first five cells
 * open at once. For the rest, the signed-in user's record is read from Firestore, and its premium
 * flag decides between QuestionAct and GetPayment.
 */
package com.blogspot.alretro.sanskritnet;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

public class Grideadapter extends BaseAdapter {
    /**
     * Set ids in grid order; the cell count and each tapped cell's set id both come from this
     * list.
     */
    private List<String> sets;
    private String Category;
    private int check1 = 0;
    private InterstitialAd interstitialAd;
    private ArrayList<Integer> arrayList = new ArrayList<>();
    private Object ImageView;


    public Grideadapter(List<String> sets, String Category) {
        this.Category = Category;
        this.sets = sets;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public int getCount() {
        return sets.size();
    }

    @Override
    public Object getItem(int i) {
        // No item object is exposed; the click handler reads set ids straight from sets by
        // position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        View view1;
        // Reuses a recycled cell when the grid offers one and inflates set_item only otherwise.
        if (view == null) {
            view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.set_item, parent, false);
        } else {
            view1 = view;
        }
        TextView textView= view1.findViewById(R.id.text3);
        final ImageView imageView= view1.findViewById(R.id.imageView12);
        // The listener is attached anew on every bind, so a recycled cell always opens the set for
        // its current position rather than the one it showed before.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                check1 = position;
                if (check1 == position )
                    imageView.setVisibility(View.VISIBLE);
                else
                    imageView.setVisibility(View.INVISIBLE);

                // Positions 0 to 4, labelled 1 to 5, open without any account check.
                if (position<5) {

                    Intent intent = new Intent(parent.getContext(), QuestionAct.class);
                    intent.putExtra("Category", Category);
                    intent.putExtra("setId", sets.get(position));
                    parent.getContext().startActivity(intent);

                }

                else
                {
                    // Sets from the sixth on are only opened for premium users
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    // The user's uid names their document in the SanUser collection, so a Firebase
                    // user must be signed in before this branch runs.
                    String c_user = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    firestore.collection("SanUser").document(c_user).get()
                            .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                @Override
                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                    // If the read fails, nothing is opened and the tap has no
                                    // visible effect.
                                    if (task.isSuccessful()) {
                                        SanUser v_user = task.getResult().toObject(SanUser.class);
                                        // Boolean.parseBoolean returns true only for the text
                                        // "true" in any letter case; null or any other value sends
                                        // the user to GetPayment.
                                        if (Boolean.parseBoolean(v_user.getPremium())) {
                                            Intent intent = new Intent(parent.getContext(), QuestionAct.class);
                                            intent.putExtra("Category", Category);
                                            intent.putExtra("setId", sets.get(position));
                                            parent.getContext().startActivity(intent);
                                        } else {
                                            parent.getContext().startActivity(new Intent(parent.getContext(), GetPayment.class));
                                        }


                                    }

                                }

                            });
                }
            }
        });

        // Labels are 1-based, so position 0 shows 1.
        textView.setText(String.valueOf(position+1));
        return view1 ;

    }
}
