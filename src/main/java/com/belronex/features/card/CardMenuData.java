/*
 * Static data for the card menu as three parallel lists (titles, icon drawable ids and item ids),
 * read index by index. Index 0 is "Credit Card" with ic_credit_card and item id 0. Each list has
 * six entries. The last two titles are empty, and their icon value is 1. Each setter replaces a
 * whole list without checking its length, so callers must keep the three lists the same size.
 */
package com.belronex.features.card;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import belronex.com.R;

import org.jetbrains.annotations.NotNull;

public final class CardMenuData {
    @NotNull
    private List<String> titles = CollectionsKt.listOf(new String[]{"Credit Card", "Card PIN Reset", "Block Card", "Activate Card", "", ""});
    @NotNull
    private List<Integer> iconIds;
    @NotNull
    private List<Integer> itemIds;

    public CardMenuData() {
        // Icon order follows the titles list, one entry per title.
        this.iconIds = CollectionsKt.listOf(new Integer[]{R.drawable.ic_credit_card, R.drawable.ic_card_pin_reset, R.drawable.ic_block_card, R.drawable.ic_activate_card, 1, 1});
        // Item ids equal each entry's index, 0 through 5.
        this.itemIds = CollectionsKt.listOf(new Integer[]{0, 1, 2, 3, 4, 5});
    }

    @NotNull
    public final List<String> getTitles() {
        return this.titles;
    }

    public final void setTitles(@NotNull List<String> titles) {
        Intrinsics.checkParameterIsNotNull(titles, "<set-?>");
        this.titles = titles;
    }

    @NotNull
    public final List<Integer> getIconIds() {
        return this.iconIds;
    }

    public final void setIconIds(@NotNull List<Integer> iconIds) {
        Intrinsics.checkParameterIsNotNull(iconIds, "<set-?>");
        this.iconIds = iconIds;
    }

    @NotNull
    public final List<Integer> getItemIds() {
        return this.itemIds;
    }

    public final void setItemIds(@NotNull List<Integer> itemIds) {
        Intrinsics.checkParameterIsNotNull(itemIds, "<set-?>");
        this.itemIds = itemIds;
    }


}
