/*
 * Builds a leaderboard screen from the Firestore "SanUser" collection, ranked by the "sds" field
 * from highest to lowest. onCreateView starts two independent async chains. The first loads the
 * top 20 users to fill the three podium slots and the list below them, and re-fetches the
 * signed-in user's own card for each result document. The second loads the signed-in user, then
 * the top 40, and finds that user's rank by matching email. A non-cancelable loading dialog is
 * shown before the first chain and dismissed from its callbacks, and the fields these callbacks
 * share are written on the main thread.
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

public class LeaderSFragment extends Fragment {

    /**
     * Created only when the top-20 result has more than three users, so it stays null otherwise
     * and is null-checked before notifyDataSetChanged.
     */
    Leader adapter;

    FirebaseAuth auth;
    FirebaseFirestore firestore;
    SanUser boardUser;
    CircleImageView person2, person3, person1, myImage;
    TextView s1, s2, s3, p1, p2, p3, myname, myR, myS;
    /**
     * Zero-based position of the signed-in user in the top-40 list, so rank shown is this plus
     * one.
     */
    private int rankIndex;
    /**
     * Cleared on each top-20 result and refilled in query order, so index 0 holds the highest sds.
     */
    ArrayList<SanUser> arrayList = new ArrayList<>();
    /**
     * Email of the signed-in user, set by the second chain and compared against each ranked user's
     * email.
     */
    private String Gmail;
    private String email;
    private ProgressBar progressBar;
    ImageView first,first1,me12,me11,second,second1,third,third1;
    private TextView percent;
    private TextView indicator;
    public SanUser rankedUser;
    private SanUser currentUser;
    /**
     * A field rather than a local because the rank search uses it as its loop counter; it keeps
     * its last value after the loop.
     */
    int i = 0;
    Dialog LoadingDialog;
    public LeaderSFragment() {
        // Required empty public constructor
    }


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Both strings go into the arguments bundle, which the framework keeps when it recreates the
     * fragment, and onCreate reads them back.
     */
    public static LeaderSFragment newInstance(String param1, String param2) {
        LeaderSFragment fragment = new LeaderSFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_leader_s, container, false);

        // The dialog has a transparent window background so only the loading layout shows, and it
        // cannot be cancelled by the user, so it closes only when a callback dismisses it.
        LoadingDialog=new Dialog(getContext());
        LoadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        LoadingDialog.setContentView(R.layout.loading);
        LoadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LoadingDialog.setCancelable(false);
        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();
        RecyclerView recyclerView = view.findViewById(R.id.Recycleleader);
        person1 = view.findViewById(R.id.circleImageView3);
        person2 = view.findViewById(R.id.circleImageView);
        person3 = view.findViewById(R.id.circleImageView2);

        myImage = view.findViewById(R.id.circleImageView4);
        p1 = view.findViewById(R.id.textView17);
        p2 = view.findViewById(R.id.textView2);
        p3 = view.findViewById(R.id.textView21);
        myname = view.findViewById(R.id.textView24);

        s1 = view.findViewById(R.id.textView19);
        s2 = view.findViewById(R.id.textView8);
        s3 = view.findViewById(R.id.textView22);
        myS = view.findViewById(R.id.textView28);
        myR = view.findViewById(R.id.textView30);
        progressBar = view.findViewById(R.id.progressBar3);
        percent = view.findViewById(R.id.textView15);
        indicator = view.findViewById(R.id.textView11);

        first=view.findViewById(R.id.imageView22);
        second=view.findViewById(R.id.imageView24);
        third=view.findViewById(R.id.imageView25);
        me11=view.findViewById(R.id.imageView23);

        first1=view.findViewById(R.id.imageView29);
        second1=view.findViewById(R.id.imageView31);
        third1=view.findViewById(R.id.imageView30);
        me12=view.findViewById(R.id.imageView32);


        // A signed-in user is a precondition here, since getCurrentUser() returns null when nobody
        // is signed in.
        String uid = auth.getCurrentUser().getUid();
        // The uid-keyed document reference is shared by both chains.
        DocumentReference dReference = firestore.collection("SanUser").document(uid);


        LoadingDialog.show();
        // Descending order with limit 20 puts the top scorer at index 0 and caps the podium and
        // list at 20 users in total.
        firestore.collection("SanUser").orderBy("sds", Query.Direction.DESCENDING).limit(20).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
               // When the result arrives after the fragment has left its activity, it returns
               // before touching views or giving Glide a null context.
               if(getActivity()==null){
                   return;
               }
                arrayList.clear();
                if (task.isSuccessful()) {


                    for (DocumentSnapshot snapshot : task.getResult()) {
                        boardUser = snapshot.toObject(SanUser.class);

                        arrayList.add(boardUser);

                        // From the third document on, each iteration rewrites the same three
                        // podium slots; with 5 results this block runs on iterations 3, 4 and 5.
                        if(arrayList.size() >= 3) {
                            p1.setText(String.valueOf(arrayList.get(0).getName().toString()));
                            p2.setText(String.valueOf(arrayList.get(1).getName().toString()));
                            p3.setText(String.valueOf(arrayList.get(2).getName().toString()));
                            s1.setText(String.valueOf(arrayList.get(0).getSds()));
                            s2.setText(String.valueOf(arrayList.get(1).getSds()));
                            s3.setText(String.valueOf(arrayList.get(2).getSds()));
                            Glide.with(getContext()).load(arrayList.get(0).getPhoto()).override(Target.SIZE_ORIGINAL).into(person1);
                            Glide.with(getContext()).load(arrayList.get(1).getPhoto()).override(Target.SIZE_ORIGINAL).into(person2);
                            Glide.with(getContext()).load(arrayList.get(2).getPhoto()).override(Target.SIZE_ORIGINAL).into(person3);
                           // Premium is stored as a string; parseBoolean gives true only for
                           // "true" in any case, so null or other text counts as not premium.
                           // Badges are only ever made visible here, never hidden.
                           boolean t1 = Boolean.parseBoolean(arrayList.get(0).getPremium());
                            boolean t2 = Boolean.parseBoolean(arrayList.get(1).getPremium());
                            boolean t3 = Boolean.parseBoolean(arrayList.get(2).getPremium());
                            if(t1){
                                first.setVisibility(View.VISIBLE); first1.setVisibility(View.VISIBLE);
                            }
                            if(t2){
                                second.setVisibility(View.VISIBLE); second1.setVisibility(View.VISIBLE);
                            }
                            if(t3){
                                third.setVisibility(View.VISIBLE); third1.setVisibility(View.VISIBLE);
                            }

                        }

                        // This runs inside the document loop, so a result of 20 users starts 20
                        // fetches of the same signed-in user document.
                        LoadingDialog.show();
                        dReference.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                            @Override
                            public void onComplete(Task<DocumentSnapshot> task) {
                                if(getActivity()==null){
                                    return;
                                }
                                if (task.isSuccessful()) {
                                    DocumentSnapshot snapshot = task.getResult();
                                    SanUser user = snapshot.toObject(SanUser.class);
                                    email = user.getEmail();

                                    // The listener dismisses the dialog whether the profile image
                                    // loads or fails; returning false leaves Glide to set the
                                    // image or error state on myImage itself.
                                    Glide.with(getActivity()).load(user.getPhoto()).override(Target.SIZE_ORIGINAL).listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            LoadingDialog.dismiss();
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            LoadingDialog.dismiss();
                                            return false;
                                        }
                                    }).into(myImage);
                                    myname.setText(user.getName());

                                    myS.setText("Your Score:- " + String.valueOf(user.getSds()));
                                    boolean t4 = Boolean.parseBoolean(user.getPremium());

                                    if(t4) {
                                        me11.setVisibility(View.VISIBLE); me12.setVisibility(View.VISIBLE);
                                    }
                                    // Half of sds, using integer division, e.g. sds 15 gives 7.
                                    long correct = user.getSds()/2;

                                    long total = user.getSdq();
                                    // Substituting 1 for a zero total avoids division by zero; the
                                    // indicator below still shows the stored sdq.
                                    if(total == 0){
                                        total = 1;
                                    }

                                    // Multiplying before dividing keeps the long arithmetic from
                                    // truncating to 0, e.g. sds 30 and sdq 20 give correct 15 and
                                    // 15*100/20 = 75 percent.
                                    int percentFinal = (int) ((correct*100)/total);

                                    // ProgressBar's default max is already 100, so setting
                                    // progress before max still shows the right fill.
                                    progressBar.setProgress(percentFinal);
                                    progressBar.setMax(100);
                                    percent.setText(String.valueOf(percentFinal) + "%");
                                    indicator.setText(String.valueOf(correct) + "/" + String.valueOf(user.getSdq()));
                                }
                            }
                        });



                        // Works on a copy so removing the podium entries leaves arrayList intact
                        // for the podium code.
                        ArrayList<SanUser> list = new ArrayList<>();
                        list.addAll(arrayList);

                        // The top three are shown separately; the list shows the rest
                        if(list.size()>3) {
                            // Removing index 0 three times drops the top three, e.g. 20 users
                            // leave 17 entries for ranks 4 to 20.
                            list.remove(0);
                            list.remove(0);
                            list.remove(0);
                            // A new adapter is built and attached on every iteration where the
                            // copy has more than three users; the one from the last iteration
                            // holds the full remainder.
                            adapter = new Leader(getContext(), list);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.setAdapter(adapter);

                        }
                        LoadingDialog.dismiss();
                    }


                }
                // Also reached when the query fails or returns nothing, so the dialog shown before
                // the query does not stay on screen.
                LoadingDialog.dismiss();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Runs alongside the first chain, with no ordering between them; it checks for success but
        // does not check getActivity().
        dReference.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot snapshot1 = task.getResult();
                    currentUser = snapshot1.toObject(SanUser.class);
                    Gmail = currentUser.getEmail();

                    // Uses the same ordering as the podium query but a limit of 40, so ranks
                    // beyond 40 cannot be found.
                    firestore.collection("SanUser").orderBy("sds", Query.Direction.DESCENDING).limit(40).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            ArrayList<SanUser> list = new ArrayList<>();
                            if (task.isSuccessful()) {
                                // Default text, kept when the signed-in user's email is not among
                                // the returned users.
                                myR.setText("Rank:-" + "40 above");
                                // Each appended document triggers a rescan of the whole list from
                                // index 0, so once the user is present every later iteration finds
                                // them again at the same index.
                                for (DocumentSnapshot snapshot : task.getResult()) {
                                    rankedUser = snapshot.toObject(SanUser.class);

                                    list.add(rankedUser);

                                    // Find the current user's position in the ranking
                                    for (i = 0; i < list.size(); i++) {

                                        // The match is by email, not by uid, so a signed-in user
                                        // appears ranked only where their stored email equals an
                                        // entry's email.
                                        if (list.get(i).getEmail().equals(Gmail)) {

                                            // With at most 40 entries, i runs from 0 to 39, so
                                            // this branch sets the 1-based rank, e.g. i = 4 shows
                                            // "Rank:- 5".
                                            if(i<=40) {
                                                myR.setText("Rank:- " + String.valueOf(i + 1));
                                            }
                                            else{
                                                myR.setText("Rank:-" + "40 above");
                                            }
                                            rankIndex = i;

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

        // Returned at once; the text, images, list and rank are filled in later as the Firestore
        // and Glide callbacks complete.
        return view;
    }
}
