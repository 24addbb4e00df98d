/*
 * Robolectric tests of the premium purchase screen. Each test signs in user u1, writes plan prices
 * into the in-memory Firestore, opens GetPayment and taps the three-month plan. One test leaves
 * the checkout unpaid and checks that nothing turns premium. The other reports a payment and
 * checks the stored end date, both premium flags and the PREMIUM preference that MainActivity
 * holds afterwards.
 */
package com.blogspot.alretro.sanskritnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.google.firebase.firestore.DocumentSnapshot;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PaymentTest extends AppTestBase {

    /**
     * The price document is written before launch because the plan labels read it. The three-month
     * label shows 399, the fifth constructor value, with 600, the second.
     */
    private GetPayment openPlans() {
        signIn("u1", "Asha");
        db.collection("Razorp").document("prices").set(new Razorp(300, 600, 900, 199, 399, 599));
        GetPayment payment = launch(GetPayment.class, null);
        assertEquals("3 Months: \u20b9399 (\u20b9600)", SignInTest.text(payment, R.id.plan3));
        return payment;
    }

    @Test
    public void anUnpaidCheckoutLeavesTheUserWithoutPremium() {
        GetPayment payment = openPlans();
        payment.findViewById(R.id.plan3).performClick();
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        assertFalse(db.collection("PremiumUser").document("u1").get().getResult().exists());
        assertEquals("false", db.collection("SanUser").document("u1").get().getResult().getString("premium"));
        assertFalse(payment.isFinishing());
    }

    @Test
    public void aPaidThreeMonthPlanMakesTheUserPremiumTillItsEnd() {
        GetPayment payment = openPlans();
        payment.findViewById(R.id.plan3).performClick();
        payment.onPaymentSuccess("pay_test");
        // The expected end is today plus three calendar months in the pattern d MMM yyyy, because
        // the plan is stored as that text.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 3);
        DocumentSnapshot premium = db.collection("PremiumUser").document("u1").get().getResult();
        assertEquals("true", premium.getString("premium"));
        assertEquals(new SimpleDateFormat("d MMM yyyy").format(end.getTime()), premium.getString("plan"));
        assertEquals("true", db.collection("SanUser").document("u1").get().getResult().getString("premium"));
        assertTrue(payment.isFinishing());

        // The PREMIUM preference is checked only after a fresh MainActivity has started.
        MainActivity main = launchMain();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("PREMIUM", false));
    }
}
