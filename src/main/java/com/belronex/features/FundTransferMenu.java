/*
 * Describes the fund-transfer menu as three parallel six-entry lists of titles, icon resources and
 * ids, all read by index. The titles come from the field initialiser, and the constructor builds
 * the icons slot by slot and then the ids. The setters replace whole lists, so callers must keep
 * the three aligned.
 */
package com.belronex.features;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;

import java.util.List;

import belronex.com.R;

public final class FundTransferMenu {
    @NotNull
    private java.util.List<java.lang.String> titles = CollectionsKt.listOf(new String[]{"Acme Account", "Other Bank Account",
            "Email Transfer", "Beneficiary Management", "Transfer History", ""});
    @NotNull
    private java.util.List<java.lang.Integer> icons;
    @NotNull
    private java.util.List<java.lang.Integer> ids;
    
    public FundTransferMenu() {
        super();
        // Six slots, one for each title, including the last title, which is an empty string.
        Integer[] iconArray = new Integer[6];
        iconArray[0] = R.drawable.own_bank_ft;
        Integer otherBankIcon = R.drawable.other_bank_ft;
        // This single boxed 1 is reused twice: as the second id and as the value in the last icon
        // slot.
        Integer one = 1;
        iconArray[1] = otherBankIcon;
        iconArray[2] = R.drawable.ic_email_transfer;
        iconArray[3] = R.drawable.benificiary;
        iconArray[4] = R.drawable.history;
        iconArray[5] = one;
        icons = CollectionsKt.listOf(iconArray);
        // Ids run 0 to 5, so each entry's id equals its index.
        ids = CollectionsKt.listOf(new Integer[]{Integer.valueOf(0), one, Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4),
                Integer.valueOf(5)});
    }
    
    @NotNull
    public final java.util.List<java.lang.String> getTitles() {
        return titles;
    }
    
    public final void setTitles(@NotNull
    java.util.List<java.lang.String> titles) {
        Intrinsics.checkParameterIsNotNull(titles, "<set-?>");
        this.titles = titles;
    }
    
    @NotNull
    public final java.util.List<java.lang.Integer> getIcons() {
        return icons;
    }
    
    public final void setIcons(@NotNull
    java.util.List<java.lang.Integer> icons) {
        // Kotlin's parameter check throws on a null list before the field changes, and the same
        // holds for the titles and ids setters.
        Intrinsics.checkParameterIsNotNull(icons, "<set-?>");
        this.icons = icons;
    }
    
    @NotNull
    public final java.util.List<java.lang.Integer> getIds() {
        return ids;
    }
    
    public final void setIds(@NotNull
    java.util.List<java.lang.Integer> ids) {
        Intrinsics.checkParameterIsNotNull(ids, "<set-?>");
        this.ids = ids;
    }
}
