package com.belronex.features;

import h.n2.t.i0;

/**
 * One menu cell: a title, an icon value and an id, all mutable after construction.
 */
public final class FeatureItem {
    @k.b.b.d_2
    private java.lang.String feature;
    private int image;
    private int id;
    
    public FeatureItem(@k.b.b.d_2
    java.lang.String feature, int image, int id) {
        // The title may never be null, here or through setFeature.
        i0.f(feature, "feature");
        this.feature = feature;
        this.image = image;
        this.id = id;
    }
    
    @k.b.b.d_2
    public final java.lang.String getFeature() {
        return feature;
    }
    
    public final void setId(int id) {
        this.id = id;
    }
    
    public final void setFeature(@k.b.b.d_2
    java.lang.String feature) {
        i0.f(feature, "<set-?>");
        this.feature = feature;
    }
    
    public final int getId() {
        return id;
    }
    
    public final void setImage(int image) {
        this.image = image;
    }
    
    public final int getImage() {
        return image;
    }
}
