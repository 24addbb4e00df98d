/*
 * Loads one question set from Firestore once in onCreate and walks through it one question per
 * tap. Each option tap compares the button's text with the current question's answer, counts a
 * match and moves position on, then showQuestion draws the next question. When position reaches
 * the end, showQuestion sends the score, total and elapsed time to ScoreActivity and finishes. The
 * bookmark button adds or removes the current question in a SharedPreferences file, and
 * showBookmark keeps its label in step. The fields position, correctCount and startTime are shared
 * by both listeners and showQuestion.
 */
package com.blogspot.alretro.sanskritnet;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

// One set's questions (Categories/{Category}/sets/{setId}/questions/{n}: question, a, b, c, d, answer = the right option's text)
public class QuestionAct extends AppCompatActivity {
    /**
     * Filled only by the load's completion listener and never changed after it, so it stays empty
     * if the load fails; the listeners' size checks make taps before the load do nothing.
     */
    private final List<QueryDocumentSnapshot> questions = new ArrayList<>();
    private TextView questionCount, questionText;
    private Button bookmarkButton;
    /**
     * Button i shows field keys[i] in showQuestion, so option1 to option4 stand for fields a to d.
     */
    private final Button[] options = new Button[4];
    /**
     * Index of the shown question; it rises by one per answer and reaching questions.size() is
     * what sends the user to the score screen.
     */
    private int position = 0;
    private int correctCount = 0;
    /**
     * Set when the load completes rather than in onCreate, so the reported time leaves out the
     * wait for Firestore.
     */
    private long startTime;
    /**
     * Keys are question texts and values the right answer's text, so two questions with the same
     * text share one bookmark.
     */
    private SharedPreferences bookmarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        bookmarks = getSharedPreferences("BOOKMARKS", MODE_PRIVATE);
        questionCount = findViewById(R.id.questionCount);
        questionText = findViewById(R.id.questionText);
        bookmarkButton = findViewById(R.id.bookmarkButton);
        options[0] = findViewById(R.id.option1);
        options[1] = findViewById(R.id.option2);
        options[2] = findViewById(R.id.option3);
        options[3] = findViewById(R.id.option4);
        for (Button option : options) {
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores taps while nothing is loaded and any tap left after the last answer,
                    // before finish() takes effect.
                    if (position >= questions.size()) return;
                    // Right or wrong is decided by text equality with the answer field; a missing
                    // answer never matches, and a wrong pick just moves on with no feedback.
                    if (((Button) v).getText().toString().equals(questions.get(position).getString("answer"))) {
                        correctCount++;
                    }
                    position++;
                    showQuestion();
                }
            });
        }
        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= questions.size()) return;
                // bookmarks keep each question with its answer, by the question's text
                String question = questions.get(position).getString("question");
                if (bookmarks.contains(question)) {
                    bookmarks.edit().remove(question).apply();
                } else {
                    bookmarks.edit().putString(question, questions.get(position).getString("answer")).apply();
                }
                showBookmark();
            }
        });
        String category = getIntent().getStringExtra("Category");
        String setId = getIntent().getStringExtra("setId");
        FirebaseFirestore.getInstance().collection("Categories").document(category).collection("sets")
                .document(setId).collection("questions").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    for (QueryDocumentSnapshot snapshot : task.getResult()) {
                        questions.add(snapshot);
                    }
                }
                // Runs on failure too: the list is then empty, showQuestion shows the empty-set
                // screen, and the next line replaces its text with the load error.
                startTime = System.currentTimeMillis();
                showQuestion();
                if (!task.isSuccessful()) questionText.setText("Unable to load the questions, try later");
            }
        });
    }

    private void showQuestion() {
        if (questions.isEmpty()) {
            questionText.setText("No questions in this set yet");
            for (Button option : options) option.setVisibility(View.GONE);
            bookmarkButton.setVisibility(View.GONE);
            return;
        }
        // With 10 questions, 7 right and 95 s taken, this sends score 7, total 10, time 95 and
        // timer "1".
        if (position == questions.size()) {
            long seconds = (System.currentTimeMillis() - startTime) / 1000;
            Intent intent = new Intent(this, ScoreActivity.class);
            intent.putExtra("score", correctCount);
            intent.putExtra("total", questions.size());
            intent.putExtra("time", seconds);
            // Whole minutes by integer division, so anything under 60 s gives "0".
            intent.putExtra("timer", String.valueOf(seconds / 60));
            startActivity(intent);
            // Finishing removes the quiz from the back stack, so Back from the score screen does
            // not return to a finished set.
            finish();
            return;
        }
        QueryDocumentSnapshot question = questions.get(position);
        questionCount.setText((position + 1) + "/" + questions.size());
        questionText.setText(question.getString("question"));
        String[] keys = {"a", "b", "c", "d"};
        for (int i = 0; i < options.length; i++) {
            options[i].setText(question.getString(keys[i]));
        }
        showBookmark();
    }

    /**
     * Needs a question at position; both callers reach it only after checking the list is
     * non-empty and position is in range.
     */
    private void showBookmark() {
        bookmarkButton.setText(bookmarks.contains(questions.get(position).getString("question")) ? "Bookmarked" : "Bookmark");
    }
}
