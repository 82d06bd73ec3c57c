/*
 * Orders FieldDefinitionModel items by ascending display order using Kotlin's Intrinsics.compare;
 * with orders 3 and 1 it returns a positive value, so 1 sorts first.
 */
package app.core.adapter;

import com.belronex.models.FieldDefinitionModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Comparator;

public final class FieldDefinitionComparator implements Comparator<FieldDefinitionModel> {
    @Override
    public int compare(@NotNull FieldDefinitionModel o1, @NotNull FieldDefinitionModel o2) {
        return Intrinsics.compare(o1.getDisplayOrder(), o2.getDisplayOrder());
    }
}
