/*
 * Builds the home screen by finding the header image, the greeting and the navigation controls
 * when its view is created. When a Firebase user is signed in, it picks a greeting and a random
 * picture from the current clock time and adds the Google account's given name. Each control then
 * gets a listener that starts one fixed activity. The start view is the only one that branches: it
 * goes to the category list for a signed-in user and to startQuiz otherwise. The user is read once
 * in onCreateView, and that same value is used by the start listener later.
 */
package com.blogspot.alretro.sanskritnet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class HomeFragment extends Fragment {


    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ImageView imageView;
    private String mParam1;
    private String mParam2;
    View Start;
    View Bookmark;
    TextView Welcome;
    FirebaseAuth auth;
    FirebaseUser user;
    Button Previous,PreHindi,Set,cutoff,Syllabus,SyllabusHindi,FourToEleven;


    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     *
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; the public
        // constructor leaves both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_home, container, false);
        imageView=view.findViewById(R.id.imageView2);
        Welcome=view.findViewById(R.id.textView3);
        Start=view.findViewById(R.id.view3);
        Bookmark=view.findViewById(R.id.view4);
        Previous=view.findViewById(R.id.button5);
        FourToEleven=view.findViewById(R.id.button6);
        Set=view.findViewById(R.id.button7);
        cutoff=view.findViewById(R.id.button8);
        Syllabus=view.findViewById(R.id.button9);
        auth=FirebaseAuth.getInstance();
        user=auth.getCurrentUser();
        Date date=Calendar.getInstance().getTime();
        // HHmm turns the time into a 24-hour number with up to four digits; for example, 14:30
        // becomes 1430 and 00:05 becomes 5.
        SimpleDateFormat dateFormat=new SimpleDateFormat("HHmm");
        String strdate=dateFormat.format(date);
        Long l=Long.valueOf(strdate);
        if(user!=null)
        {
            // The greeting name is read from the last Google sign-in account, not from the
            // Firebase user.
            GoogleSignInAccount googleSignInAccount= GoogleSignIn.getLastSignedInAccount(getContext());
            String s= googleSignInAccount.getGivenName();
            // The four tests are not exclusive, and each later match overwrites the image and
            // text, so the last one that passes wins. At 14:30 the value 1430 passes the first
            // three tests, and the afternoon greeting remains. At 00:00 or 00:01 none pass, and
            // the layout's own image and text stay.
            if(l>1)
            {
                int[] i=new int[]{R.drawable.gn1,R.drawable.gn2};
                Random random=new Random();
                int p=random.nextInt(2);
                imageView.setImageDrawable(getResources().getDrawable(i[p]));
                Welcome.setText("Good Night "+s);
            }
            // Since 01:59 gives 159 and 02:00 gives 200, this greeting takes over from 02:00.
            if(l>192)
            {
                int[] i=new int[]{R.drawable.gm4,R.drawable.gm1,R.drawable.gm2,R.drawable.gm3,R.drawable.gm5,R.drawable.gm6};
                Random random=new Random();
                int p=random.nextInt(6);
                imageView.setImageDrawable(getResources().getDrawable(i[p]));
                Welcome.setText("Good Morning "+s);
            }
            if(l>1201)
            {
                int[] i=new int[]{R.drawable.gf2,R.drawable.gf1};
                Random random=new Random();
                int p=random.nextInt(2);
                imageView.setImageDrawable(getResources().getDrawable(i[p]));
                Welcome.setText("Good Afternoon "+s);
            }
            // The value 1702 is the first above 1701, so from 17:02 until midnight the evening
            // greeting replaces the others.
            if(l>1701)
            {
                // ge7 appears three times among the nine entries, so it is picked with probability
                // 3 in 9.
                int[] i=new int[]{R.drawable.ge4,R.drawable.ge1,R.drawable.ge2,R.drawable.ge3,R.drawable.ge7,R.drawable.ge5,R.drawable.ge6,R.drawable.ge7,R.drawable.ge7};
                Random random=new Random();
                int p=random.nextInt(9);
                imageView.setImageDrawable(getResources().getDrawable(i[p]));
                Welcome.setText("Good Evening "+s);
            }
        }
        Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the user captured when the view was created, not a fresh lookup. A sign-in
                // after that point still leads to startQuiz until the view is rebuilt.
                if(user!=null)
                    startActivity(new Intent(getContext(),categories_act.class));
                else startActivity(new Intent(getContext(), startQuiz.class));
            }
        });
        Bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),BookmarkActivity.class));
            }
        });
        Previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),Start.class));
            }
        });
        FourToEleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),SANSFOUR.class));
            }
        });
        Set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),set_sanskrit.class));
                }
        });
        cutoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),SANSHOWTO.class));
            }
        });


        Syllabus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(),SANSSYLLABUS.class));
            }
        });
        return view;
    }
}
