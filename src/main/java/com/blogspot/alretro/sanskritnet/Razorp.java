/*
 * Plain data holder for six long values named one, three, six, oof, tof and sof, with bean getters
 * and setters for each.
 */
package com.blogspot.alretro.sanskritnet;

public class Razorp {
    private long one;
    private long three;
    private long six;
    private long oof;
    private long tof;
    private long sof;

    /**
     * The empty constructor leaves all six values at 0; reflection-based mappers such as
     * Firestore's toObject need a public no-argument constructor to build the object before
     * filling its values.
     */
    public Razorp() {

    }

    public Razorp(long one,
                  long three,
                  long six,
                  long oof,
                  long tof,
                  long sof) {
        this.one = one;
        this.three = three;
        this.six = six;
        this.oof = oof;
        this.tof = tof;
        this.sof = sof;
    }

    public long getOne() {
        return one;
    }

    public void setOne(long one) {
        this.one = one;
    }

    public long getThree() {
        return three;
    }

    public void setThree(long three) {
        this.three = three;
    }

    public long getSix() {
        return six;
    }

    public void setSix(long six) {
        this.six = six;
    }

    public long getOof() {
        return oof;
    }

    public void setOof(long oof) {
        this.oof = oof;
    }

    public long getTof() {
        return tof;
    }

    public void setTof(long tof) {
        this.tof = tof;
    }

    public long getSof() {
        return sof;
    }

    public void setSof(long sof) {
        this.sof = sof;
    }
}
