/*
 * Holds one saved beneficiary, with its field values both as a list of KeyValueModel and as a
 * name-to-value map. It extends BaseResponse and inherits that class's members.
 */
package com.belronex.models.benificiary;

import com.belronex.models.KeyValueModel;
import com.belronex.models.responsePojo.BaseResponse;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BeneficiaryModel extends BaseResponse {
    private int id;
    private String beneficiaryAlias;
    private int categoryId;
    /**
     * Neither collection has a setter. The getters return the live list and map, so callers fill
     * or change them in place.
     */
    private ArrayList<KeyValueModel> beneficiaryItems = new ArrayList<>();
    /**
     * Because this is a LinkedHashMap, iteration follows insertion order. Putting an existing key
     * again replaces its value but keeps its first position.
     */
    private Map<String, String> itemMap = new LinkedHashMap<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBeneficiaryAlias() {
        return beneficiaryAlias;
    }

    public void setBeneficiaryAlias(String beneficiaryAlias) {
        this.beneficiaryAlias = beneficiaryAlias;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public ArrayList<KeyValueModel> getBeneficiaryItems() {
        return beneficiaryItems;
    }

    public Map<String, String> getItemMap() {
        return itemMap;
    }
}
