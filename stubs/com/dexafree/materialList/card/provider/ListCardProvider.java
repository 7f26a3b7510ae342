/*
 * Small working replacement of the MaterialList card library, which no registry serves: only the
 * members this app calls. A card renders its provider's layout and binds its actions and lists.
 */
package com.dexafree.materialList.card.provider;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dexafree.materialList.R;
import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.dexafree.materialList.view.ExpandableHeightListView;

/**
 * A card whose layout holds a list (id list_view), shown whole, with its adapter and row clicks.
 */
public class ListCardProvider extends CardProvider<ListCardProvider> {

    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public ListCardProvider setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        return this;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public ListCardProvider setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    @Override
    public void render(View view, Card card) {
        super.render(view, card);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        if (listView instanceof ExpandableHeightListView) {
            ((ExpandableHeightListView) listView).setExpanded(true);
        }
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(mOnItemClickListener);
    }
}
