package com.belronex.features;

import h.d2.u;
import h.n2.t.i0;

import java.util.List;

import belronex.com.R;

/**
 * Four parallel lists read by index; the dashboard reads exactly indices 0 to 3, so each list
 * needs at least four entries.
 */
public final class DashboardMenu {
    @k.b.b.d_2
    private java.util.List<java.lang.String> titles = u.c(new String[]{"Accounts", "Fund Transfer",
            "Service Request", "More"});
    @k.b.b.d_2
    private java.util.List<java.lang.Integer> icons = u.c(new Integer[]{Integer.valueOf(R.drawable.my_account),
            Integer.valueOf(R.drawable.fund_transfer), Integer.valueOf(R.drawable.service_request),
            Integer.valueOf(R.drawable.more)});
    @k.b.b.d_2
    private java.util.List<java.lang.Integer> ids = u.c(new Integer[]{Integer.valueOf(0), Integer.valueOf(1),
            Integer.valueOf(4), Integer.valueOf(5)});
    
    public DashboardMenu() {
        super();
    }
    
    @k.b.b.d_2
    public final java.util.List<java.lang.String> getTitles() {
        return titles;
    }
    
    public final void setTitles(@k.b.b.d_2
    java.util.List<java.lang.String> titles) {
        i0.f(titles, "<set-?>");
        this.titles = titles;
    }
    
    @k.b.b.d_2
    public final java.util.List<java.lang.Integer> getIcons() {
        return icons;
    }
    
    public final void setIcons(@k.b.b.d_2
    java.util.List<java.lang.Integer> icons) {
        i0.f(icons, "<set-?>");
        this.icons = icons;
    }
    
    @k.b.b.d_2
    public final java.util.List<java.lang.Integer> getIds() {
        return ids;
    }
    
    public final void setIds(@k.b.b.d_2
    java.util.List<java.lang.Integer> ids) {
        i0.f(ids, "<set-?>");
        this.ids = ids;
    }
}
