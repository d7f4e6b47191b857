package com.evratix.common.utils.recycleviewdecoration;

/**
 * Grid spacing for round items: width between columns, height between rows, and with fullPadding
 * around the outside too.
 */
public class CircleGridDecoration extends TGridDecoration {

    public CircleGridDecoration(int width, int height, boolean fullPadding) {
        super(width, height, fullPadding);
    }
}
