/*
 * Small working replacement of the MaterialList card library, which no registry serves: only the
 * members this app calls. A card renders its provider's layout and binds its actions and lists.
 */
package com.dexafree.materialList.card;

import android.view.View;

public interface OnActionClickListener {

    void onActionClicked(View view, Card card);
}
