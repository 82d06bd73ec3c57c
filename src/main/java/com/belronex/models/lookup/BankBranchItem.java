/*
 * A branch from lookup data, tying its name and routing number to the DistrictItem and BankItem it
 * belongs to.
 */
package com.belronex.models.lookup;

import java.io.Serializable;

public class BankBranchItem implements Serializable {
    private String name = "";
    private String routingNumber = "";
    /**
     * District and bank start as empty objects, so getDistrict().getName() gives an empty string,
     * not a NullPointerException, unless a setter or a reply stores null.
     */
    private DistrictItem district = new DistrictItem();
    private BankItem bank = new BankItem();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }

    public DistrictItem getDistrict() {
        return district;
    }

    public void setDistrict(DistrictItem district) {
        this.district = district;
    }

    public BankItem getBank() {
        return bank;
    }

    public void setBank(BankItem bank) {
        this.bank = bank;
    }
}
