package com.blogspot.alretro.sanskritnet;

public class PremiumUser {
    String premium;
    String plan;// last day of the plan, "d MMM yyyy"

    public PremiumUser(String premium, String plan) {
        this.premium = premium;
        this.plan = plan;
    }

    public PremiumUser() {
    }

    public String getPremium() {
        return premium;
    }

    public String getPlan() {
        return plan;
    }
}
