/*
 * Fills a table, once at class load, from layout styleable indices to small int ids, so code that
 * reads an attribute's index can turn it into one id and branch on it. Every id in the table is
 * distinct, so no two attributes share a branch. The ids run from 1 to 55 and then from 64 to 67.
 */
package unnamed;

import android.util.SparseIntArray;

// Maps constraint layout attributes to internal constraint ids.
public abstract class ConstraintAttributeMap
{
    /**
     * Keyed by styleable index and valued by id. A get with its default of 0 can tell an unmapped
     * attribute apart, because no entry stores 0.
     */
    public static final SparseIntArray attributeIds;
    
    static {
        // Created empty here and filled by the appends below before class initialization finishes.
        // append acts like put when a key is not larger than every key already stored, so line
        // order does not change the result. If a key were repeated, the later id would win.
        attributeIds = new SparseIntArray();
        // The width and height size attributes take 64 and 65, apart from the main run that ends
        // at 55.
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintWidth, 64);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintHeight, 65);
        // Left, right, top and bottom anchors, each to the same or opposite edge, take the run 8
        // through 15 in that order.
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintLeft_toLeftOf, 8);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintLeft_toRightOf, 9);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintRight_toLeftOf, 10);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintRight_toRightOf, 11);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintTop_toTopOf, 12);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintTop_toBottomOf, 13);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintBottom_toTopOf, 14);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintBottom_toBottomOf, 15);
        // Baseline-to-baseline gets 16, while the baseline-to-top and baseline-to-bottom forms use
        // 52 and 53 instead of continuing the run.
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf, 16);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintBaseline_toTopOf, 52);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintBaseline_toBottomOf, 53);
        // The three circular placement attributes (target, radius and angle) use 2, 3 and 4.
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintCircle, 2);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintCircleRadius, 3);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintCircleAngle, 4);
        // The editor absolute position pair uses 49 and 50.
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_editor_absoluteX, 49);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_editor_absoluteY, 50);
        // Guideline begin, end and percent use 5, 6 and 7. guidelineUseRtl sits apart at 67, and
        // android orientation takes 1, the lowest id.
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintGuide_begin, 5);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintGuide_end, 6);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintGuide_percent, 7);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_guidelineUseRtl, 67);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_android_orientation, 1);
        // Start and end anchors use 17 through 20. Start-to-end comes before start-to-start here,
        // the reverse of the same-edge-first order used for left and right.
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintStart_toEndOf, 17);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintStart_toStartOf, 18);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintEnd_toStartOf, 19);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintEnd_toEndOf, 20);
        // Gone margins for left, top, right, bottom, start and end run 21 through 26. The baseline
        // gone margin and the baseline margin use 55 and 54.
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_goneMarginLeft, 21);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_goneMarginTop, 22);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_goneMarginRight, 23);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_goneMarginBottom, 24);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_goneMarginStart, 25);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_goneMarginEnd, 26);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_goneMarginBaseline, 55);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_marginBaseline, 54);
        // The biases use 29 and 30, the dimension ratio 44, the weights 45 and 46, and the chain
        // styles 47 and 48.
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintHorizontal_bias, 29);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintVertical_bias, 30);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintDimensionRatio, 44);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintHorizontal_weight, 45);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintVertical_weight, 46);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle, 47);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintVertical_chainStyle, 48);
        // Constrained width and height use 27 and 28, and the two size defaults use 31 and 32.
        // Width min, max and percent take 33 to 35, and height min, max and percent take 36 to 38.
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constrainedWidth, 27);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constrainedHeight, 28);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintWidth_default, 31);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintHeight_default, 32);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintWidth_min, 33);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintWidth_max, 34);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintWidth_percent, 35);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintHeight_min, 36);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintHeight_max, 37);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintHeight_percent, 38);
        // The five creator attributes use 39 through 43, in left, top, right, bottom, baseline
        // order.
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintLeft_creator, 39);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintTop_creator, 40);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintRight_creator, 41);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintBottom_creator, 42);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintBaseline_creator, 43);
        // The tag attribute uses 51, and wrap behavior in parent uses 66.
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_constraintTag, 51);
        ConstraintAttributeMap.attributeIds.append(ConstraintStyleable.ConstraintLayout_Layout_layout_wrapBehaviorInParent, 66);
    }
}
