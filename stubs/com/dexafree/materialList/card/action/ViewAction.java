/*
 * Small working replacement of the MaterialList card library, which no registry serves: only the
 * members this app calls. A card renders its provider's layout and binds its actions and lists.
 */
package com.dexafree.materialList.card.action;

import android.content.Context;
import android.view.View;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.OnActionClickListener;

/**
 * A click on a view of a card, handed to its listener with the card.
 */
public class ViewAction {

    private final Context mContext;
    private OnActionClickListener mListener;

    public ViewAction(Context context) {
        mContext = context;
    }

    public ViewAction setListener(OnActionClickListener listener) {
        mListener = listener;
        return this;
    }

    public void bind(View view, final Card card) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onActionClicked(v, card);
                }
            }
        });
    }
}
