/*
 * Holds the cards and the reasons as two independent lists that start empty. Unlike the other
 * models around it, this class is not Serializable, though its CardItem and CardBlockReason
 * entries are.
 */
package com.belronex.models.cardBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards and the block reasons.
 */
public class CardBlockBasicInfo {
    private List<CardItem> cardItemList = new ArrayList<>();
    private List<CardBlockReason> reasonList = new ArrayList<>();

    public List<CardItem> getCardItemList() {
        return cardItemList;
    }

    public void setCardItemList(List<CardItem> cardItemList) {
        this.cardItemList = cardItemList;
    }

    public List<CardBlockReason> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<CardBlockReason> reasonList) {
        this.reasonList = reasonList;
    }
}
