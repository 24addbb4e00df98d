/*
 * Shows a leaderboard of the SanUser collection in Firestore, ranked by the "tds" field, along
 * with the signed-in user's own score card and rank. onCreateView binds the views and then starts
 * two separate reads. One is a top-ten query that fills the three podium slots and passes
 * positions four onward to a LeaderB list. The other reads the user's own document and then
 * queries the top twenty to find their position by matching email. The top-ten path also re-reads
 * the user's document for each returned entry to fill the personal card and progress bar, while a
 * loading dialog covers the screen until that callback finishes.
 */
package com.blogspot.alretro.sanskritnet;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.google.firebase.firestore.QuerySnapshot;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LeaderTFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings, for onCreate to read back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Created in the top-ten callback only once more than three users have arrived, so it stays
     * null when three or fewer exist.
     */
    LeaderB adapter;
    CircleImageView myImage;
    TextView myS,myR;
    TextView myname;
    /**
     * Premium badges. first/second/third and their "1" twins belong to the podium slots, and
     * me11/me12 to the signed-in user. Each is made visible only when the matching getPremium()
     * string parses as true.
     */
    ImageView first,second,third,me11,first1,second1,third1,me12;
    SanUser boardUser;
    CircleImageView person1,person2,person3;
    FirebaseFirestore firestore;
    FirebaseAuth auth;
    TextView p1,p2,p3;
    TextView s1,s2,s3;
    /**
     * Top-ten results in descending tds order. The list is cleared at the start of the callback,
     * so index 0 holds the highest score.
     */
    ArrayList<SanUser> arrayList=new ArrayList<>();
    public SanUser rankedUser;
    private SanUser currentUser;
    /**
     * Email taken from the rank lookup's own read of the user document and compared against each
     * top-twenty entry. It is separate from email, which the top-ten path fills.
     */
    private String Gmail;
    Dialog LoadingDialog;
    /**
     * Loop counter of the rank scan; after a match it holds the user's zero-based position.
     */
    int index=0;
    /**
     * Zero-based position in the top-twenty list, so a displayed rank of 1 is stored as 0.
     */
    private int myRank;
    private ProgressBar progressBar;
    private TextView percent,indicator;
    private String email;

    public LeaderTFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both strings into the argument bundle, which the framework keeps when it re-creates
     * the fragment through the empty constructor.
     */
    public static LeaderTFragment newInstance(String param1, String param2) {
        LeaderTFragment fragment = new LeaderTFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built directly with the empty constructor, and
        // then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_leader_t, container, false);
        // The transparent window background leaves only the loading layout visible. Because it is
        // not cancelable, the back button cannot close it; only the dismiss calls in the callbacks
        // below do.
        LoadingDialog = new Dialog(getContext());
        LoadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LoadingDialog.setContentView(R.layout.loading);
        LoadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        LoadingDialog.setCancelable(false);
        auth = FirebaseAuth.getInstance();
        firestore=FirebaseFirestore.getInstance();
        RecyclerView recyclerView=view.findViewById(R.id.Recycleleader);
        person1=view.findViewById(R.id.circleImageView3);
        person2=view.findViewById(R.id.circleImageView);
        person3=view.findViewById(R.id.circleImageView2);
        myImage=view.findViewById(R.id.circleImageView4);
        p1=view.findViewById(R.id.textView17);
        p2=view.findViewById(R.id.textView2);
        p3=view.findViewById(R.id.textView21);
        myname=view.findViewById(R.id.textView24);
        s1=view.findViewById(R.id.textView19);
        s2=view.findViewById(R.id.textView8);
        s3=view.findViewById(R.id.textView22);
        myS=view.findViewById(R.id.textView28);
        myR=view.findViewById(R.id.textView30);
        progressBar=view.findViewById(R.id.progressBar3);
        percent=view.findViewById(R.id.textView15);
        indicator=view.findViewById(R.id.textView11);
        first=view.findViewById(R.id.imageView22);
        second=view.findViewById(R.id.imageView24);
        third=view.findViewById(R.id.imageView25);
        me11=view.findViewById(R.id.imageView23);
        first1=view.findViewById(R.id.imageView29);
        second1=view.findViewById(R.id.imageView31);
        third1=view.findViewById(R.id.imageView30);
        me12=view.findViewById(R.id.imageView32);
        // Requires a signed-in user, since getCurrentUser() is null when nobody is signed in. The
        // uid is also the document id of that user's SanUser entry.
        String uid=auth.getCurrentUser().getUid();
        DocumentReference dReference= firestore.collection("SanUser").document(uid);
        LoadingDialog.show();
        // Asks for the ten highest tds values, highest first. Task listeners added this way run on
        // the main thread, so the views are set directly inside the callback.
        firestore.collection("SanUser").orderBy("tds", Query.Direction.DESCENDING).limit(10).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                // The query can finish after the fragment has left its activity. Returning here
                // keeps Glide and the views from being used without a context.
                if(getActivity()==null)
                {
                    return;
                }
                arrayList.clear();
                if(task.isSuccessful())
                    for(DocumentSnapshot snapshot:task.getResult())
                    {
                        boardUser=snapshot.toObject(SanUser.class);
                        arrayList.add(boardUser);
                        // The podium is filled once three entries exist and is rewritten with the
                        // same first three users on every later entry. Index 0 goes to
                        // p1/s1/person1/first, index 1 to the "2" views and index 2 to the "3"
                        // views.
                        if(arrayList.size()>=3)
                        {
                            p1.setText(String.valueOf(arrayList.get(0).getName().toString()));
                            p2.setText(String.valueOf(arrayList.get(1).getName().toString()));
                            p3.setText(String.valueOf(arrayList.get(2).getName().toString()));

                            s1.setText(String.valueOf(arrayList.get(0).getTds()));
                            s2.setText(String.valueOf(arrayList.get(1).getTds()));
                            s3.setText(String.valueOf(arrayList.get(2).getTds()));

                               Glide.with(getContext()).load(arrayList.get(0).getPhoto()).override(Target.SIZE_ORIGINAL).into(person1);

                               Glide.with(getContext()).load(arrayList.get(1).getPhoto()).override(Target.SIZE_ORIGINAL).into(person2);

                               Glide.with(getContext()).load(arrayList.get(2).getPhoto()).override(Target.SIZE_ORIGINAL).into(person3);

                              // Boolean.parseBoolean yields true only for "true" in any letter
                              // case; any other string, including null, leaves the badges hidden.
                              boolean one=Boolean.parseBoolean(arrayList.get(0).getPremium());
                              boolean two=Boolean.parseBoolean(arrayList.get(1).getPremium());
                              boolean three=Boolean.parseBoolean(arrayList.get(2).getPremium());
                             if(one)
                             {
                                 first.setVisibility(View.VISIBLE);
                                 first1.setVisibility(View.VISIBLE);
                             }
                            if(two)
                            {
                                second.setVisibility(View.VISIBLE);
                                second1.setVisibility(View.VISIBLE);
                            }
                            if(three)
                            {
                                third.setVisibility(View.VISIBLE);
                                third1.setVisibility(View.VISIBLE);
                            }
                        }
                        // This sits inside the loop, so the user's document is fetched once per
                        // leaderboard entry, up to ten times. Each reply fills the same personal
                        // card.
                        LoadingDialog.show();
                         dReference.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                if (getActivity() == null) {
                                    return;
                                }
                                if (task.isSuccessful()) {
                                    SanUser currentUser = task.getResult().toObject(SanUser.class);
                                    email=currentUser.getEmail();
                                    // The dialog is dismissed whether the photo loads or fails.
                                    // Returning false lets Glide carry on with its normal handling
                                    // of the image or the failure.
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
                                    myS.setText("Your Score:- " + String.valueOf(currentUser.getTds()));
                                    boolean one=Boolean.parseBoolean(currentUser.getPremium());
                                    if(one)
                                    {
                                        me11.setVisibility(View.VISIBLE);
                                        me12.setVisibility(View.VISIBLE);
                                    }
                                    // mScore is tds halved by integer division. For example, tds
                                    // 30 and tdq 20 give mScore 15 and mPer (15*100)/20 = 75,
                                    // shown as "75%" and "15/20". A tdq of 0 is replaced by 1 to
                                    // avoid division by zero.
                                    long mScore=currentUser.getTds()/2,mTdq=currentUser.getTdq();
                                    int mPer=(int)((mScore*100)/(mTdq==0?1:mTdq));
                                    percent.setText(String.valueOf(mPer)+"%");
                                    indicator.setText(String.valueOf(mScore)+"/"+String.valueOf(currentUser.getTdq()));
                                    progressBar.setProgress(mPer);
                                    progressBar.setMax(100);
                                }
                            }
                        });
                        // The copy lets the podium entries be removed without touching arrayList.
                        // Three removals at index 0 drop the first three, so ten results leave
                        // ranks four to ten. A new adapter is built on every pass beyond three
                        // entries, and the last one holds the whole tail.
                        ArrayList<SanUser> leaderlist = new ArrayList<>();
                        leaderlist.addAll(arrayList);
                        if(leaderlist.size()>3) {
                            leaderlist.remove(0);
                            leaderlist.remove(0);
                            leaderlist.remove(0);
                            adapter = new LeaderB(getContext(), leaderlist);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(adapter);
                        }
                        // Dismissing a dialog that is not showing has no effect, so repeated calls
                        // on each pass are harmless.
                        LoadingDialog.dismiss();
                    }
                // Also reached when the query failed or returned nothing and the loop body never
                // ran, so the dialog still closes.
                LoadingDialog.dismiss();

                // the adapter only exists once more than three users were loaded
                if(adapter!=null)
                    adapter.notifyDataSetChanged();
            }
        });
        // A second, independent read of the same document that drives the rank lookup. Its timing
        // relative to the top-ten query is not fixed.
        dReference.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if(task.isSuccessful())
                {
                    DocumentSnapshot snapshot=task.getResult();
                    currentUser=snapshot.toObject(SanUser.class);
                    Gmail=currentUser.getEmail();
                    // Fetches twenty entries, more than the ten displayed, so ranks up to 20 can
                    // be shown.
                    firestore.collection("SanUser").orderBy("tds", Query.Direction.DESCENDING).limit(20).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            // This local list shadows the field arrayList, so the rank scan leaves
                            // the displayed top ten untouched.
                            ArrayList<SanUser> arrayList=new ArrayList<>();
                            if(task.isSuccessful())
                            {
                                // This default text stays if the user's email is not among the
                                // twenty entries or the result is empty.
                                myR.setText("Rank:-20 above");
                                for(DocumentSnapshot docSnap:task.getResult())
                                {
                                    rankedUser=docSnap.toObject(SanUser.class);
                                    arrayList.add(rankedUser);
                                    // After each added entry, the whole list is scanned again from
                                    // the start and the first email match wins. For example, if
                                    // the user is the third document, index is 2 and the text
                                    // becomes "Rank:- 3".
                                    for(index=0;index<arrayList.size();index++)
                                    {
                                        if(arrayList.get(index).getEmail().equals(Gmail))
                                        {
                                            myRank=index;
                                            if(index<=20)
                                                myR.setText("Rank:- "+String.valueOf(index+1));
                                            else
                                                myR.setText("Rank:-20 above");
                                            break;
                                        }
                                    }
                                }

                            }
                        }
                    });
                }
            }
        });
        return view;
    }
}
