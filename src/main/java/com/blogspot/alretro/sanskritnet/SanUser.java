/*
 * Plain data holder for a user record: name, email, photo, a premium status kept as text, and long
 * counters for scores, quiz counts and total time. MainActivity builds it from a SanUser Firestore
 * document with toObject and reads only the premium text.
 */
package com.blogspot.alretro.sanskritnet;

public class SanUser {
    String name;
    String email;
    String photo;
    /**
     * Stored as a string rather than a boolean; MainActivity writes "true" or "false" and reads it
     * with Boolean.parseBoolean, so null or any other text counts as non-premium.
     */
    String premium;
    long ats;//all test score
    long atq;//all test question
    long sds;// syllabus dhsriti
    long sdq;// syllabus dhsriti quiz
    long tds;// tough difficult score
    long tdq;// tough difficult quiz
    long tta;// totoal time taken;

    public SanUser(String name, String email, String photo, String premium, long ats, long atq, long sds, long sdq, long tds, long tdq, long tta) {
        this.name = name;
        this.email = email;
        this.photo = photo;
        this.premium = premium;
        this.ats = ats;
        this.atq = atq;
        this.sds = sds;
        this.sdq = sdq;
        this.tds = tds;
        this.tdq = tdq;
        this.tta = tta;
    }

    /**
     * Public no-argument constructor needed by Firestore's toObject, which creates the object and
     * then fills it from the document; fields absent from the document keep null or 0.
     */
    public SanUser() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public long getAts() {
        return ats;
    }

    public void setAts(long ats) {
        this.ats = ats;
    }

    public long getAtq() {
        return atq;
    }

    public void setAtq(long atq) {
        this.atq = atq;
    }

    public long getSds() {
        return sds;
    }

    public void setSds(long sds) {
        this.sds = sds;
    }

    public long getSdq() {
        return sdq;
    }

    public void setSdq(long sdq) {
        this.sdq = sdq;
    }

    public long getTds() {
        return tds;
    }

    public void setTds(long tds) {
        this.tds = tds;
    }

    public long getTdq() {
        return tdq;
    }

    public void setTdq(long tdq) {
        this.tdq = tdq;
    }

    public long getTta() {
        return tta;
    }

    public void setTta(long tta) {
        this.tta = tta;
    }
}
