/*
 * Robolectric tests of the quiz path. Each test seeds one category with six sets, and sometimes
 * questions, into the in-memory Firestore. It then signs in and goes from Home's Start through the
 * category list and the set grid to QuestionAct. The tests cover scoring and the stored counters,
 * the premium lock on the sixth set, bookmarking, and a set with no questions. The helpers build
 * the Firestore paths, write questions that all share the same four options, and pick an option by
 * its shown text, so no test depends on which button holds which option.
 */
package com.blogspot.alretro.sanskritnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.firebase.firestore.DocumentReference;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class QuizTest extends AppTestBase {

    /**
     * Path of a set document, Categories/vyakarana/sets/<id>. Its questions sit in a questions
     * sub-collection below it.
     */
    private DocumentReference set(String id) {
        return db.collection("Categories").document("vyakarana").collection("sets").document(id);
    }

    /**
     * The answer field holds the text of the right option, not its letter a to d.
     */
    private void addQuestion(String setId, String n, String question, String answer) {
        Map<String, Object> q = new HashMap<>();
        q.put("question", question);
        q.put("a", "Panini");
        q.put("b", "Patanjali");
        q.put("c", "Katyayana");
        q.put("d", "Bhartrhari");
        q.put("answer", answer);
        set(setId).collection("questions").document(n).set(q);
    }

    /** A signed-in user's quiz: Home "Start", the category, then the set tapped in the grid. */
    private categories_act openSet(int position) {
        // The category and set documents must exist before the screens open, because the list and
        // the grid are filled from them.
        db.collection("Categories").document("vyakarana").set(Map.of("name", "Vyakarana"));
        // The set ids are 1 to 6, so grid position 0 is set 1 and position 5 is set 6, the
        // premium-only one.
        for (int i = 1; i <= 6; i++) set(String.valueOf(i)).set(Map.of("name", "Set " + i));
        MainActivity main = signIn("u1", "Asha");
        main.findViewById(R.id.view3).performClick();
        categories_act categories = next(main, categories_act.class);
        ListView list = categories.findViewById(R.id.categoryList);
        assertEquals("Vyakarana", list.getAdapter().getItem(0));
        // Clicking position 0 picks the first category. The idle call lets the queued Firestore
        // results run so the grid can fill.
        list.performItemClick(null, 0, 0);
        idle();
        GridView grid = categories.findViewById(R.id.setGrid);
        assertEquals(6, grid.getAdapter().getCount());
        // The adapter builds the cell view for the position, and clicking that view stands for
        // tapping the set.
        grid.getAdapter().getView(position, null, grid).performClick();
        idle();
        return categories;
    }

    private static void choose(QuestionAct quiz, String option) {
        for (int id : new int[]{R.id.option1, R.id.option2, R.id.option3, R.id.option4}) {
            // Because the four option names differ, at most one button matches and gets clicked.
            if (SignInTest.text(quiz, id).equals(option)) quiz.findViewById(id).performClick();
        }
    }

    @Test
    public void playingASetScoresItAndAddsToTheCounters() {
        addQuestion("1", "q1", "Who wrote the Ashtadhyayi?", "Panini");
        addQuestion("1", "q2", "Who wrote the Mahabhashya?", "Patanjali");
        addQuestion("1", "q3", "Who wrote the Vakyapadiya?", "Bhartrhari");
        // Worked case: Panini is right for q1, Katyayana is wrong for q2 (answer Patanjali), and
        // Bhartrhari is right for q3. That gives 2 correct and 1 wrong out of 3.
        QuestionAct quiz = next(openSet(0), QuestionAct.class);
        assertEquals("1/3", SignInTest.text(quiz, R.id.questionCount));
        assertEquals("Who wrote the Ashtadhyayi?", SignInTest.text(quiz, R.id.questionText));
        choose(quiz, "Panini");
        choose(quiz, "Katyayana");
        // A wrong answer still moves the quiz on, here to the third question.
        assertEquals("Who wrote the Vakyapadiya?", SignInTest.text(quiz, R.id.questionText));
        choose(quiz, "Bhartrhari");
        assertTrue(quiz.isFinishing());

        ScoreActivity score = next(quiz, ScoreActivity.class);
        assertEquals("2", SignInTest.text(score, R.id.correctques));
        assertEquals("1", SignInTest.text(score, R.id.incorrect));
        assertEquals("3", SignInTest.text(score, R.id.total));
        assertEquals("4", SignInTest.text(score, R.id.textView14));
        // 2 of 3 is 66.67 percent, shown as 66%, so the percentage is cut off rather than rounded.
        assertEquals("66%", SignInTest.text(score, R.id.percent));
        assertTrue(SignInTest.text(score, R.id.textView41).startsWith("Very Good"));
        assertEquals(View.GONE, score.findViewById(R.id.my_template).getVisibility());
        // The counters start at zero at sign-in. After one set of 3 questions, each score counter
        // (ats, sds, tds) holds the same 4 that textView14 showed, and each question counter (atq,
        // sdq, tdq) holds 3.
        SanUser user = db.collection("SanUser").document("u1").get().getResult().toObject(SanUser.class);
        assertEquals(4, user.getAts());
        assertEquals(3, user.getAtq());
        assertEquals(4, user.getSds());
        assertEquals(3, user.getSdq());
        assertEquals(4, user.getTds());
        assertEquals(3, user.getTdq());

        score.findViewById(R.id.done11).performClick();
        assertTrue(score.isFinishing());
    }

    @Test
    public void theSixthSetIsOnlyForPremiumUsers() {
        // The user is not premium yet, so tapping the sixth set must lead to GetPayment instead of
        // the quiz.
        categories_act categories = openSet(5);
        next(categories, GetPayment.class);
        // The user is made premium directly in Firestore. The second tap sees the changed document
        // and opens the quiz, whose intent carries the set id as the string 6.
        db.collection("SanUser").document("u1").update("premium", "true");
        GridView grid = categories.findViewById(R.id.setGrid);
        grid.getAdapter().getView(5, null, grid).performClick();
        idle();
        assertEquals("6", next(categories, QuestionAct.class).getIntent().getStringExtra("setId"));
    }

    @Test
    public void aBookmarkedQuestionShowsInBookmarks() {
        addQuestion("1", "q1", "Who wrote the Ashtadhyayi?", "Panini");
        QuestionAct quiz = next(openSet(0), QuestionAct.class);
        quiz.findViewById(R.id.bookmarkButton).performClick();
        assertEquals("Bookmarked", SignInTest.text(quiz, R.id.bookmarkButton));

        // A new MainActivity opens Bookmarks from Home. Each entry is the question, a newline,
        // then "Answer: " and the answer.
        MainActivity main = launchMain();
        main.findViewById(R.id.view4).performClick();
        BookmarkActivity bookmarks = next(main, BookmarkActivity.class);
        ListView list = bookmarks.findViewById(R.id.bookmarkList);
        assertEquals("Who wrote the Ashtadhyayi?\nAnswer: Panini", list.getAdapter().getItem(0));
        assertEquals(View.GONE, bookmarks.findViewById(R.id.emptyText).getVisibility());
    }

    @Test
    public void anEmptySetSaysSo() {
        // Set 2 was given no questions, so the quiz shows a notice and hides the option buttons.
        QuestionAct quiz = next(openSet(1), QuestionAct.class);
        assertEquals("No questions in this set yet", SignInTest.text(quiz, R.id.questionText));
        assertEquals(View.GONE, quiz.findViewById(R.id.option1).getVisibility());
    }
}
