/*
 * Reads the signed-in user's SanUser/{uid} document once when the view is created, then fills the
 * photo, name, email, membership and score views from it. The listener keeps the views it found at
 * creation. If the fragment has been detached by the time the read returns, or the read fails, or
 * the document is absent, the views keep their layout text.
 */
package com.blogspot.alretro.sanskritnet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

// The signed-in user's SanUser data
public class ProfileFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ImageView image = view.findViewById(R.id.profileImage);
        TextView name = view.findViewById(R.id.profileName);
        TextView email = view.findViewById(R.id.profileEmail);
        TextView premium = view.findViewById(R.id.profilePremium);
        TextView scores = view.findViewById(R.id.profileScores);
        // A user must be signed in; with none, getCurrentUser gives null and this line throws.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseFirestore.getInstance().collection("SanUser").document(uid).get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        // A null activity means the fragment is detached, and Glide.with refuses
                        // to start a load on a fragment in that state, so the method returns
                        // first.
                        if (getActivity() == null || !task.isSuccessful() || !task.getResult().exists()) {
                            return;
                        }
                        SanUser user = task.getResult().toObject(SanUser.class);
                        Glide.with(ProfileFragment.this).load(user.getPhoto()).into(image);
                        name.setText(user.getName());
                        email.setText(user.getEmail());
                        // premium is stored as text: "true" in any letter case gives Premium
                        // member, while null or any other text gives Free member.
                        premium.setText(Boolean.parseBoolean(user.getPremium()) ? "Premium member" : "Free member");
                        // Each board shows a score and then a question count, from the ats/atq,
                        // sds/sdq and tds/tdq getters in that order; tta is labelled as seconds.
                        scores.setText("All tests: score " + user.getAts() + ", questions " + user.getAtq()
                                + "\nSyllabus: score " + user.getSds() + ", questions " + user.getSdq()
                                + "\nTough: score " + user.getTds() + ", questions " + user.getTdq()
                                + "\nTime taken: " + user.getTta() + " seconds");
                    }
                });
        return view;
    }
}
