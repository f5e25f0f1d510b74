// Stand-in for com.bigkoo.convenientbanner.listener's OnItemClickListener, written for this project
// (the original library is not served by any registry).
package com.bigkoo.convenientbanner.listener;

/** Click on the banner page at {@code position}. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
