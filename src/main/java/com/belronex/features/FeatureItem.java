/*
 * Mutable holder for one menu card, with a title, a drawable resource id for its image, and a
 * numeric id. The constructor and setFeature reject a null title through Kotlin's parameter check,
 * while the two int fields accept any value.
 */
package com.belronex.features;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;


public final class FeatureItem {
    @NotNull
    private java.lang.String feature;
    private int image;
    private int id;
    
    public FeatureItem(@NotNull
    java.lang.String feature, int image, int id) {
        // Throws before any field is assigned, so no half-built item escapes.
        Intrinsics.checkParameterIsNotNull(feature, "feature");
        this.feature = feature;
        this.image = image;
        this.id = id;
    }
    
    @NotNull
    public final java.lang.String getFeature() {
        return feature;
    }
    
    public final void setId(int id) {
        this.id = id;
    }
    
    public final void setFeature(@NotNull
    java.lang.String feature) {
        Intrinsics.checkParameterIsNotNull(feature, "<set-?>");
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
