/*
 * Robolectric tests of MainActivity, each starting with an empty database and nobody signed in.
 * They check that a free user's Home fits the Start button and bottom bar on a small screen with
 * the banner shown, that the drawer opens and each item fires its intent, that the bottom bar
 * sends a signed-out user to sign-in, and that a plan past its last day is turned off at launch.
 */
package com.blogspot.alretro.sanskritnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

public class MainActivityTest extends AppTestBase {

    /**
     * Clicks the bar's child view at index, so the bar's children must be in tab order: 0 Home, 1
     * boards, 2 the third tab.
     */
    static void bottomTab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.smoothBottomBar)).getChildAt(index).performClick();
        idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFreeUsersHomeShowsStartQuizAndTheBottomBarWithTheBanner() {
        MainActivity main = launchMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.adVieW20).getVisibility());
        int screen = main.getWindow().getDecorView().getHeight();
        for (int id : new int[]{R.id.view3, R.id.smoothBottomBar}) {
            View view = main.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(view.getHeight() > 0 && at[1] + view.getHeight() <= screen);
        }
    }

    @Test
    public void drawerOpensWithItsItemsAndEachFiresItsIntent() {
        MainActivity main = launchMain();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is its ImageButton child, and clicking it opens the
        // drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // the drawer slides on drawing frames, which Robolectric does not draw
        for (int frame = 0; frame < 100 && !drawer.isDrawerOpen(GravityCompat.START); frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) titles.append(menu.getItem(i).getTitle()).append(';');
        assertEquals("More Apps;Contact Us;Rate Us;Share;Privacy Policy;About NET;", titles.toString());

        menu.performIdentifierAction(R.id.share, 0);
        // Share is wrapped in a chooser, so the send intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("SANSKRIT"));
        menu.performIdentifierAction(R.id.contact, 0);
        Intent email = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The inner intent's mailto: selector limits the choices to email apps.
        assertEquals("mailto:", email.getSelector().getDataString());
        // Rate, More Apps and Privacy each open an https page.
        for (int id : new int[]{R.id.ratiing, R.id.more, R.id.policy}) {
            menu.performIdentifierAction(id, 0);
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().startsWith("https://"));
        }
        menu.performIdentifierAction(R.id.aboutne, 0);
        SANSABOUT about = next(main, SANSABOUT.class);
        // About NET opens SANSABOUT, whose bundled PDF must load as one page.
        assertEquals(1, ((com.github.barteksc.pdfviewer.PDFView) about.findViewById(R.id.pdf)).getPageCount());
    }

    @Test
    public void bottomBarAsksASignedOutUserToSignInAndSwitchesBackToHome() {
        MainActivity main = launchMain();
        bottomTab(main, 1);
        next(main, startQuiz.class);
        bottomTab(main, 2);
        next(main, startQuiz.class);
        bottomTab(main, 0);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout2) instanceof HomeFragment);
        assertEquals("Sanskrit NET/SET", main.getSupportActionBar().getTitle());
    }

    /**
     * Writes the date in PremiumUser.plan's "d MMM yyyy" form, shifted by whole months; -1 gives a
     * date one month back.
     */
    private static String planDate(int monthsFromNow) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.MONTH, monthsFromNow);
        return new SimpleDateFormat("d MMM yyyy").format(date.getTime());
    }

    @Test
    public void anExpiredPlanIsTurnedOff() {
        // The plan document is keyed by the signed-in user's id u1, and launchMain's check must
        // find it.
        signIn("u1", "Asha");
        db.collection("PremiumUser").document("u1").set(new PremiumUser("true", planDate(-1)));
        launchMain();
        // Reads the document's task result directly, so the check relies on idle() having let the
        // update finish.
        assertEquals("false", db.collection("PremiumUser").document("u1").get().getResult().getString("premium"));
        assertEquals("Premium Plan Expired", ShadowToast.getTextOfLatestToast());
    }
}
