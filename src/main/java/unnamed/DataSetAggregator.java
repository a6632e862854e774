/*
 * Holds a list of chart data sets and computes the overall x and y ranges, plus separate y ranges
 * for the left and right axes. calcMinMax must run after the list changes and before getYMax or
 * getYMin, because those getters read the cached bounds. Each element is handled both as pb3 and
 * as DataSetImpl, and its yMin, yMax, xMin, xMax, axisDependency and entries fields supply the
 * data. An axis with no sets keeps the float extremes as markers, and the getters then fall back
 * to the other axis.
 */
package unnamed;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class DataSetAggregator {
    /**
     * A null list makes calcMinMax return without touching any bounds. getEntryCount and
     * getEntryForHighlight dereference the list directly, so they require it to be set.
     */
    public ArrayList dataSets;

    /**
     * Stays at -3.4028235E38 (-Float.MAX_VALUE) when no set uses the left axis; getYMax checks for
     * exactly that value.
     */
    public float leftYMax;

    public float leftYMin;

    public float rightYMax;

    public float rightYMin;

    public float xMax;

    public float xMin;

    public float yMax;

    public float yMin;

    public final void calcMinMax() {
        ArrayList arrayList = this.dataSets;
        if (arrayList == null) {
            return;
        }
        // Seeding each max with the lowest float and each min with the highest makes the first set
        // replace both. With an empty list they keep these extremes.
        this.yMax = -3.4028235E38f;
        this.yMin = Float.MAX_VALUE;
        this.xMax = -3.4028235E38f;
        this.xMin = Float.MAX_VALUE;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            pb3 set = (pb3) it.next();
            float currentYMax = this.yMax;
            DataSetImpl baseDataSet = (DataSetImpl) set;
            float setYMax = baseDataSet.yMax;
            if (currentYMax < setYMax) {
                this.yMax = setYMax;
            }
            float currentYMin = this.yMin;
            float setYMin = baseDataSet.yMin;
            if (currentYMin > setYMin) {
                this.yMin = setYMin;
            }
            float currentXMax = this.xMax;
            float setXMax = baseDataSet.xMax;
            if (currentXMax < setXMax) {
                this.xMax = setXMax;
            }
            float currentXMin = this.xMin;
            float setXMin = baseDataSet.xMin;
            if (currentXMin > setXMin) {
                this.xMin = setXMin;
            }
            // The per-axis bounds updated here are compared against values left over from an
            // earlier call. They are reset right after the loop, so only the later per-axis scans
            // decide the final values.
            if (baseDataSet.axisDependency == YAxis.AxisDependency.LEFT) {
                float currentLeftMax = this.leftYMax;
                float leftCandidateMax = baseDataSet.yMax;
                if (currentLeftMax < leftCandidateMax) {
                    this.leftYMax = leftCandidateMax;
                }
                float currentLeftMin = this.leftYMin;
                float leftCandidateMin = baseDataSet.yMin;
                if (currentLeftMin > leftCandidateMin) {
                    this.leftYMin = leftCandidateMin;
                }
            } else {
                float currentRightMax = this.rightYMax;
                float rightCandidateMax = baseDataSet.yMax;
                if (currentRightMax < rightCandidateMax) {
                    this.rightYMax = rightCandidateMax;
                }
                float currentRightMin = this.rightYMin;
                float rightCandidateMin = baseDataSet.yMin;
                if (currentRightMin > rightCandidateMin) {
                    this.rightYMin = rightCandidateMin;
                }
            }
        }
        // Reset so that an axis without any sets ends with the marker values that the getters test
        // for.
        this.leftYMax = -3.4028235E38f;
        this.leftYMin = Float.MAX_VALUE;
        this.rightYMax = -3.4028235E38f;
        this.rightYMin = Float.MAX_VALUE;
        // Finds the first left-axis set so the left bounds can be seeded from real data. If none
        // exists, firstLeft ends as null and the markers stay.
        Iterator leftIterator = this.dataSets.iterator();
        pb3 firstLeft = null;
        YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
        while (true) {
            boolean hasNext = leftIterator.hasNext();
            if (!hasNext) {
                firstLeft = null;
                break;
            }
            firstLeft = (pb3) leftIterator.next();
            if (((DataSetImpl) firstLeft).axisDependency == axisDependency) {
                break;
            }
        }
        if (firstLeft != null) {
            DataSetImpl leftDataSet = (DataSetImpl) firstLeft;
            this.leftYMax = leftDataSet.yMax;
            this.leftYMin = leftDataSet.yMin;
            // The rescan visits the seed set again, which changes nothing. Example: left sets with
            // y ranges [2,5] and [-1,3] give leftYMin -1 and leftYMax 5.
            Iterator leftScan = this.dataSets.iterator();
            while (leftScan.hasNext()) {
                pb3 leftSet = (pb3) leftScan.next();
                DataSetImpl candidate = (DataSetImpl) leftSet;
                if (candidate.axisDependency == axisDependency) {
                    float currentMin = this.leftYMin;
                    float candidateMin = candidate.yMin;
                    if (candidateMin < currentMin) {
                        this.leftYMin = candidateMin;
                    }
                    float currentMax = this.leftYMax;
                    float candidateMax = candidate.yMax;
                    if (candidateMax > currentMax) {
                        this.leftYMax = candidateMax;
                    }
                }
            }
        }
        // Same seed-then-scan pass, for sets on the right axis.
        Iterator rightIterator = this.dataSets.iterator();
        pb3 firstRight = null;
        while (true) {
            if (!rightIterator.hasNext()) {
                firstRight = null;
                break;
            }
            firstRight = (pb3) rightIterator.next();
            if (((DataSetImpl) firstRight).axisDependency == YAxis.AxisDependency.RIGHT) {
                break;
            }
        }
        if (firstRight != null) {
            DataSetImpl rightDataSet = (DataSetImpl) firstRight;
            this.rightYMax = rightDataSet.yMax;
            this.rightYMin = rightDataSet.yMin;
            Iterator rightScan = this.dataSets.iterator();
            while (rightScan.hasNext()) {
                pb3 rightSet = (pb3) rightScan.next();
                DataSetImpl candidate = (DataSetImpl) rightSet;
                if (candidate.axisDependency == YAxis.AxisDependency.RIGHT) {
                    float currentMin = this.rightYMin;
                    float candidateMin = candidate.yMin;
                    if (candidateMin < currentMin) {
                        this.rightYMin = candidateMin;
                    }
                    float currentMax = this.rightYMax;
                    float candidateMax = candidate.yMax;
                    if (candidateMax > currentMax) {
                        this.rightYMax = candidateMax;
                    }
                }
            }
        }
    }

    public final pb3 getDataSetByIndex(int index) {
        ArrayList arrayList = this.dataSets;
        // A missing list, a negative index or an index at or past the end all give null instead of
        // throwing.
        if (arrayList == null || index < 0 || index >= arrayList.size()) {
            return null;
        }
        return (pb3) this.dataSets.get(index);
    }

    /**
     * Sums the entry counts of all sets; an empty list gives 0.
     */
    public final int getEntryCount() {
        Iterator it = this.dataSets.iterator();
        int count = 0;
        while (it.hasNext()) {
            count += ((DataSetImpl) ((pb3) it.next())).entries.size();
        }
        return count;
    }

    public final Entry getEntryForHighlight(n73 highlight) {
        // highlight.e selects the data set, and a value at or past the list size gives null.
        // highlight.a and highlight.b are passed as the first two lookup arguments, with CLOSEST
        // rounding.
        if (highlight.e >= this.dataSets.size()) {
            return null;
        }
        return ((DataSetImpl) ((pb3) this.dataSets.get(highlight.e))).getEntryForXValue(highlight.a, highlight.b, DataSet.Rounding.CLOSEST);
    }

    public final float getYMax(YAxis.AxisDependency axis) {
        // If the requested axis still holds its marker, the other axis's max is returned. For
        // example, right-axis sets with max 8 also give 8 for LEFT. If both axes are unset, the
        // marker itself is returned.
        if (axis == YAxis.AxisDependency.LEFT) {
            float leftMax = this.leftYMax;
            return leftMax == -3.4028235E38f ? this.rightYMax : leftMax;
        }
        float rightMax = this.rightYMax;
        return rightMax == -3.4028235E38f ? this.leftYMax : rightMax;
    }

    public final float getYMin(YAxis.AxisDependency axis) {
        // Mirrors getYMax, using Float.MAX_VALUE as the unset marker.
        if (axis == YAxis.AxisDependency.LEFT) {
            float leftMin = this.leftYMin;
            return leftMin == Float.MAX_VALUE ? this.rightYMin : leftMin;
        }
        float rightMin = this.rightYMin;
        return rightMin == Float.MAX_VALUE ? this.leftYMin : rightMin;
    }
}
