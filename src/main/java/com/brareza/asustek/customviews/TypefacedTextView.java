/*
 * A TextView with no added behaviour; its two-argument constructor lets layouts inflate it from
 * XML.
 */
package com.brareza.asustek.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypefacedTextView extends TextView {

    public TypefacedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
