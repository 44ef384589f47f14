/*
 * Adds nothing to ChoiceGroup. It declares only the (Context, AttributeSet) constructor that
 * layout inflation calls.
 */
package com.example.chemicaltransportation.myChange.mythirdUtil;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 第二个单选标签组（找船筛选的船型），与 ChoiceGroup 相同。
 */
public class ChoiceGroupTwo extends ChoiceGroup {

    public ChoiceGroupTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
