// Stand-in for SmoothBottomBar (not served by any registry here): see SmoothBottomBar.
package me.ibrahimsn.lib;

public interface OnItemSelectedListener {
    boolean onItemSelect(int pos);
}
