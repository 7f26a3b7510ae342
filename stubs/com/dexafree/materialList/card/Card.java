/*
 * Small working replacement of the MaterialList card library, which no registry serves: only the
 * members this app calls. A card renders its provider's layout and binds its actions and lists.
 */
package com.dexafree.materialList.card;

import android.content.Context;

/**
 * One card of a MaterialListView; its provider holds the layout and the data it renders.
 */
public class Card {

    private final CardProvider mProvider;
    private final Object mTag;

    private Card(Builder builder) {
        mProvider = builder.mProvider;
        mTag = builder.mTag;
    }

    public CardProvider getProvider() {
        return mProvider;
    }

    public Object getTag() {
        return mTag;
    }

    public static class Builder {
        private final Context mContext;
        private CardProvider mProvider;
        private Object mTag;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTag(Object tag) {
            mTag = tag;
            return this;
        }

        public <T extends CardProvider> T withProvider(T provider) {
            provider.setContext(mContext);
            provider.setBuilder(this);
            mProvider = provider;
            return provider;
        }

        public Card build() {
            return new Card(this);
        }
    }
}
