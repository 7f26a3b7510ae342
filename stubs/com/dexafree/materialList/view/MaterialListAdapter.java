/*
 * Small working replacement of the MaterialList card library, which no registry serves: only the
 * members this app calls. A card renders its provider's layout and binds its actions and lists.
 */
package com.dexafree.materialList.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dexafree.materialList.card.Card;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The cards of a MaterialListView; each row is its card's layout, rendered by the card's provider.
 */
public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapter.CardViewHolder> {

    private final List<Card> mCards = new ArrayList<>();

    /**
     * @param scrollToIt unused here: the list does not scroll to a new card
     */
    public void add(Card card, boolean scrollToIt) {
        mCards.add(card);
        notifyItemInserted(mCards.size() - 1);
    }

    public void addAll(Collection<Card> cards) {
        mCards.addAll(cards);
        notifyDataSetChanged();
    }

    public void clearAll() {
        mCards.clear();
        notifyDataSetChanged();
    }

    public Card getCard(int position) {
        return mCards.get(position);
    }

    @Override
    public int getItemCount() {
        return mCards.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mCards.get(position).getProvider().getLayout();
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        Card card = mCards.get(position);
        card.getProvider().render(holder.itemView, card);
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        CardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
