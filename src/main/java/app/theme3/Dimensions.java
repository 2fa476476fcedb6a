/*
 * Groups the theme's minimum heights, icon size and bottom window padding as Dp values, all fixed
 * by the no-argument constructor. Several sizes are aliases: the three normal sizes share one
 * value, and small input, small button and chip share another. equals, hashCode and toString give
 * the class value semantics over all ten fields, so two default instances are equal and hash
 * alike.
 */
package app.theme3;

import compose.unit.Dp;

public final class Dimensions {
    public final float normalInputsMinHeight;
    public final float normalButtonMinHeight;
    public final float normalTextFieldMinHeight;
    public final float smallInputMinHeight;
    public final float smallTextFieldMinHeight;
    public final float smallButtonMinHeight;
    public final float xsButtonMinHeight;
    public final float chipMinHeight;
    public final float iconSize;
    public final float windowBottomPadding;

    public Dimensions() {
        // Dp.constructor_impl turns each integer into Dp's float representation; each distinct
        // size is built once and reused by every field that shares it.
        float height72 = Dp.constructor_impl(72);
        float height48 = Dp.constructor_impl(48);
        float height44 = Dp.constructor_impl(44);
        float height40 = Dp.constructor_impl(40);
        float height24 = Dp.constructor_impl(24);
        float height20 = Dp.constructor_impl(20);
        // Worked values: normal input, button and text field are 72; small input, small button and
        // chip are 48; small text field is 44; xs button 40; icon 24; bottom padding 20. Changing
        // height72 moves all three normal sizes together.
        normalInputsMinHeight = height72;
        // Chained from the previous field rather than from height72, so the three normal sizes
        // cannot drift apart; moving this above the line it reads would use a blank final before
        // assignment, which Java rejects.
        normalButtonMinHeight = normalInputsMinHeight;
        normalTextFieldMinHeight = normalButtonMinHeight;
        smallInputMinHeight = height48;
        smallTextFieldMinHeight = height44;
        // Copies smallInputMinHeight, so the small button matches the small input at 48 rather
        // than the 44 used for the small text field.
        smallButtonMinHeight = smallInputMinHeight;
        xsButtonMinHeight = height40;
        // Follows smallButtonMinHeight and so also resolves to 48; changing height48 changes
        // input, button and chip at once.
        chipMinHeight = smallButtonMinHeight;
        iconSize = height24;
        windowBottomPadding = height20;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity shortcut; otherwise all ten fields are compared pairwise with Dp.equals_impl0
        // and the first mismatch returns false.
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(o instanceof Dimensions)) {
            return false;
        }
        Dimensions other = (Dimensions) o;
        if (!Dp.equals_impl0(normalInputsMinHeight, other.normalInputsMinHeight)) {
            return false;
        }
        if (!Dp.equals_impl0(normalButtonMinHeight, other.normalButtonMinHeight)) {
            return false;
        }
        if (!Dp.equals_impl0(normalTextFieldMinHeight, other.normalTextFieldMinHeight)) {
            return false;
        }
        if (!Dp.equals_impl0(smallInputMinHeight, other.smallInputMinHeight)) {
            return false;
        }
        if (!Dp.equals_impl0(smallTextFieldMinHeight, other.smallTextFieldMinHeight)) {
            return false;
        }
        if (!Dp.equals_impl0(smallButtonMinHeight, other.smallButtonMinHeight)) {
            return false;
        }
        if (!Dp.equals_impl0(xsButtonMinHeight, other.xsButtonMinHeight)) {
            return false;
        }
        if (!Dp.equals_impl0(chipMinHeight, other.chipMinHeight)) {
            return false;
        }
        if (!Dp.equals_impl0(iconSize, other.iconSize)) {
            return false;
        }
        if (!Dp.equals_impl0(windowBottomPadding, other.windowBottomPadding)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31-multiplier fold: the first field's hash times 31 starts the result, each middle field
        // goes through a_2.D with the running result and 31, and the last hash is added without a
        // further multiply. A field added to equals must also be folded in here so equal objects
        // keep equal hashes.
        int result = Dp.hashCode_impl(normalInputsMinHeight) * 31;
        result = androidx.compose.animation.a_2.D(normalButtonMinHeight, result, 31);
        result = androidx.compose.animation.a_2.D(normalTextFieldMinHeight, result, 31);
        result = androidx.compose.animation.a_2.D(smallInputMinHeight, result, 31);
        result = androidx.compose.animation.a_2.D(smallTextFieldMinHeight, result, 31);
        result = androidx.compose.animation.a_2.D(smallButtonMinHeight, result, 31);
        result = androidx.compose.animation.a_2.D(xsButtonMinHeight, result, 31);
        result = androidx.compose.animation.a_2.D(chipMinHeight, result, 31);
        result = androidx.compose.animation.a_2.D(iconSize, result, 31);
        return Dp.hashCode_impl(windowBottomPadding) + result;
    }

    @Override
    public final String toString() {
        // Every field is formatted with Dp.toString_impl up front, then labels and values are
        // appended in declaration order, starting with the Dimensions( prefix; the middle pairs go
        // through f_2.s with the builder and their labels, and the text closes with ).
        String normalInputs = Dp.toString_impl(normalInputsMinHeight);
        String normalButton = Dp.toString_impl(normalButtonMinHeight);
        String normalTextField = Dp.toString_impl(normalTextFieldMinHeight);
        String smallInput = Dp.toString_impl(smallInputMinHeight);
        String smallTextField = Dp.toString_impl(smallTextFieldMinHeight);
        String smallButton = Dp.toString_impl(smallButtonMinHeight);
        String xsButton = Dp.toString_impl(xsButtonMinHeight);
        String chip = Dp.toString_impl(chipMinHeight);
        String icon = Dp.toString_impl(iconSize);
        String bottomPadding = Dp.toString_impl(windowBottomPadding);
        StringBuilder builder = new StringBuilder("Dimensions(normalInputsMinHeight=");
        builder.append(normalInputs);
        builder.append(", normalButtonMinHeight=");
        builder.append(normalButton);
        builder.append(", normalTextFieldMinHeight=");
        androidx.compose.ui.graphics.f_2.s(builder, normalTextField, ", smallInputMinHeight=", smallInput, ", smallTextFieldMinHeight=");
        androidx.compose.ui.graphics.f_2.s(builder, smallTextField, ", smallButtonMinHeight=", smallButton, ", xsButtonMinHeight=");
        androidx.compose.ui.graphics.f_2.s(builder, xsButton, ", chipMinHeight=", chip, ", iconSize=");
        return builder.append(icon).append(", windowBottomPadding=").append(bottomPadding).append(")").toString();
    }
}
