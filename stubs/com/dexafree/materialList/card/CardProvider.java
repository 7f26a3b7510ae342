/*
 * Small working replacement of the MaterialList card library, which no registry serves: only the
 * members this app calls. A card renders its provider's layout and binds its actions and lists.
 */
package com.dexafree.materialList.card;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dexafree.materialList.R;
import com.dexafree.materialList.card.action.ViewAction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The layout of a card and what it shows: its description (the view with id description) and its
 * actions, each bound to the view with the given id.
 */
public class CardProvider<T extends CardProvider> {

    private Context mContext;
    private Card.Builder mBuilder;
    private int mLayoutId;
    private String mDescription;
    private final Map<Integer, ViewAction> mActions = new LinkedHashMap<>();

    void setContext(Context context) {
        mContext = context;
    }

    void setBuilder(Card.Builder builder) {
        mBuilder = builder;
    }

    public Context getContext() {
        return mContext;
    }

    @SuppressWarnings("unchecked")
    public T setLayout(int layoutId) {
        mLayoutId = layoutId;
        return (T) this;
    }

    public int getLayout() {
        return mLayoutId;
    }

    @SuppressWarnings("unchecked")
    public T setDescription(String description) {
        mDescription = description;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addAction(int viewId, ViewAction action) {
        mActions.put(viewId, action);
        return (T) this;
    }

    public Card.Builder endConfig() {
        return mBuilder;
    }

    /**
     * Fills the card's inflated layout.
     */
    public void render(View view, Card card) {
        TextView description = (TextView) view.findViewById(R.id.description);
        if (description != null && mDescription != null) {
            description.setText(mDescription);
        }
        for (Map.Entry<Integer, ViewAction> entry : mActions.entrySet()) {
            View actionView = view.findViewById(entry.getKey());
            if (actionView != null) {
                entry.getValue().bind(actionView, card);
            }
        }
    }
}
