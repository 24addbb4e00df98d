/*
 * Builds a leaderboard screen from Firestore "SanUser" documents. The top 100 by "ats", highest
 * first, go into a three-place podium (name, score, photo, premium badges), and the rest go into a
 * RecyclerView through leaderboardapapter. The signed-in user's own document fills a bottom panel
 * with photo, name and score. A separate read of up to 500 users finds that user's rank by
 * matching e-mail. A non-cancelable loading dialog is shown before the top-100 query and dismissed
 * from the query and image-load callbacks; all view fields must be bound in onCreateView before
 * any callback runs.
 */
package com.blogspot.alretro.sanskritnet;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LeaderAllFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LeaderAllFragment extends Fragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments in onCreate; they stay null when the fragment has no arguments.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Podium avatars for places one to three, plus the signed-in user's avatar.
     */
    CircleImageView person1,person2,person3,myImage;
    /**
     * p1 to p3 hold podium names; myname, myS and myR show the signed-in user's name, score and
     * rank.
     */
    TextView p1,p2,p3,myname,myR,myS;
    private int pendingRank;
    private SanUser currentUser;
    Dialog LoadingDialog;

    /**
     * Overwritten with each document read by the rank query.
     */
    public SanUser rankedUser;
    /**
     * email is set from the user read inside the top-100 callback; Gmail is set by the separate
     * read and is the value the rank search compares against.
     */
    private String email;
    private String Gmail;

   /**
    * Premium badges, two per place plus two for the signed-in user; this code only ever makes them
    * visible and never hides them again.
    */
   ImageView first, first1, second, second1, third, third1, me11, me12;
    FirebaseAuth auth;
    FirebaseFirestore firestore;


    SanUser boardUser;
    TextView s1, s2, s3;
    /**
     * Filled by the top-100 query in descending "ats" order, so index 0 is the highest score;
     * cleared on each completion so results never pile up.
     */
    ArrayList<SanUser> arrayList = new ArrayList<>();
    /**
     * Stays null unless the query returned more than three users.
     */
    leaderboardapapter adapter;
    /**
     * A field rather than a local, so it keeps the rank search's last index after the callback
     * returns.
     */
    int i = 0;




    public LeaderAllFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments put into the Bundle survive fragment re-creation, which is why values go through
     * setArguments instead of fields.
     */
    public static LeaderAllFragment newInstance(String param1, String param2) {
        LeaderAllFragment fragment = new LeaderAllFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was made with the bare constructor instead of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_leader_all, container, false);

        // Transparent, wrap-content and non-cancelable, so the user cannot dismiss it; only the
        // callbacks below close it.
        LoadingDialog = new Dialog(getContext());
        LoadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LoadingDialog.setContentView(R.layout.loading);
        LoadingDialog.getWindow().setLayout(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LoadingDialog.setCancelable(false);




        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();




        // Bind every view now, because the asynchronous callbacks write to these fields later.
        RecyclerView recyclerView = v.findViewById(R.id.Recycleleader);
        person1 = v.findViewById(R.id.circleImageView3);
        person2 = v.findViewById(R.id.circleImageView);
        person3 = v.findViewById(R.id.circleImageView2);
        myImage = v.findViewById(R.id.circleImageView4);
        p1 = v.findViewById(R.id.textView17);
        p2 = v.findViewById(R.id.textView2);
        p3 = v.findViewById(R.id.textView21);
        myname = v.findViewById(R.id.textView24);

        s1 = v.findViewById(R.id.textView19);
        s2 = v.findViewById(R.id.textView8);
        s3 = v.findViewById(R.id.textView22);
        myS = v.findViewById(R.id.textView28);
        myR = v.findViewById(R.id.textView30);


        first = v.findViewById(R.id.imageView22);
        second = v.findViewById(R.id.imageView24);
        third = v.findViewById(R.id.imageView25);
        me11 = v.findViewById(R.id.imageView13);

        first1 = v.findViewById(R.id.imageView29);
        second1 = v.findViewById(R.id.imageView31);
        third1 = v.findViewById(R.id.imageView30);
        me12 = v.findViewById(R.id.imageView32);






        // Requires a signed-in user: getCurrentUser() returns null otherwise and this line throws.
        String currentuid = auth.getCurrentUser().getUid();
        // One document reference serves both the profile read and the rank lookup.
        DocumentReference dReference = firestore.collection("SanUser").document(currentuid);

        LoadingDialog.show();
        firestore.collection("SanUser")
                .orderBy("ats", Query.Direction.DESCENDING)
                .limit(100)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        // The callback can arrive after the fragment has left its activity;
                        // returning then avoids touching views or a null context.
                        if(getActivity()==null){
                            return;
                        }
                        arrayList.clear();

                        if(task.isSuccessful()){

                            // Documents arrive in the query's order, highest "ats" first.
                            for(QueryDocumentSnapshot snapshot:task.getResult()){
                                boardUser = snapshot.toObject(SanUser.class);
                                arrayList.add(boardUser);

                                // The podium is only written once at least three users are in the
                                // list; with fewer, the podium views keep their layout defaults.
                                if(arrayList.size() >= 3) {
                                    p1.setText(String.valueOf(arrayList.get(0).getName().toString()));
                                    p2.setText(String.valueOf(arrayList.get(1).getName().toString()));
                                    p3.setText(String.valueOf(arrayList.get(2).getName().toString()));

                                    s1.setText(String.valueOf(arrayList.get(0).getAts()));
                                    s2.setText(String.valueOf(arrayList.get(1).getAts()));
                                    s3.setText(String.valueOf(arrayList.get(2).getAts()));

                                    Glide.with(getContext()).load(arrayList.get(0).getPhoto()).override(Target.SIZE_ORIGINAL).into(person1);
                                    Glide.with(getContext()).load(arrayList.get(1).getPhoto()).override(Target.SIZE_ORIGINAL).into(person2);
                                    Glide.with(getContext()).load(arrayList.get(2).getPhoto()).override(Target.SIZE_ORIGINAL).into(person3);

                                    // Premium is stored as a string; parseBoolean gives true only
                                    // for "true" in any letter case, and false for null or
                                    // anything else.
                                    boolean i1 = Boolean.parseBoolean(arrayList.get(0).getPremium());
                                    boolean i2 = Boolean.parseBoolean(arrayList.get(1).getPremium());
                                    boolean i3 = Boolean.parseBoolean(arrayList.get(2).getPremium());

                                    if (i1) {
                                        first.setVisibility(View.VISIBLE);
                                        first1.setVisibility(View.VISIBLE);
                                    }
                                    if (i2) {
                                        second.setVisibility(View.VISIBLE);
                                        second1.setVisibility(View.VISIBLE);
                                    }
                                    if (i3) {
                                        third.setVisibility(View.VISIBLE);
                                        third1.setVisibility(View.VISIBLE);

                                    }
                                }


                                LoadingDialog.show();

                                // Reads the signed-in user's document, fills the bottom panel, and
                                // leaves the loading dialog to be closed by the Glide listener.
                                dReference.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                    @Override
                                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                        if(getActivity()==null){
                                            return;
                                        }

                                        if (task.isSuccessful()) {
                                            DocumentSnapshot documentSnapshot = task.getResult();
                                            SanUser currentUser = documentSnapshot.toObject(SanUser.class);

                                            email = currentUser.getEmail();

                                            // Both listener methods dismiss the dialog, so it
                                            // closes whether the photo loads or fails; returning
                                            // false lets Glide still apply the image or its error
                                            // handling.
                                            Glide.with(getActivity()).load(currentUser.getPhoto()).override(Target.SIZE_ORIGINAL).listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                                    LoadingDialog.dismiss();


                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                                    LoadingDialog.dismiss();

                                                    return false;
                                                }
                                            }).into(myImage);
                                            myname.setText(currentUser.getName());
                                            myS.setText("Your Score:- " + String.valueOf(currentUser.getAts()));
                                            boolean i4 = Boolean.parseBoolean(currentUser.getPremium());
                                            if (i4) {
                                                me11.setVisibility(View.VISIBLE);
                                                me12.setVisibility(View.VISIBLE);
                                            }

                                        }
                                    }
                                });

                                // Works on a copy so that removing the podium entries leaves
                                // arrayList intact.
                                ArrayList<SanUser> arrayList1 = new ArrayList<>();
                                arrayList1.addAll(arrayList);

                                // Example: 10 users gives a copy of 7, holding ranks 4 to 10 at
                                // positions 0 to 6; with three or fewer users no list adapter is
                                // attached.
                                if (arrayList1.size() > 3) {
                                    // The first three users are shown separately at the top
                                    arrayList1.remove(0);
                                    arrayList1.remove(0);
                                    arrayList1.remove(0);


                                    // A new adapter is built over the trimmed copy and attached
                                    // together with its layout manager.
                                    adapter = new leaderboardapapter(getContext(), arrayList1);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                    recyclerView.setAdapter(adapter);
                                }

                                LoadingDialog.dismiss();
                            }
                        }
                        // Also reached when the query fails or returns no documents and the loop
                        // body never runs, so the dialog still closes.
                        LoadingDialog.dismiss();
                        // Guarded because the adapter is only created when more than three users
                        // came back.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        // A second, independent read of the same document, used only to find the user's rank.
        dReference.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {

                if(task.isSuccessful()){
                    DocumentSnapshot snapshot = task.getResult();
                    // Sets the field; the top-100 callback uses its own local variable of the same
                    // name.
                    currentUser = snapshot.toObject(SanUser.class);
                    Gmail = currentUser.getEmail();


                    // Fetches a wider window than the podium query, so ranks up to 500 can be
                    // found.
                    firestore.collection("SanUser")
                            .orderBy("ats", Query.Direction.DESCENDING)
                            .limit(500)
                            .get()
                            .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                                @Override
                                public void onComplete(@NonNull Task<QuerySnapshot> task) {

                                    // This local list shadows the field, so the rank search never
                                    // changes the podium data.
                                    ArrayList<SanUser> arrayList = new ArrayList<>();
                                    if(task.isSuccessful()){
                                        // Default text, kept when no fetched user has a matching
                                        // e-mail.
                                        myR.setText("Rank:-500 above");
                                        for(QueryDocumentSnapshot snapshot1 : task.getResult()){
                                            rankedUser = snapshot1.toObject(SanUser.class);
                                            arrayList.add(rankedUser);
                                            // Look up the current user's position by e-mail
                                            for(i = 0; i<arrayList.size(); i++){
                                                if(arrayList.get(i).getEmail().equals(Gmail)){
                                                    if(i <=500){
                                                        myR.setText("Rank:- " + String.valueOf(i+1));
                                                        break;
                                                    }else{
                                                        myR.setText("Rank:-500 above");
                                                        break;
                                                    }
                                                }
                                            }

                                        }

                                    }
                                }
                            });
                }

            }
        });


        return v;

    }






}
