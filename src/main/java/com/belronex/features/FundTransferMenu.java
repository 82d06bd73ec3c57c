package com.belronex.features;

import h.d2.u;
import h.n2.t.i0;

import java.util.List;

import belronex.com.R;

/**
 * Six parallel lists read by index: titles, icons and ids must stay the same length and order.
 */
public final class FundTransferMenu {
    @k.b.b.d_2
    private java.util.List<java.lang.String> titles = u.c(new String[]{"Acme Account", "Other Bank Account",
            "Email Transfer", "Beneficiary Management", "Transfer History", ""});
    @k.b.b.d_2
    private java.util.List<java.lang.Integer> icons;
    @k.b.b.d_2
    private java.util.List<java.lang.Integer> ids;
    
    public FundTransferMenu() {
        super();
        Integer[] iconArray = new Integer[6];
        iconArray[0] = R.drawable.own_bank_ft;
        Integer otherBankIcon = R.drawable.other_bank_ft;
        // Shared by the sixth icon slot and the second id, so slot 5 holds the number 1 rather
        // than a drawable resource.
        Integer one = 1;
        iconArray[1] = otherBankIcon;
        iconArray[2] = R.drawable.ic_email_transfer;
        iconArray[3] = R.drawable.benificiary;
        iconArray[4] = R.drawable.history;
        iconArray[5] = one;
        icons = u.c(iconArray);
        // Ids match positions here, 0 through 5.
        ids = u.c(new Integer[]{Integer.valueOf(0), one, Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4),
                Integer.valueOf(5)});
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
