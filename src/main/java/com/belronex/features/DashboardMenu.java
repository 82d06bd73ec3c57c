/*
 * Holds the dashboard menu as three parallel lists of titles, drawable icons and ids. The entries
 * at one index across the three lists describe one card. The dashboard screen reads them by index
 * to build its FeatureItems, so any list replaced through a setter must keep the same length and
 * order as the other two.
 */
package com.belronex.features;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;

import java.util.List;

import belronex.com.R;

public final class DashboardMenu {
    @NotNull
    private java.util.List<java.lang.String> titles = CollectionsKt.listOf(new String[]{"Accounts", "Fund Transfer",
            "Service Request", "More"});
    @NotNull
    private java.util.List<java.lang.Integer> icons = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.drawable.my_account),
            Integer.valueOf(R.drawable.fund_transfer), Integer.valueOf(R.drawable.service_request),
            Integer.valueOf(R.drawable.more)});
    /**
     * The ids are 0, 1, 4 and 5, not the card positions 0 to 3. The dashboard's click handling
     * goes by position, so these ids do not pick the screen that opens.
     */
    @NotNull
    private java.util.List<java.lang.Integer> ids = CollectionsKt.listOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1),
            Integer.valueOf(4), Integer.valueOf(5)});
    
    public DashboardMenu() {
        super();
    }
    
    @NotNull
    public final java.util.List<java.lang.String> getTitles() {
        return titles;
    }
    
    public final void setTitles(@NotNull
    java.util.List<java.lang.String> titles) {
        // Kotlin's parameter check throws on a null list before the field changes, and the same
        // holds for the other two setters.
        Intrinsics.checkParameterIsNotNull(titles, "<set-?>");
        this.titles = titles;
    }
    
    @NotNull
    public final java.util.List<java.lang.Integer> getIcons() {
        return icons;
    }
    
    public final void setIcons(@NotNull
    java.util.List<java.lang.Integer> icons) {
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
