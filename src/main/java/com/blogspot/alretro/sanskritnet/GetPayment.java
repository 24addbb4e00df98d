/*
 * Reads the plan prices from the Firestore document Razorp/prices and gives each of the three plan
 * buttons its label and a checkout action. A tap records the plan's length in months and opens
 * Razorpay checkout. Razorpay later calls onPaymentSuccess, which turns that length into an end
 * date counted from today. It then writes the end date to PremiumUser/{uid}, sets premium to
 * "true" on SanUser/{uid}, and closes the screen.
 */
package com.blogspot.alretro.sanskritnet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

// Premium plans at the prices in Razorp/prices, paid through Razorpay checkout
public class GetPayment extends AppCompatActivity implements PaymentResultListener {
    private FirebaseFirestore firestore;
    /**
     * Set by each plan tap just before checkout opens, so onPaymentSuccess uses the plan that was
     * tapped last.
     */
    private int months;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_payment);
        firestore = FirebaseFirestore.getInstance();
        firestore.collection("Razorp").document("prices").get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                // If the read fails or the document is absent, the buttons keep their layout text
                // and get no listener, so no checkout can open.
                if (task.isSuccessful() && task.getResult().exists()) {
                    Razorp prices = task.getResult().toObject(Razorp.class);
                    showPlan(R.id.plan1, 1, prices.getOne(), prices.getOof());
                    showPlan(R.id.plan3, 3, prices.getThree(), prices.getTof());
                    showPlan(R.id.plan6, 6, prices.getSix(), prices.getSof());
                }
            }
        });
    }

    private void showPlan(int buttonId, int planMonths, long price, long offerPrice) {
        Button plan = findViewById(buttonId);
        // For planMonths 3, price 999 and offerPrice 499, the button reads "3 Months: ₹499
        // (₹999)"; only offerPrice is charged.
        plan.setText(planMonths + " Months: \u20b9" + offerPrice + " (\u20b9" + price + ")");
        plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                months = planMonths;
                try {
                    JSONObject options = new JSONObject();
                    options.put("name", "Sanskrit NET");
                    options.put("description", planMonths + " Months Premium");
                    options.put("currency", "INR");
                    // Razorpay takes the amount in the currency's smallest unit, so 499 rupees is
                    // sent as 49900 paise.
                    options.put("amount", offerPrice * 100);
                    new Checkout().open(GetPayment.this, options);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        // A user must be signed in here; if getCurrentUser gives null, this line throws.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Calendar end = Calendar.getInstance();
        // The end date counts from today, not from any earlier plan's end. Calendar.add clamps a
        // day-31 start plus one month to the last day of a shorter month.
        end.add(Calendar.MONTH, months);
        // the format MainActivity's convertDate reads
        String plan = new SimpleDateFormat("d MMM yyyy").format(end.getTime());
        // Neither write is awaited; the activity finishes straight after, and update fails if
        // SanUser/{uid} does not already exist.
        firestore.collection("PremiumUser").document(uid).set(new PremiumUser("true", plan));
        firestore.collection("SanUser").document(uid).update("premium", "true");
        Toast.makeText(this, "Premium active till " + plan, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onPaymentError(int code, String response) {
        // Nothing is written and the screen stays open, so the user can pick a plan and pay again.
        Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();
    }
}
